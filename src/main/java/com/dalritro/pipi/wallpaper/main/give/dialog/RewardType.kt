package com.dalritro.pipi.wallpaper.main.give.dialog

import unnamed.StringDecoder

/** 新人奖励弹窗展示的奖励，[detail] 是上报时带的奖励说明。 */
enum class RewardType(val detail: String) {
    weekVip(StringDecoder.decode("")),
    firstReward(StringDecoder.decode("")),
    freeSetup(StringDecoder.decode("")),
    freeDoubleSetup(StringDecoder.decode(""))
}
