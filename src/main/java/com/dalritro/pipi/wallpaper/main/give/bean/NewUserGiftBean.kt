package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

/** 新人礼包任务：状态（2为已完成）、需要的次数与已完成的次数。 */
@Keep
class NewUserGiftBean {
    var taskStatus: Int = 0
    var needNum: Int = 0
    var completeNum: Int = 0
}
