/*
 * Listens to activity lifecycle events to decide, each time the app returns to the foreground,
 * whether to show a full-screen ad. When the started-activity counter falls to zero, a main-looper
 * Handler posts a timeout after delayMillis, and if it fires before requestAd() is called it sets
 * adPending. The next onActivityStarted runs checkAndShowAd. That method cancels the timer and
 * filters on requestAd, the BaseActivity list, per-activity permission and the popular-recommend
 * page state. It then either overlays an ad on the DecorView or posts MainRefreshEvent. All flags
 * live in this single object, and the ad callbacks read delayPending back through
 * isDelayPending().
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.jpush.android.api.JPushInterface
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity
import org.greenrobot.eventbus.EventBus

/**
 * Being an object, one set of counters and flags serves every activity, and callbacks arrive only
 * once it is registered on the Application.
 */
object FullScreenAdLifecycle : Application.ActivityLifecycleCallbacks {

    /** 当前处于 started 状态的 Activity 数量 */
    private var startedActivityCount = 0

    /** 应用退到后台时置为 true，下次有 Activity 启动时据此进行检查 */
    private var delayPending = false

    /** 为 true 时，后台计时不再标记待展示广告，回到前台时只重置标志 */
    private var shouldShowAd = false

    /** 后台停留超过 delayMillis 后置为 true，回到前台时展示全屏广告 */
    private var adPending = false

    /** 广告延迟显示的毫秒数，默认 5 秒 */
    private var delayMillis: Long = 5_000L

    /**
     * 后台延迟计时的 Handler
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Messages are handled on the main looper, the same thread that delivers the lifecycle
        // callbacks below.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Example with the default 5000 ms: returning after 3 s lets checkAndShowAd remove
            // this message, so adPending stays false; returning after 6 s finds adPending true.
            if (msg.what == MSG_AD_TIMEOUT) {
                // If requestAd() was called while in the background, the timeout leaves adPending
                // false, so no ad follows.
                if (!shouldShowAd) {
                    adPending = true
                    Tag.sharedTag(StringDecoder.emptyString(""))
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    @JvmStatic
    fun getShouldShowAd(): Boolean = shouldShowAd

    override fun onActivityStarted(activity: Activity) {
        // Pairs with the decrement in onActivityStopped to tell when no activity is visible.
        startedActivityCount++
        Tag.sharedTag("${StringDecoder.emptyString("")}${activity.localClassName}")
        // delayPending is set only after the app went fully to the background, so moving between
        // activities never triggers the check.
        if (delayPending) {
            checkAndShowAd(activity)
        }

    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        Tag.sharedTag("${StringDecoder.emptyString("")}${activity.localClassName}")
        // 前台 Activity 数降到 0 时开始延迟计时
        if (startedActivityCount <= 0) {
            // Using <= 0 rather than == 0 still starts the timer if the counter was pushed below
            // zero, for example through setStartedActivityCount.
            scheduleAdTimeout(activity)
        }
    }

    /**
     * 启动延迟计时：delayMillis 后若 shouldShowAd 仍为 false，则将 adPending 置 true
     */
    private fun scheduleAdTimeout(activity: Activity) {
        // Ensures the next onActivityStarted runs checkAndShowAd, whether or not the timer fires.
        delayPending = true
        Tag.sharedTag(StringDecoder.emptyString(""))
        // Drops any earlier timeout, so the delay is measured from this latest stop.
        handler.removeCallbacksAndMessages(null)
        // delayMillis is read here, so setDelayMillis only affects timers scheduled afterwards.
        handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, delayMillis)
    }

    /**
     * 判断该 Activity 是否为指定页面，且 AdManager3 的开关已开启
     */
    private fun isAdEligible(activity: Activity?): Boolean {
        // A null activity gives a null name, which never equals the string, and && then skips the
        // AdManager3 query.
        return activity?.javaClass?.name == StringDecoder.emptyString("")
                && AdManager3.getInstance().isEnabled()
    }

    /**
     * 重置 shouldShowAd 和 adPending 标志
     */
    private fun resetAdFlags() {
        shouldShowAd = false
        adPending = false
    }

    /**
     * 判断当前 Activity 是否为 MainActivity
     */
    private fun isMainActivity(activity: Activity) =
        activity.javaClass.name == MainActivity::class.java.name

    /**
     * 检查当前 localClassName 是否在 BaseActivity 的 Activity 列表中
     */
    private fun isInActivityStack(activity: Activity): Boolean {
        // Matches on localClassName, so any listed instance of the same class counts, not only
        // this object.
        BaseActivity.Companion.getActivityList().forEach {
            if (it.localClassName == activity.localClassName) {
                return true
            }
        }
        return false
    }


    /**
     * 核心：回到前台时检查并展示广告或发送事件
     */
    private fun checkAndShowAd(activity: Activity) {
        // Cleared first so the check runs once per background period. The ad listeners later read
        // this flag to tell whether the app went to the background again.
        delayPending = false
        Tag.sharedTag("${StringDecoder.emptyString("")}${activity.localClassName}")
        // Cancelling the timeout here means a return before delayMillis elapses leaves adPending
        // false.
        handler.removeCallbacksAndMessages(null)
        // Only the first matching branch runs. The MainActivity branch does not return, so after
        // it switches that ad off, control continues to the steps below.
        when {

            // 1) 已调用 requestAd()，重置标志后返回
            shouldShowAd -> {
                resetAdFlags()
                return
            }

            // 2) 该 Activity 不在 BaseActivity 列表中，不处理
            !isInActivityStack(activity) -> return

            // 3) 当前 Activity 不允许展示广告，重置并返回
            !canShowAd(activity) -> {
                resetAdFlags()
                return
            }

            // 4) 当前为 MainActivity 时关闭其广告开关
            isMainActivity(activity) -> {
                Tag.sharedTag(StringDecoder.emptyString(""))
                MainActivityAdManage.setAdManage(false)
            }
        }

        // 5) 热门推荐页同时处于这两种状态时不展示广告
        val pop = PopularRecommendActivity
        if (pop.popularFlag && pop.pendingSetWallpaper) {
            resetAdFlags()
            return
        }

        // 6) 清除极光推送角标
        JPushInterface.setBadgeNumber(activity.applicationContext, 0)

        // 7) 后台停留已超时：重置标志并展示全屏广告
        if (adPending) {
            // Clearing adPending before loading keeps a later return from showing a second ad for
            // the same background period.
            resetAdFlags()
            Tag.sharedTag(StringDecoder.emptyString(""))
            showFullScreenAd(activity)
            return
        }

        // 8) 否则在栈顶为 MainActivity 时发送刷新事件
        postMainEventIfTop()
    }

    /**
     * 显示全屏广告：
     *  - 在 DecorView 中临时插入全屏容器
     *  - 广告关闭、失败或跳过时移除容器并按需发送事件
     */
    private fun showFullScreenAd(activity: Activity) {
        // These are held outside the listener so later callbacks remove the same overlay that
        // onAdLoaded added. flRoot stays null until then, and ?. skips removeView while it is
        // null.
        var flRoot: ViewGroup? = null
        var inflatedView: View? = null

        AdPresenter.AdPresenterBuilder(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            AdType.FULL
        )
            .withListener(object : AdListener() {
                override fun onAdLoaded(ad: AdPresenter) {
                    try {
                        // The DecorView hosts the overlay above the whole window. A failed cast or
                        // inflation is swallowed by the catch, and no ad is shown.
                        flRoot = activity.window.decorView as ViewGroup
                        val inflater = LayoutInflater.from(activity)
                        // Inflated without a parent, so the full-size layout params are supplied
                        // at addView instead.
                        inflatedView = inflater.inflate(R.layout.layout_ad_full_screen, null)
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        flRoot?.addView(inflatedView, params)
                        val ad3 = AdContainer().apply {
                            // The ad renders into flAdRoot inside the overlay rather than into the
                            // DecorView directly.
                            viewGroup = inflatedView?.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flAdRoot)
                        }
                        ad.showAd(activity, ad3)
                    } catch (e: Exception) {
                        // 忽略，若插入失败则不处理
                    }
                }

                override fun onAdClicked(ad: AdPresenter) {
                    AdController.onAdClicked()
                }

                override fun onAdClosed(ad: AdPresenter) {
                    flRoot?.removeView(inflatedView)
                    // AdClosedEvent is posted only if the app has not gone to the background again
                    // since checkAndShowAd cleared delayPending.
                    if (!isDelayPending()) {
                        EventBus.getDefault().post(AdClosedEvent())
                    }
                    // Of the callbacks, only closed and skipped also request a main-screen
                    // refresh.
                    postMainEventIfTop()
                }

                override fun onAdDismissed(ad: AdPresenter) {
                    flRoot?.removeView(inflatedView)
                    if (!isDelayPending()) {
                        EventBus.getDefault().post(AdClosedEvent())
                    }
                }

                override fun onAdFailed(ad: AdPresenter) {
                    flRoot?.removeView(inflatedView)
                    if (!isDelayPending()) {
                        EventBus.getDefault().post(AdClosedEvent())
                    }
                }

                override fun onAdSkipped(ad: AdPresenter) {
                    if (!isDelayPending()) {
                        EventBus.getDefault().post(AdClosedEvent())
                    }
                    postMainEventIfTop()
                }
            })
            .build()
            .loadAd(activity)
    }

    /**
     * 栈顶为 MainActivity 时发送 MainRefreshEvent
     */
    private fun postMainEventIfTop() {
        // Checks the top of BaseActivity's tracked list, not the activity that triggered the
        // check.
        if (BaseActivity.Companion.getTopActivity() is MainActivity) {
            EventBus.getDefault().post(MainRefreshEvent())
        }
    }

    /**
     * 判断当前 Activity 是否允许展示广告，非 BaseActivity 一律不允许
     */
    private fun canShowAd(activity: Activity?): Boolean {
        // Both null and any activity that is not a BaseActivity fall to else and are refused.
        return when (activity) {
            is BaseActivity -> activity.isAdEnabled()
            else -> false
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // UserSettingsManager.bodyType() runs on destruction only when both the class-name match
        // and the AdManager3 switch hold.
        if (isAdEligible(activity)){
            UserSettingsManager.bodyType()
        }
    }



    /** Handler 消息 ID */
    private const val MSG_AD_TIMEOUT = 0x10001

    fun setDelayMillis(ms: Long) {
        delayMillis = ms
    }


    /**
     * Overwrites the counter that start and stop adjust, and the next stop compares the adjusted
     * value against zero to decide whether to start the timer.
     */
    fun setStartedActivityCount(startedActivityCount: Int) {
        this.startedActivityCount = startedActivityCount
    }

    /**
     * Setting this to true makes the next onActivityStarted run checkAndShowAd without all
     * activities stopping first. It also changes whether the ad callbacks post AdClosedEvent.
     */
    fun setDelayPending(delayPending: Boolean) {
        this.delayPending = delayPending
    }

    /**
     * Setting this to true makes the next checkAndShowAd show the ad as if the timeout had fired,
     * once its earlier checks pass.
     */
    fun setAdPending(adPending: Boolean) {
        this.adPending = adPending
    }

    /**
     * 置位 shouldShowAd：本次后台计时不再标记待展示广告，
     * 下一次回到前台时只重置标志
     */
    fun requestAd() {
        shouldShowAd = true
    }

    fun getStartedActivityCount(): Int {
        return startedActivityCount
    }

    fun isDelayPending(): Boolean {
        return delayPending
    }

    fun isAdPending(): Boolean {
        return adPending
    }

    fun getDelayMillis(): Long {
        return delayMillis
    }
}
