/*
 * A full-screen popup that shows a new-user reward whose content depends on the reward type passed
 * in. setupViews reports a display event, fills in the week-VIP text and image or a random
 * two-or-three count for the double-setup type, then binds both buttons to onConfirm. onConfirm
 * reports an event, then either removes the gift float view and reports again for week VIP, or
 * adds rewardCount to the wallpaper set count, before deferring to the base confirm.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

import java.util.Random

import unnamed.EventTracker
import unnamed.StringDecoder

class NewUserRewardDialog(mContext: Activity, type: RewardType) : BaseFullScreenPopupView(mContext) {

    var mContext = mContext

    var rewardType = type

    /**
     * Stays 1 unless the freeDoubleSetup branch redraws it; every type other than weekVip passes
     * this value to addSetCount on confirm.
     */
    private var rewardCount = 1

    override fun getImplLayoutId() = R.layout.dialog_new_user_reward

    override fun setupViews() {
        trackEvent("", StringDecoder.decode(""))
        when (rewardType) {
            RewardType.weekVip -> showWeekVipReward()
            // firstReward and freeSetup keep the layout's default title, detail and image.
            RewardType.firstReward -> doNothing()
            RewardType.freeSetup -> doNothing()
            RewardType.freeDoubleSetup -> updateDoubleRewardText()
            else -> {
            }
        }

        bindClickListeners()
    }

    private fun doNothing() {
    }

    private fun showWeekVipReward() {
        findViewById<TextView>(R.id.rewardTitle).text = StringDecoder.decode("")
        findViewById<TextView>(R.id.rewardDetail).text = StringDecoder.decode("")
        findViewById<ImageView>(R.id.rewardImage).setBackgroundResource(R.mipmap.new_user_reward_week_vip)
    }

    private fun bindClickListeners() {
        // Closing runs the same onConfirm as confirming, so it also grants the reward; confirm
        // reports one extra event before onConfirm reports its own.
        findViewById<ImageView>(R.id.close).setOnClickListener { onConfirm() }
        findViewById<ConstraintLayout>(R.id.confirm).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            onConfirm()
        }
    }

    private fun randomRewardCount(): Int {
        // nextInt(2) returns 0 or 1, so the count is 2 or 3.
        return Random().nextInt(2) + 2
    }

    private fun updateDoubleRewardText() {
        // Set during setupViews so that onConfirm later grants the same number the text shows.
        rewardCount = randomRewardCount()
        findViewById<TextView>(R.id.rewardTitle).text = rewardCount.toString() + StringDecoder.decode("")
        findViewById<TextView>(R.id.rewardDetail).text = StringDecoder.decode("") + rewardCount
    }

    /**
     * The reward type's detail is always sent as the last event field; position falls back to a
     * fixed decoded value.
     */
    private fun trackEvent(
        actionType: String,
        position: String = StringDecoder.decode("")
    ) {
        EventTracker.report(
            StringDecoder.decode(""), EventTracker.event(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType,
                position,
                rewardType.detail.toString()
            )
        )
    }

    override fun onConfirm() {
        trackEvent(StringDecoder.decode(""))
        // Week VIP grants no set count; it only clears the floating gift view.
        when (rewardType) {
            RewardType.weekVip -> {
                NewUserGiftManage.removeFloatView()

                EventTracker.report(
                    StringDecoder.decode(""), EventTracker.event(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        "",
                        StringDecoder.decode("")
                    )
                )

            }
            else -> {
                WallPaperModuleHelper.addSetCount(rewardCount)
            }
        }

        // Runs after the reward is applied, for every type.
        super.onConfirm()
    }
}
