/*
 * Shows a full-screen popup from dialog_new_user_double_reward that offers a choice between two
 * rewarded ads. Each of the two ad buttons calls NewUserGiftManage.showRewardAd. The ad's result
 * callback then opens the matching reward dialog through NewUserGiftManage.showRewardDialog and
 * dismisses this popup. The close and ad buttons all end in the overridden dismiss, so each of
 * them tracks the dismissal event. The listeners are only attached once initView has run.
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

import unnamed.EventTracker
import unnamed.StringDecoder

class NewUserDoubleRewardDialog(var mActivity: Activity) : BaseFullScreenPopupView(mActivity) {

    private fun initViewEvent() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            WallPaperModuleHelper.addSetCount(1)
            dismiss()
        }

        // This button shows a loading mask while the ad loads. A true result grants weekVip and a
        // false one grants freeSetup. Either way the set count then grows by one, the same as with
        // the close button.
        findViewById<ConstraintLayout>(R.id.onceMore).setOnClickListener {
            trackEvent(StringDecoder.decodeString(""))
            NewUserGiftManage.showRewardAd(
                activity = mActivity,
                scene = StringDecoder.decodeString(""), StringDecoder.decodeString(""), findViewById(R.id.loadAdMasks), true
            ) {
                //播放成功
                if (it) {
                    NewUserGiftManage.showRewardDialog(mActivity, RewardType.weekVip)
                } else {
                    NewUserGiftManage.showRewardDialog(mActivity, RewardType.freeSetup)
                }
                WallPaperModuleHelper.addSetCount(1)
                dismiss()
            }
        }

        // Unlike onceMore, the callback here ignores the ad result and always grants
        // freeDoubleSetup. It also leaves the set count unchanged.
        findViewById<ConstraintLayout>(R.id.doubleReceive).setOnClickListener {
            trackEvent(StringDecoder.decodeString(""))
            NewUserGiftManage.showRewardAd(
                activity = mActivity,
                scene = StringDecoder.decodeString(""), StringDecoder.decodeString(""), findViewById(R.id.loadAdMasks)
            ) {
                NewUserGiftManage.showRewardDialog(mActivity, RewardType.freeDoubleSetup)
                dismiss()
            }
        }

    }

    /**
     * Sends one event whose category and name are decoded strings. When a caller passes only an
     * action, the label falls back to a decoded string.
     */
    private fun trackEvent(action: String, label: String = StringDecoder.decodeString("")) {
        EventTracker.track(
            StringDecoder.decodeString(""),
            EventTracker.createEvent(StringDecoder.decodeString("")
            , StringDecoder.decodeString(""), action, label
            )
        )
    }

    override fun initView() {
        // A count of -1 leaves the layout's hint text as it is. Any other value, for example 3, is
        // placed between two decoded strings.
        if (NewUserGiftManage.getRemainingTaskCount() != -1) {
            findViewById<TextView>(R.id.vipHint).text = StringDecoder.decodeString("") + NewUserGiftManage.getRemainingTaskCount() + StringDecoder.decodeString("")
        }
        initViewEvent()

        trackEvent("", StringDecoder.decodeString(""))
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_double_reward
    }


    /**
     * 监听弹框消失动作
     */
    override fun dismiss() {
        // Tracking here, before super.dismiss, covers every button path, since each of them ends
        // in this method.
        trackEvent(StringDecoder.decodeString(""))
        super.dismiss()
    }
}
