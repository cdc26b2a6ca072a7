/*
 * Runs the launch screen's startup as a chain of steps, each handled by a main-looper Handler when
 * its message arrives and each posting the next message when it is done, so callbacks from any
 * thread resume on the main thread. The order is: set up SDKs and save the intent, wait for config
 * and the logout prompt, wait for init, then main tabs, ad switch, inner ad config, platform info,
 * VIP info and video ringtone config. Each request's failure path still posts the next step, so
 * the chain goes on. The last step shows a splash ad, opens a VIP grant page or routes straight
 * on, and launchHandled lets only one navigation happen before the activity finishes.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.appconfig.VideoRingtoneConfig
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.vip.GrantVipAct
import com.dalritro.pipi.wallpaper.vip.GrantVipForLaunchAct
import com.dalritro.pipi.wallpaper.widget.Widget4DynamicWallpaperManager
import com.dalritro.pipi.wallpaper.widget.WidgetPopHelper
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager

import org.json.JSONObject

import unnamed.ActivityTracker
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdManager2
import unnamed.AdPresenter
import unnamed.AdViewBinder
import unnamed.AppConfigLoader
import unnamed.AppSdk
import unnamed.BaseRequest
import unnamed.Callback
import unnamed.Callback2
import unnamed.ChinaReporting
import unnamed.InitWaiter
import unnamed.IntentHolder
import unnamed.JPushManager
import unnamed.LaunchGate
import unnamed.LogCallback
import unnamed.LogoutCallback
import unnamed.OperationScheduler
import unnamed.PageRouter
import unnamed.RequestSender
import unnamed.RouteFlow
import unnamed.StringDecoder
import unnamed.TabFragmentFactory
import unnamed.UmengConfigurator
import unnamed.UnitObject
import unnamed.UserSettingsManager
import unnamed.VariantResolver
import unnamed.WidgetLauncher

// 各请求的接口路径是隐藏字符串：开关请求同 AdManager.requestAdConfig（均解析 AdBean），
// 其余三个取 ApiClient 中无人调用的空请求
class LauncherPresenter(mActivity: MyLauncherActivity) {
    /**
     * Every step reads this activity for its intent, views and context, and finishes it once
     * navigation starts.
     */
    var activity: MyLauncherActivity = mActivity
    /**
     * Built in init on the main looper; release() clears the messages it has queued.
     */
    private val handler: Handler

    init {
        // 启动流程按消息依次推进
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    LaunchMessage.INIT.code -> {
                        initManagers()
                    }
                    LaunchMessage.REQUEST_AB_CODE.code -> {
                        awaitInitCallback()
                    }
                    // This step first runs the launch refresh and widget pop check, then sends the
                    // main tab request, which posts REQUEST_AD_SWITCH.
                    LaunchMessage.REQUEST_MAIN_TAB.code -> {
                        finishLaunchInit()
                        requestMainTabConfig()
                    }
                    LaunchMessage.REQUEST_AD_SWITCH.code -> {
                        requestAdOpenState()
                    }
                    LaunchMessage.REQUEST_APP_CONFIG.code -> {
                        requestAppConfig()
                    }
                    LaunchMessage.REQUEST_PLATFORM_INFO.code -> {
                        prepareAdsForUserInfo()
                    }
                    // This message runs the VIP info request in requestAbTestCode, which leads to
                    // the ringtone step.
                    LaunchMessage.REQUEST_USER_INFO.code -> {
                        requestAbTestCode()
                    }
                    LaunchMessage.REQUEST_VIDEO_RINGTONE_INFO.code -> {
                        requestVideoRingtoneConfig()
                    }
                    // Pay info is reset before choosing where to go, so the next page starts from
                    // a clean pay state.
                    LaunchMessage.EXECUTE_AD_AND_GO.code -> {
                        PayManager.resetPayInfo()
                        proceedToNextPage()
                    }
                }
            }
        }
    }

    /**
     * Tags the VIP result code, then registers a RouteFlow finish callback. The ringtone step is
     * posted only from that callback, so the chain waits for RouteFlow to call onFinish, not just
     * for the VIP result.
     */
    private fun requestAbTestCode() {
        UserSettingsManager.requestVipInfo(object : UserSettingsManager.ResultCallback {
            override fun onResult(code: Int) {
                Tag.sharedTag(StringDecoder.decode("") + code)
                RouteFlow.setFinishCallback(object : RouteFlow.FinishCallback {
                    override fun onFinish() {
                        sendLaunchMessage(LaunchMessage.REQUEST_VIDEO_RINGTONE_INFO)
                    }
                })
            }

        })
    }

    /**
     * On success the MainTabBean comes from one string field of the JSON; a null response passes
     * null to setMainTab, while failure does not call setMainTab at all. Both paths post the ad
     * switch step.
     */
    private fun requestMainTabConfig() {
        RequestSender().sendEmptyRequest32(object : BaseRequest.JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                var bean: MainTabBean? = null
                if (json != null) {
                    bean = GsonUtils.fromJson(json.optString(StringDecoder.decode("")), MainTabBean::class.java)
                }
                Tag.sharedTag(StringDecoder.decode(""))
                UserSettingsManager.setMainTab(bean)
                sendLaunchMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }

            override fun onFailure(json: JSONObject?) {
                Tag.sharedTag(StringDecoder.decode(""))
                sendLaunchMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }
        })
    }

    /**
     * Only posts INIT, so the first step runs on a later main-loop pass rather than inside this
     * call.
     */
    fun start() {
        sendLaunchMessage(LaunchMessage.INIT)
    }

    /**
     * The ad loader is started first, then users with VIP type one go straight to routing with no
     * splash ad, and logged-in users see the splash ad before routing. Other users reach the grant
     * page only when the gate is unhandled, needsSpecialIntentRoute() is true and they have no
     * privilege.
     */
    private fun proceedToNextPage() {
        AdManager2.loadAd(activity)
        val userInfo = UserSettingsManager
        if (userInfo.hasVipTypeOne()) {
            routeToTargetPage()
        } else {
            if (userInfo.isLoginFlag()) {
                showLaunchAd({
                    routeToTargetPage()
                    UnitObject
                })
            } else {
                // Example: gate unhandled, plain launch intent with RouteFlow disabled, no
                // privilege, IAA mode on day two → grant VIP page; the same user on the first day
                // → splash ad, then routing.
                if (!LaunchGate.isHandled && needsSpecialIntentRoute() && !userInfo.hasAnyPrivilege()) {
                    if (userInfo.isIapMode || (userInfo.isIaaMode && !userInfo.isFirstDay())) {
                        showGrantVipForLaunch()
                    } else {
                        showLaunchAd({
                            routeToTargetPage()
                            UnitObject
                        })
                    }
                } else {
                    showLaunchAd({
                        routeToTargetPage()
                        UnitObject
                    })
                }
            }
        }
    }

    /**
     * The intent is saved and its tab extra read before any async step, and permissions run only
     * after AppConfigLoader calls back.
     */
    private fun initManagers() {
        MainActivityAdManage.setAdManage(false)
        Widget4DynamicWallpaperManager.initWidgets(activity)
        AdViewBinder.prepareViews()
        ChinaReporting.initSdk(activity.application)
        UmengConfigurator.init()
        JPushManager.init(activity.applicationContext)
        IntentHolder.saveIntent(activity.intent)
        // A missing extra is passed as an empty string.
        TabFragmentFactory.setSelectedTabClass(
            activity.intent.getStringExtra(StringDecoder.decode("")) ?: ""
        )
        // The error code is ignored: the permission step and REQUEST_AB_CODE follow whether or not
        // config loading succeeded.
        AppConfigLoader.scheduleWithConfig(object : Callback2<Int> {
            override fun call(errorCode: Int) {
                requestPermissions({
                    PayManager.loadSingleProducts()
                    sendLaunchMessage(LaunchMessage.REQUEST_AB_CODE)
                    UnitObject
                })
            }
        })

        // Only tags each error code and message; it does not change the launch chain.
        VariantResolver.setLogCallback(object : LogCallback {
            override fun onLog(errorCode: Int, msg: String?) {
                Tag.sharedTag(StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg)
            }
        })
        PiPiABManager.postAB(PiPiABEnum.All)
        NewAppWidgetManager.initial(activity.applicationContext)
    }

    // 加载开屏广告，广告结束后执行 onFinish
    private fun showLaunchAd(onFinish: () -> UnitObject) {
        // onFinish can be reached from the closed, failed, show-failed and finished callbacks, so
        // one ad may call it more than once; the launchHandled guard in routeToTargetPage keeps
        // that to one navigation.
        AdPresenter.AdPresenterBuilder(AdTag.AD_11001)
                .withListener(object : AdListener() {
                    var active = true
                    override fun onAdLoaded(adPresenter: AdPresenter) {
                        val adContainer = AdContainer()
                        // The ad container is attached to flLaunch4Ad and the llLaunchAd layout
                        // made visible before showAd, so the ad has a visible host.
                        adContainer.attachTo(activity.findViewById<View>(R.id.flLaunch4Ad) as FrameLayout)
                        (activity.findViewById<View>(R.id.llLaunchAd) as ConstraintLayout).visibility = View.VISIBLE
                        adPresenter.showAd(activity, adContainer)
                    }

                    override fun onAdClosed(adPresenter: AdPresenter) {
                        if (active) onFinish()
                    }

                    override fun onAdFailed(adPresenter: AdPresenter) {
                        onFinish()
                    }

                    override fun onAdShowFailed(adPresenter: AdPresenter) {
                        onFinish()
                    }

                    override fun onAdFinished(adPresenter: AdPresenter) {
                        onFinish()
                    }
                })
                .build()
                .loadAd(activity)
    }

    /**
     * Whatever error code InitWaiter reports, the chain moves on to the main tab step.
     */
    private fun awaitInitCallback() {
        InitWaiter.awaitInit(object : Callback<Int> {
            override fun call(errorCode: Int) {
                sendLaunchMessage(LaunchMessage.REQUEST_MAIN_TAB)
            }
        })
    }

    /**
     * Sets the ad switch from the adOpenState of a parsed AdBean; failure leaves the ad state as
     * it was.
     */
    private fun requestAdOpenState() {
        RequestSender().sendEmptyRequest29(object : BaseRequest.JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                var bean: AdBean? = null
                if (json != null) {
                    bean = GsonUtils.fromJson(json.optString(StringDecoder.decode("")), AdBean::class.java)
                }
                Tag.fallbackTag(StringDecoder.decode("") + bean?.adOpenState)
                // A missing bean or null state counts as 1: state 0 → disableAd, null or 1 →
                // enableAd, any other value (e.g. 2) changes nothing.
                when (bean?.adOpenState ?: 1) {
                    0 -> AdManager.disableAd()
                    1 -> AdManager.enableAd()
                }
                sendLaunchMessage(LaunchMessage.REQUEST_APP_CONFIG)
            }

            override fun onFailure(json: JSONObject?) {
                Tag.fallbackTag(StringDecoder.decode(""))
                sendLaunchMessage(LaunchMessage.REQUEST_APP_CONFIG)
            }
        })
        // The refresh timer is restarted right after the request is sent, without waiting for its
        // response.
        AdManager.restartRefreshTimer()
    }

    /**
     * The ringtone config is stored only when a bean was parsed; a null response or a failure
     * keeps whatever was stored before, and every path posts the final step.
     */
    private fun requestVideoRingtoneConfig() {
        RequestSender().sendEmptyRequest33(object : BaseRequest.JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                var bean: VideoRingtoneConfig? = null
                if (json != null) {
                    bean =
                            GsonUtils.fromJson(json.optString(StringDecoder.decode("")), VideoRingtoneConfig::class.java)
                }
                if (bean != null) {
                    UserSettingsManager.setRingtoneConfig(bean)
                }
                sendLaunchMessage(LaunchMessage.EXECUTE_AD_AND_GO)
            }

            override fun onFailure(json: JSONObject?) {
                Tag.fallbackTag(StringDecoder.decode(""))
                sendLaunchMessage(LaunchMessage.EXECUTE_AD_AND_GO)
            }
        })
    }

    /**
     * Shared by showGrantVipForLaunch and routeToTargetPage, so only the first of them to run
     * starts a page and finishes the activity.
     */
    private var launchHandled = false
    private fun showGrantVipForLaunch() {
        if (launchHandled) return
        launchHandled = true
        GrantVipForLaunchAct.start(
            activity,
            EventHelper().apply { fromPage = PageTag.LAUNCH.des })
        // The gate is consumed after the grant page starts and before the activity finishes.
        LaunchGate.consume()
        activity.finish()
    }

    /**
     * True when RouteFlow is off and the intent is not a day-recommend push, custom push or widget
     * launch, or when the intent is tracked. Example: RouteFlow on with an untracked intent →
     * false; RouteFlow off with a widget intent that is tracked → true.
     */
    private fun needsSpecialIntentRoute(): Boolean {
        if (!RouteFlow.isEnabled &&
            !DayRecommendActivity.isPushIntent(activity.intent) &&
            !PushNotificationCustomManager.isPushIntent(activity.intent) &&
            !WidgetLauncher.isFromWidget(activity.intent)
        ) {
            return true
        }
        if (ActivityTracker.isTrackedIntent(activity.intent)) {
            return true
        }
        return false
    }

    /**
     * The first matching case wins, in this order: first-launch RouteFlow, day-recommend push,
     * custom push, widget, tracked intent, then MainActivity.
     */
    private fun routeToTargetPage() {

        if (launchHandled) return
        launchHandled = true

        when {
            UserSettingsManager.isFirstLaunch && RouteFlow.isEnabled -> {
                RouteFlow.startFlow(activity)
            }
            DayRecommendActivity.isPushIntent(activity.intent) -> {
                DayRecommendActivity.start(activity, true)
            }
            PushNotificationCustomManager.isPushIntent(activity.intent) -> {
                PushNotificationCustomManager.openTargetPage(activity, activity.intent)
            }
            WidgetLauncher.isFromWidget(activity.intent) -> {
                WidgetLauncher.launchFromIntent(activity, activity.intent)
            }
            ActivityTracker.isTrackedIntent(activity.intent) -> {
                activity.startActivity(
                    PageRouter.buildIntent(
                        activity,
                        activity.intent.getIntExtra(StringDecoder.decode(""), 0)
                    )
                )
            }
            else -> {
                // The boolean extra is copied onto the MainActivity intent, defaulting to false.
                val isPushIntent =
                    activity.intent.getBooleanExtra(StringDecoder.decode(""), false)
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), isPushIntent)
                activity.startActivity(intent)
            }
        }
        // Runs after every branch, so the launcher always closes once a target has started.
        activity.finish()
    }

    /**
     * Waits for AdManager's platform info before posting the VIP info step.
     */
    fun prepareAdsForUserInfo() {
        AdManager.fetchPlatformInfo({
            sendLaunchMessage(LaunchMessage.REQUEST_USER_INFO)
            UnitObject
        })
    }

    private fun openGrantVipPage(activity: MyLauncherActivity) {
        try {
            BaseVipActivity.currentHelper =
                    EventHelper().apply { fromPage = StringDecoder.decode("") }
            val intent = Intent(activity, GrantVipAct::class.java)
            intent.putExtra(StringDecoder.decode(""), true)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs function when the logout callback reports no popup or skips; when a popup was shown,
     * this callback does not run it, so the launch chain does not continue from here.
     */
    fun requestPermissions(function: () -> UnitObject) {
        AppSdk.registerLogoutCallback(activity, object : LogoutCallback {
            override fun onResult(didPopup: Boolean) {
                if (!didPopup) {
                    function()
                }
            }

            override fun onSkip() {
                function()
            }
        })
    }

    /**
     * Every step transition goes through the main-looper handler, so the next step never runs
     * inside the callback that triggered it.
     */
    private fun sendLaunchMessage(message: LaunchMessage) {
        handler.sendEmptyMessage(message.code)
    }

    /**
     * The widget pop check uses the same intent test as the grant-page decision in
     * proceedToNextPage.
     */
    private fun finishLaunchInit() {
        OperationScheduler.refreshAll()
        if (needsSpecialIntentRoute())
            WidgetPopHelper.showPopIfNeeded(activity)
    }

    /**
     * Drops every queued step message and callback on this handler; messages sent afterward are
     * still delivered.
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The raw JSON is tagged on both paths. On success adConfig is set to the parsed bean, or to
     * null when the response is null; failure leaves adConfig as it was. Both post the platform
     * info step.
     */
    fun requestAppConfig() {
        RequestSender().sendEmptyRequest34(object : BaseRequest.JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                Tag.sharedTag(StringDecoder.decode("") + json)
                var bean: InnerAdConfigBean? = null
                if (json != null) {
                    bean = GsonUtils.fromJson(json.optString(StringDecoder.decode("")), InnerAdConfigBean::class.java)
                }
                AdManager.adConfig = bean
                sendLaunchMessage(LaunchMessage.REQUEST_PLATFORM_INFO)
            }

            override fun onFailure(json: JSONObject?) {
                Tag.sharedTag(StringDecoder.decode("") + json)
                sendLaunchMessage(LaunchMessage.REQUEST_PLATFORM_INFO)
            }
        })
    }


}
