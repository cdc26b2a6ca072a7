/*
 * Plain holder for one recommendation tab's label and fetch code.
 */
package com.dalritro.pipi.wallpaper.detail.model

import androidx.annotation.Keep

/** 设置成功推荐弹窗的一个页签：名字与取数用的代码。 */
@Keep
class SetSuccessRecommendTabBean {
    var tabName: String? = null
    var tabCode: String? = null
}
