/*
 * Lets a user set this app's see-through live wallpaper, with access limited to VIP members. A tap
 * on the bottom button saves a preference and runs checkPrerequisites, which logs an event and
 * checks membership. Non-members get a toast and are sent to the VIP page. Members go to
 * requestPermission, and a grant leads to applyWallpaper. That method either shows the success
 * screen at once or launches the wallpaper intent, and onActivityResult checks the result again.
 * The EventBus subscription starts in onPageStart and ends in onDestroy; between them, refresh and
 * page-change events can re-enter the flow or show an ad.
 */
package com.dalritro.pipi.wallpaper.transparent

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdGate
import unnamed.FullScreenAdLifecycle
import unnamed.EventTracker
import unnamed.PageChangeEvent
import unnamed.PageTagHelper
import unnamed.RefreshEvent
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipNavigator

/**
 * 开启透视投屏的页面
 */
class TransparentActivity : BaseActivity() {

    companion object {

        /**
         * The caller's page tag is stored in the intent, so the new screen can report where it was
         * opened from; callers that pass nothing get UNKNOWN.
         */
        fun start(context: Context, pageTag: PageTag = PageTag.UNKNOWN) {
            val starter = Intent(context, TransparentActivity::class.java)
            PageTagHelper.putPageTag(starter, pageTag)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transparent
    }

    private fun checkPrerequisites() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                pageTag.info
            )
        )

        // Any one of the three VIP types counts as membership; only a user with none of them is
        // sent to the VIP page.
        val isMembership = UserSettingsManager.hasVipTypeOne() || UserSettingsManager.hasVipTypeTwo() || UserSettingsManager.hasVipTypeThree()
        if (!isMembership) {
            ToastUtils.showShort(StringDecoder.decode(""))
            VipNavigator.navigateToVip(this, EventHelper().apply { fromPage = PageTag.TRANSPARENT.des })
        } else {
            requestPermission()
        }
    }

    /**
     * Runs only after the permission is granted. If the service is already the active wallpaper,
     * the success screen opens directly. Otherwise a full-screen ad is requested before the intent
     * is launched.
     */
    private fun applyWallpaper() {
        // 检查壁纸是否已经成功设置并且活动是正确的
        if (isWallpaperActive()) {
            // 壁纸已经是第二个
            WallPaperModuleHelper.showSetSuccess(
                this,
                SetSuccessScene.TRANSPARENT_WALLPAPER,
                beforePage = pageTag
            )
        } else {
            // 壁纸不是第二个，发起设置请求
            val wallpaperChangeIntent = Intent(StringDecoder.decode("")).apply {
                // The extra names this app's TransparentWallpaperService2 as the component to
                // install.
                putExtra(
                    StringDecoder.decode(""),
                    ComponentName(applicationContext, TransparentWallpaperService2::class.java)
                )
            }
            FullScreenAdLifecycle.requestAd()
            // Request code 100 must match the check in onActivityResult, or the success screen
            // never appears.
            startActivityForResult(wallpaperChangeIntent, 100)
        }
    }

    private fun requestPermission() {
        // A denial only shows a toast and ends the flow; nothing retries until the button is
        // tapped again or a RefreshEvent arrives.
        PermissionUtils.permission(StringDecoder.decode("")).callback(object : PermissionUtils.SimpleCallback {
            override fun onDenied() {
                ToastUtils.showShort(StringDecoder.decode(""))
            }

            override fun onGranted() {
                applyWallpaper()
            }
        }).request()
    }

    /**
     * 判断 透视 是否已经为 第二个
     */
    private fun isWallpaperActive(): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        val intent = wallpaperManager?.wallpaperInfo
        // wallpaperInfo is null when the current wallpaper is not a live wallpaper, so a static
        // wallpaper returns false.
        if (intent != null && applicationContext != null) {
            val serviceName = TransparentWallpaperService2::class.java.name
            // The service class name and the package must both match, ignoring case, so a service
            // with the same name in another package is not accepted.
            if (serviceName.equals(intent.serviceName, ignoreCase = true)) {
                val packageName = applicationContext.packageName
                return packageName.equals(intent.packageName, ignoreCase = true)
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored. Success is judged by reading the active wallpaper again, so a
        // cancelled or failed request shows nothing.
        if (requestCode == 100 && isWallpaperActive()) {
            WallPaperModuleHelper.showSetSuccess(
                this,
                SetSuccessScene.TRANSPARENT_WALLPAPER,
                beforePage = pageTag
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onPageStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 注册接收广播通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        // Goes straight to the permission step and, on a grant, to applyWallpaper, without the
        // membership check.
        requestPermission()
    }

    override fun initViews() {
        super.initViews()
        // 底部按钮
        findViewById<RelativeLayout>(R.id.transparent_screen_setup).setOnClickListener {
            // The preference is written before the membership check, so it is saved on every tap,
            // whatever the result.
            SPUtils.getInstance().put(StringDecoder.decode(""), StringDecoder.decode(""))
            checkPrerequisites()
        }
    }

    override fun onPageStart() {
        super.onPageStart()
        // 注册广播接收器
        EventBus.getDefault().register(this)
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                pageTag.info
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PageChangeEvent) {
        // Only events naming this page count. An ad then shows when ads are enabled and the user
        // lacks VIP type one, even if another VIP type is held.
        if (event.pageDes == PageTag.TRANSPARENT.des) {
            // 页面切换
            if (AdGate.isEnabled() && !UserSettingsManager.hasVipTypeOne()) {
                AdGate.show(this)
            }
        }
    }
}
