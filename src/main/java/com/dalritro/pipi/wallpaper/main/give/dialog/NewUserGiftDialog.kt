/*
 * Shows the new-user gift popup and turns its outcome into a reward, while NewUserGiftManage holds
 * the shared gift-shown flag. initView tracks a display event, sets which views are visible and
 * wires up the close and extract buttons. For users who are not logged in, it also schedules an
 * automatic rewarded ad on the main-thread handler. The ad result is passed to grantReward, and
 * dismiss then sets the flag, so grantReward must run before dismiss for firstReward to be chosen.
 * Every dismissal ends by invoking closeCallBack.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * 新人礼包弹窗
 */
class NewUserGiftDialog(var mActivity: Activity, val source: TriggerSource, var closeCallBack: (() -> Unit)) :
    BaseFullScreenPopupView(mActivity) {

    /**
     * This handler holds only the delayed auto-ad task, and both buttons clear it so the ad cannot
     * start after a tap. The close-icon delay is posted on the view instead, so clearing this
     * handler does not cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * 显示广告
     */
    private fun showRewardAd(onlyVip: Boolean) {

        Tag.logMessage(StringDecoder.decodeString("") + onlyVip + " ")
        // The scene depends only on whether the source is FirstSetUpWallpaper. onlyVip is logged
        // but does not change the ad request.
        val scene = if (source == TriggerSource.FirstSetUpWallpaper) {
            StringDecoder.decodeString("")
        } else {
            StringDecoder.decodeString("")
        }
        NewUserGiftManage.showRewardAd(
            activity = mActivity,
            scene = scene,
            placeId = StringDecoder.decodeString(""),
            loadingMask = findViewById(R.id.loadAdMasks),
            isShowLoading = true,

            onAdResult = {
                //播放成功 或者关闭广告
                Tag.logMessage(
                    StringDecoder.decodeString("") + it
                )
                grantReward(it)
                dismiss()
            })
    }

    /**
     * Unlike the double-reward dialog, each event here also carries source.sourceName as an extra
     * field.
     */
    private fun trackEvent(action: String,
                           label: String = StringDecoder.decodeString("")) {
        EventTracker.track(
            StringDecoder.decodeString(""),
            EventTracker.createEvent(
                StringDecoder.decodeString(""),
                StringDecoder.decodeString(""),
                action, label,
                "${source.sourceName}"
            )
        )
    }

    /**
     * 发奖
     */
    private fun grantReward(onlyVip: Boolean) {
        // The flag decides the branch when the result is false. For example, on a first showing a
        // false result gives firstReward, and the dismiss that follows sets the flag, so a later
        // false result opens the double-reward dialog instead.
        if (onlyVip) {
            NewUserGiftManage.showRewardDialog(mActivity, RewardType.weekVip)
        } else {
            if (NewUserGiftManage.isGiftShown()) {
                //新人礼包弹框已经展示过了
                NewUserGiftManage.showDoubleRewardDialog(mActivity)
            } else {
                NewUserGiftManage.showRewardDialog(mActivity, RewardType.firstReward)
            }
        }
    }

    override fun initView() {
        trackEvent("", StringDecoder.decodeString(""))
        updateViewVisibility()
        initViewEvent()
        scheduleCloseButton()
    }


    fun initViewEvent() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            //防止有消息队列
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
            }
            dismiss()
        }
        // Tapping extract cancels any pending auto-ad, then requests the ad with onlyVip false.
        findViewById<LottieAnimationView>(R.id.extract).setOnClickListener {
            //防止有消息队列
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
            }
            trackEvent(StringDecoder.decodeString(""))
            showRewardAd(false)
        }
    }

    /**
     * 未登录时延时自动展示激励广告
     */
    private fun scheduleCloseButton() {
        // This runs only for a user who is not logged in and only when an ad config exists. A
        // delay of 0 or less schedules nothing. A delay of 5 posts the ad after 5000 ms with
        // onlyVip true.
        if (!UserSettingsManager.isLoggedIn() && AdManager.adConfig != null) {
            val delay = AdManager.adConfig?.newUserGiftShowAdTime ?: 0
            if (delay > 0) {
                handler.postDelayed({
                    trackEvent(StringDecoder.decodeString(""), StringDecoder.decodeString(""))
                    showRewardAd(true)
                }, delay * 1000L)
            }
        }
    }

    /**
     * 更新控件的显示与隐藏
     */
    fun updateViewVisibility() {
        // The info text is shown only to logged-in users.
        findViewById<TextView>(R.id.tvInfo).visibility = if (UserSettingsManager.isLoggedIn()) View.VISIBLE else View.GONE
        val closeTime = AdManager.adConfig?.newUserGiftCloseViewTime ?: 0

        // 已登陆，立即显示关闭图标；未登陆，延迟显示
        if (UserSettingsManager.isLoggedIn()) {
            findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
        } else {
            // For a user who is not logged in, the icon appears after newUserGiftCloseViewTime
            // seconds, so 3 gives 3000 ms. With no config the delay is 0, so it is posted to run
            // on the next pass of the message queue.
            findViewById<ImageView>(R.id.close)?.postDelayed({ showCloseButton() }, closeTime * 1000L)
        }
    }

    /**
     * 显示关闭图标
     */
    private fun showCloseButton() {
        findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_gift
    }

    /**
     * 监听弹框消失动作
     */
    override fun dismiss() {
        trackEvent(StringDecoder.decodeString(""))
        // The flag is set and onIdle is called only on the first dismissal. Later dismissals only
        // track the event and invoke closeCallBack.
        if (!NewUserGiftManage.isGiftShown()) {
            NewUserGiftManage.markGiftShown()
            NewUserGiftManage.onIdle()
        }
        closeCallBack.invoke()
        super.dismiss()
    }

}
