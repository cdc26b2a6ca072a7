/*
 * Runs a new-user gift campaign. It decides whether to show a home-page floating entry and the
 * gift dialogs, remembers in preferences whether the gift dialog has been shown, and caches
 * campaign and participant data fetched from the server. showFloatView binds the float view and
 * then either opens the gift dialog or goes idle. The same singleton listens to RecyclerView
 * scrolling: it animates the float while scrolling and schedules onIdle 1.5 s after scrolling
 * stops. showRewardAd plays a rewarded ad and, once the ad closes with a reward flag set, reports
 * whether the task status equals 2; floatView must be set through showFloatView before
 * attachScrollListener has any effect.
 */
package com.dalritro.pipi.wallpaper.main.give

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.bean.GiftUserInfo
import com.dalritro.pipi.wallpaper.main.give.bean.NewUserGiftBean
import com.dalritro.pipi.wallpaper.main.give.bean.UserInfo
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserDoubleRewardDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserGiftDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserRewardDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.RewardType
import com.dalritro.pipi.wallpaper.main.give.dialog.TriggerSource

import java.util.ArrayList

import org.json.JSONObject

import unnamed.AdContainer
import unnamed.AdHelper
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.ApiClient
import unnamed.AnimationHelper
import unnamed.CustomToast
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * Lint flags View references held in static fields; this singleton keeps one in floatView.
 */
@SuppressLint("StaticFieldLeak")
object NewUserGiftManage : RecyclerView.OnScrollListener() {

    /**
     * Participant data from refreshGiftUserInfo, null until a successful fetch stores a parsed
     * value.
     */
    private var giftUserInfo: GiftUserInfo? = null


    // 全局变量
    private var lastFetchTime: Long = 0
    /**
     * Set only by showFloatView and cleared by hideFloatView; null means no float entry is active.
     */
    private var floatView: View? = null
    /**
     * 活动相关信息
     */
    private var giftBean: NewUserGiftBean? = null
    /**
     * Preference key that markGiftShown sets to true and isGiftShown reads with default false.
     */
    private val giftShownKey = StringDecoder.decode("")
    /**
     * Bound to the looper of the thread that initializes the object, so delayed idle callbacks run
     * there; that thread must have a looper.
     */
    private val mainHandler = Handler(Looper.myLooper()!!)

    // 首页浮窗

    /**
     * 展示首页浮窗
     */
    fun showFloatView(fltView: View) {

        // Returns without touching the view for VIP-type-one users, when ads cannot be shown, or
        // when the config flag is 0; a missing config counts as 1, meaning enabled.
        if (UserSettingsManager.hasVipTypeOne() || !AdManager.canShowAd() || (AdManager.adConfig?.showNewUserGift ?: 1) == 0) {
            return
        }
        floatView = fltView
        bindFloatView()
        // The first visit opens the gift dialog on the top activity with source NewUserHome; later
        // visits only call onIdle, and the view is bound in both cases.
        if (isGiftShown()) {
            onIdle()
        } else {
            // 未展示过则自动弹出
            showNewUserGiftDialog(ActivityUtils.getTopActivity(), TriggerSource.NewUserHome)
        }
    }

    /**
     * Lookups are null-safe, so a view lacking one of these ids skips that step; the close icon
     * removes the float and a tap anywhere else opens the gift dialog with source FloatView.
     */
    private fun bindFloatView() {
        floatView?.findViewById<TextView>(R.id.freeRewardsText)?.text = StringDecoder.decode("")
        floatView?.findViewById<ImageView>(R.id.videoImageView)?.setBackgroundResource(R.mipmap.ic_give_free_chance_vip_steer)
        floatView?.findViewById<ImageView>(R.id.freeRewardsClose)?.setOnClickListener { onCloseClicked(it) }
        floatView?.setOnClickListener { onFloatClicked(it) }
    }
    private fun playFloatAnimation() {
        // Requires floatView to be non-null; startFloatAnimation queues this call through
        // floatView itself.
        AnimationHelper.animateFloat(floatView!!, 200L)
    }

    fun removeFloatView() {
        // Hiding is queued on the view, so floatView stays set until the queued work runs.
        floatView?.post { hideFloatView() }
    }

    private fun hideFloatView() {
        floatView?.let { fltView -> fltView.visibility = View.GONE }
        floatView = null
    }

    private fun onFloatClicked(view: View) {
        EventTracker.report(StringDecoder.decode(""), EventTracker.createEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        showNewUserGiftDialog(ActivityUtils.getTopActivity(), TriggerSource.FloatView)
    }

    private fun onCloseClicked(view: View) {
        removeFloatView()
    }

    /**
     * Uses the same gates as showFloatView and also requires the AllWallpaper set count to be
     * exactly 1, so a count of 0 or 2 returns false.
     */
    fun canShowNewUserGift() = !UserSettingsManager.hasVipTypeOne() && AdManager.canShowAd() && (AdManager.adConfig?.showNewUserGift ?: 1) != 0 && WallPaperModuleHelper.getSetCount(WallpaperEnumType.AllWallpaper) == 1

    /**
     * False when no status has been loaded.
     */
    private fun isTaskCompleted() = giftBean?.taskStatus == 2

    fun isGiftShown() = SPUtils.getInstance().getBoolean(giftShownKey, false)

    /**
     * Uses the same gates as showFloatView, but is true only while the shown flag is still unset.
     */
    fun canShowGiftDialog() = !UserSettingsManager.hasVipTypeOne() && AdManager.canShowAd() && (AdManager.adConfig?.showNewUserGift ?: 1) != 0 && !isGiftShown()

    /**
     * Returns a new empty list when no data is cached, so callers never receive null.
     */
    fun getGiftUserList(): ArrayList<UserInfo> = giftUserInfo?.activityUserList ?: arrayListOf()

    /**
     * Falls back to 5600 when no participant data is cached.
     */
    fun getDisplayUserCount() = giftUserInfo?.activityUserCount ?: 5600

    /**
     * Registration is skipped while there is no float view.
     */
    fun attachScrollListener(recyclerView: RecyclerView) {
        if (floatView == null) {
            return
        }
        recyclerView.addOnScrollListener(this)
    }

    /**
     * For example, needNum 3 and completeNum 1 give 2; the result is -1 when giftBean is null.
     */
    fun getRemainingTaskCount() = giftBean?.let { it.needNum - it.completeNum } ?: -1 // 返回 -1 表示数据无效

    fun startFloatAnimation() {
        // The animation applies only after the gift dialog has been shown once.
        if (!isGiftShown()) {
            return
        }
        floatView?.post { playFloatAnimation() }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // When scrolling stops, onIdle is scheduled 1.5 s later. Any other state animates the
        // float and clears every pending message on mainHandler, cancelling that scheduled idle
        // call, so a burst of scrolls yields one idle call after the final stop.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mainHandler.postDelayed({ onIdle() }, 1500)
        } else {
            startFloatAnimation()
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    fun onIdle() { }

    /**
     * The dialog is not cancelable, so it closes only through its own UI; closeCallBack runs when
     * the dialog reports its close action.
     */
    fun showNewUserGiftDialog(activity: Activity, source: TriggerSource, closeCallBack: () -> Unit = {}) {
        DialogHelper.DialogBuilder(activity)
            .setCancelable(false)
            .setDialog(NewUserGiftDialog(activity, source) {
                // 点击关闭
                closeCallBack.invoke()
            })
            .show()
    }

    /**
     * Once this is set, showFloatView skips the automatic dialog and canShowGiftDialog returns
     * false in every later session.
     */
    fun markGiftShown() {
        SPUtils.getInstance().put(giftShownKey, true)
    }

    fun showDoubleRewardDialog(activity: Activity) {
        DialogHelper.DialogBuilder(activity)
            .setCancelable(false)
            .setDialog(NewUserDoubleRewardDialog(activity))
            .show()
    }

    fun showRewardDialog(activity: Activity, type: RewardType) {
        DialogHelper.DialogBuilder(activity)
            .setCancelable(false)
            .setDialog(NewUserRewardDialog(activity, type))
            .show()
    }

    fun refreshGiftUserInfo() {
        // With cached data, a call within 10,000 ms of the last success does nothing. For example,
        // after a fetch at t=0, a call at t=9,000 returns and a call at t=10,001 requests again. A
        // failure leaves both fields unchanged.
        if (giftUserInfo != null && System.currentTimeMillis() - lastFetchTime <= 10_000L) {
            return
        }
        ApiClient().sendEmptyRequest30(object : ResultCallback3.JsonCallback {
            override fun onSuccess(data: JSONObject?) {
                // 记录时间
                lastFetchTime = System.currentTimeMillis()

                // The payload is a JSON string read under a decoded key and parsed with Gson; a
                // null response stores null, so the next call fetches again.
                val userInfo = data?.optString(StringDecoder.decode("VVRGUQ=="))?.let { GsonUtils.fromJson(it, GiftUserInfo::class.java) }
                giftUserInfo = userInfo
            }

            override fun onFailure(data: JSONObject?) {}
        })
    }

    /**
     * Sends two decoded fields, stores the parsed result in giftBean for isTaskCompleted and
     * getRemainingTaskCount, and then refreshes user state; a failure leaves giftBean as it was.
     */
    private fun loadGiftStatus() {
        val data = JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), 0)
        }
        ApiClient().sendObjectRequest01(data, object : ResultCallback3.JsonCallback {
            override fun onSuccess(data: JSONObject?) {

                val userInfo = data?.optString(StringDecoder.decode("VVRGUQ=="))?.let { GsonUtils.fromJson(it, NewUserGiftBean::class.java) }
                giftBean = userInfo

                UserSettingsManager.refreshUserState()
            }
            override fun onFailure(data: JSONObject?) {}
        })
    }

    /**
     * 显示广告
     */
    fun showRewardAd(activity: Activity, scene: String, placeId: String, loadingMask: View? = null, isShowLoading : Boolean = false, onAdResult: (Boolean) -> Unit) {
        // The mask is shown before loading and hidden in onAdFinished or onAdFailed.
        loadingMask?.visibility = View.VISIBLE

        AdPresenter.AdPresenterBuilder(placeId, scene, AdType.MOTIVATIONAL)
            .withForceShow()
            .withAdContainer(AdContainer())
            .withListener(object : AdListener() {
                // Set when the ad finishes or is stopped; it gates the result callback in
                // onAdClosed.
                private var isAdRewarded = false
                override fun onAdFinished(adPresenter: AdPresenter) {
                    // On the special channel, finishing also loads two more ads on the top
                    // activity and shows one through AdHelper.
                    if (AdManager.isSpecialChannel()) {
                        val topActivity = ActivityUtils.getTopActivity()
                        val ad = AdPresenter.AdPresenterBuilder(AdTag.AD_22020)
                            .withShowOnLoad()
                            .withForceShow()
                            .build()
                        ad.loadAd(topActivity)
                        AdHelper.show(topActivity, AdTag.AD_11006)

                        val adTop2004 = AdPresenter.AdPresenterBuilder(AdTag.AD_20004)
                            .withShowOnLoad()
                            .withForceShow()
                            .build()
                        adTop2004.loadAd(topActivity)
                    }

                    EventTracker.report(StringDecoder.decode(""), EventTracker.createEvent(StringDecoder.decode(""), scene, StringDecoder.decode("")))

                    loadingMask?.visibility = View.GONE
                    isAdRewarded = true
                    CustomToast(activity, R.layout.toast_customize_ui_layout).show()

                    // The reload is asynchronous, so the value passed from onAdClosed reflects
                    // whatever giftBean holds at close time.
                    if (isShowLoading) {
                        loadGiftStatus()
                    }
                }

                override fun onAdStopped(adPresenter: AdPresenter) {
                    isAdRewarded = true
                }

                // A failure hides the mask and shows a toast but never invokes onAdResult.
                override fun onAdFailed(adPresenter: AdPresenter) {
                    loadingMask?.visibility = View.GONE
                    ToastUtils.showLong(StringDecoder.decode(""));
                }

                override fun onAdClicked(adPresenter: AdPresenter) {
                }

                // onAdResult receives isTaskCompleted only if the ad finished or was stopped;
                // otherwise the caller gets no callback at all.
                override fun onAdClosed(adPresenter: AdPresenter) {
                    EventTracker.report(StringDecoder.decode(""), EventTracker.createEvent(StringDecoder.decode(""), scene, StringDecoder.decode(""), StringDecoder.decode("")))
                    // 如果已经获得了奖励才触发回调
                    if (isAdRewarded) {
                        onAdResult.invoke(NewUserGiftManage.isTaskCompleted())
                    }
                }
            })
            .build()
            .loadAd(activity)
    }
}
