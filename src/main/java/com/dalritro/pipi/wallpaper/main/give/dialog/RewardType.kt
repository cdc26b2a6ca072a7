package com.dalritro.pipi.wallpaper.main.give.dialog

/** 新人奖励弹窗展示的奖励。 */
enum class RewardType {
    weekVip, firstReward, freeSetup, freeDoubleSetup
}
