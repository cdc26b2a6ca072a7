/*
 * Starts a magic wallpaper, sometimes first asking for a pay privilege and then, if that is
 * refused, a support-author prompt followed by a rewarded ad. Every path that reaches
 * applyMagicWallpaper then checks WallpaperSaver. A saved wallpaper clears the pending state and
 * shows a success page or dialog. An unsaved one launches an activity for result with request code
 * 300, carrying the MagicWallpaperService component as an extra.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup

import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicWallpaperService
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType

/**
 * 魔术壁纸启动器
 *
 * 封装魔术壁纸的显示和启动逻辑。
 */
object MagicWallpaperLauncher {

    /**
     * 显示魔术壁纸
     *
     * @param activity Activity 实例
     * @param bean MagicBean 数据
     * @param recyclerView 容器视图
     */
    fun showMagicWallpaper(
        activity: Activity,
        bean: MagicBean,
        recyclerView: ViewGroup
    ) {
        // 检查是否需要先走权限检查流程
        val shouldShowInterstitial = AdManager.canShowAd() &&
                !UserSettingsManager.hasVipTypeOne() &&
                !UserSettingsManager.hasVipTypeTwo() &&
                !UserSettingsManager.hasVipTypeThree() &&
                (UserSettingsManager.isChannelMatch(288) || !WallPaperModuleHelper.isVipFeatureEnabled())

        // The gated path runs only when ads can show, the user has none of the three VIP types,
        // and either isChannelMatch(288) holds or the VIP feature is disabled; in every other case
        // the wallpaper is applied at once.
        if (shouldShowInterstitial) {
            // 先检查付费权限
            var eventHelper = EventHelper()
            eventHelper.bean = bean
            eventHelper.actionType = 6
            eventHelper.beanType = StringDecoder.decode("")
            eventHelper.fromPage = StringDecoder.decode("")
            // The callback picks the route: success applies the wallpaper directly, while failure
            // opens the support-author prompt that leads to the rewarded ad.
            WallPaperModuleHelper.checkPayPrivilege(
                activity,
                eventHelper,
                object : ResultCallback2<Int, Int> {
                    // The privilege was granted, so no ad is shown.
                    override fun onSuccess(result: Int) {
                        // 直接进入壁纸设置
                        applyMagicWallpaper(activity, bean)
                    }

                    // The privilege was refused, so the user goes through the ad flow instead.
                    override fun onFailure(result: Int) {
                        // 显示支持作者弹窗
                        showSupportAuthorFlow(activity, bean, recyclerView)
                    }

                    /**
                     * 显示支持作者弹窗
                     */
                    private fun showSupportAuthorFlow(
                        activity: Activity,
                        bean: MagicBean,
                        recyclerView: ViewGroup
                    ) {
                        var eventHelper = EventHelper()
                        eventHelper.bean = bean
                        eventHelper.actionType = 6
                        eventHelper.fromPage = StringDecoder.decode("")
                        // A new EventHelper is built here with the same bean and actionType but no
                        // beanType, and it is passed to the support-author prompt.
                        WallPaperModuleHelper.showSupportAuthor(
                            activity,
                            eventHelper,
                            object : AdLoadListener {
                                // The rewarded ad is built only after the prompt reports
                                // onAdLoaded. An event is reported first, and then the ad is
                                // created with forced display.
                                override fun onAdLoaded() {
                                    // 激励弹框
                                    UserSettingsManager.reportEvent(StringDecoder.decode(""), 1)
                                    // The presenter's listener decides what happens after the ad.
                                    // loadAd(activity) only starts it, so applying the wallpaper
                                    // waits for onAdClosed.
                                    AdPresenter.AdPresenterBuilder(
                                        StringDecoder.decode(""), StringDecoder.decode(""),
                                        AdType.MOTIVATIONAL
                                    ).withForceShow().withListener(object : AdListener() {
                                        override fun onAdShown(adPresenter: AdPresenter) {
                                            EventTracker.trackEvent(
                                                StringDecoder.decode(""),
                                                EventTracker.buildEvent(
                                                    StringDecoder.decode(""), StringDecoder.decode(""),
                                                    StringDecoder.decode(""), StringDecoder.decode(""),
                                                    StringDecoder.decode("")
                                                )
                                            )
                                        }

                                        // A failed ad reloads the account info but never applies
                                        // the wallpaper, so on this path the flow ends without a
                                        // result.
                                        override fun onAdFailed(adPresenter: AdPresenter) {
                                            UserSettingsManager.loadAccountInfo()
                                        }

                                        // Closing the ad is the only way from the rewarded ad to
                                        // applyMagicWallpaper. Account info is reloaded first.
                                        override fun onAdClosed(adPresenter: AdPresenter) {
                                            UserSettingsManager.loadAccountInfo()
                                            applyMagicWallpaper(activity, bean)
                                        }

                                        // A click is only tracked and does not change the flow;
                                        // the third buildEvent argument is null here, unlike in
                                        // onAdShown.
                                        override fun onAdClicked(adPresenter: AdPresenter) {
                                            EventTracker.trackEvent(
                                                StringDecoder.decode(""),
                                                EventTracker.buildEvent(
                                                    StringDecoder.decode(""), StringDecoder.decode(""),
                                                    null, StringDecoder.decode(""),
                                                    StringDecoder.decode("")
                                                )
                                            )
                                        }
                                    }).build().loadAd(activity)
                                }
                            })
                    }
                })
        } else {
            // 跳过广告直接设置
            applyMagicWallpaper(activity, bean)
        }
    }

    /**
     * 应用魔术壁纸
     *
     * 检查壁纸是否已保存，如果未保存则启动 MagicWallpaperService
     *
     * @param activity Activity 实例
     * @param bean MagicBean 数据
     */
    private fun applyMagicWallpaper(activity: Activity, bean: MagicBean) {
        // The saved state chooses between showing the success page and starting the launch.
        var isSaved = WallpaperSaver.isSaved(activity.applicationContext)
        if (isSaved) {
            // 壁纸已保存，清理pending状态
            WallpaperSaver.clearPending()

            // 显示魔术壁纸设置成功页面
            WallPaperModuleHelper.showSetSuccess(
                activity,
                SetSuccessScene.MAGIC_WALLPAPER,
                bean,
                PageTagHelper.getPageTag(activity)
            )
        } else {
            // 壁纸未保存，启动 MagicWallpaperService
            startMagicWallpaperService(activity)
        }
    }

    /**
     * 启动 MagicWallpaperService
     *
     * @param activity Activity 实例
     */
    fun startMagicWallpaperService(activity: Activity) {
        // The ad container is preloaded and a full-screen ad requested before this activity hands
        // off to the launched one.
        AdContainerLoader.preload(activity)

        // 携带 MagicWallpaperService 组件启动页面并等待结果
        val intent = Intent(StringDecoder.decode(""))
        // The extra holds a ComponentName built from the application and the MagicWallpaperService
        // class.
        intent.putExtra(
            StringDecoder.decode(""),
            ComponentName(activity.application, MagicWallpaperService::class.java)
        )

        FullScreenAdLifecycle.requestAd()

        // The result comes back to this activity's onActivityResult under request code 300.
        activity.startActivityForResult(intent, 300)
    }

    /**
     * 显示魔术壁纸成功对话框
     *
     * 壁纸已保存时显示成功提示对话框
     *
     * @param activity Activity 实例
     * @param bean MagicBean 数据
     */
    fun showSuccessDialog(activity: Activity, bean: MagicBean) {
        // This follows the same saved or unsaved split as applyMagicWallpaper, but on success it
        // shows a dialog instead of the success page.
        var isSaved = WallpaperSaver.isSaved(activity.applicationContext)
        if (isSaved) {
            // 壁纸已保存，显示成功对话框
            WallpaperSaver.clearPending()
            val dialog = MakeWallpaperSetUpDialog(activity, SetUpDialogType.success, null, StringDecoder.decode(""))
            // The builder is told the dialog cannot be cancelled, and MakeWallpaperSetUpDialog is
            // its content.
            DialogHelper.DialogBuilder(activity).setCancelable(false).setContent(dialog).show()
        } else {
            // 壁纸未保存，启动 MagicWallpaperService
            startMagicWallpaperService(activity)
        }
    }

}
