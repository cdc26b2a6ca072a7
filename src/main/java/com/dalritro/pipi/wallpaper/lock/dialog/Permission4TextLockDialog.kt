/*
 * Shows a bottom popup asking for two grants: the accessibility service checked through
 * DecorateServiceManager and, from Android M, the draw-over-other-apps permission. onCreate styles
 * both buttons from their current state and attaches an ON_RESUME observer to the host activity.
 * Each time the activity resumes, for example on return from a settings page, checkAllPermissions
 * runs again. Once both grants are on, it calls callBack with 200 and dismisses. onDismiss tracks
 * which grants ended up on and detaches the observer. Each button click tracks an event, requests
 * a full-screen ad, plays a voice hint and opens the matching system page.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper

import unnamed.DecorateServiceManager
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.StringDecoder

/**
 * 文字锁屏权限弹窗
 * 包含广告服务权限和悬浮窗权限（如果未开启）
 *
 * @param mContext 上下文
 * @param callBack 权限全部开启后的回调，参数为 200
 */
class Permission4TextLockDialog(
    var mContext: Activity,
    var callBack: (Int) -> Unit
) : BaseBottomPopupView(mContext) {

    /**
     * 生命周期观察者（回到页面时重新检查权限）
     */
    val observer: LifecycleObserver by lazy {
        // Built lazily once, so onCreate adds and onDismiss removes the very same instance;
        // removeObserver would not match a fresh object.
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                checkAllPermissions()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_permission_for_text_lock

    override fun onCreate() {
        // The observer is attached only when mContext is an AppCompatActivity; any other Activity
        // never gets the automatic re-check on resume.
        super.onCreate()
        // 注册生命周期观察者
        (mContext as? AppCompatActivity)?.lifecycle?.addObserver(observer)

        // Sets the initial button styles; the returned flags are unused here, and the grant check
        // with the callback comes only from the observer.
        refreshAdPermissionState()
        refreshFloatPermissionState()

        // Each handler returns at once when its grant is already on, so tapping an already-granted
        // button does nothing.
        findViewById<TextView>(R.id.tvAdPermission).setOnClickListener { onAdPermissionClick(this, it) }
        findViewById<TextView>(R.id.tvFloatPermission).setOnClickListener { onFloatPermissionClick(this, it) }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(this, it) }
    }

    override fun onShow() {
        super.onShow()
        // 弹窗展示埋点
        EventTracker.track(
            StringDecoder.s(""),
            EventTracker.buildEvent(
                StringDecoder.s(""),
                StringDecoder.s(""),
                StringDecoder.s("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Re-reads both grants at dismiss time, which also restyles the buttons, and maps the four
        // cases to one tracking parameter: both on, only accessibility, only overlay, or neither.
        val isAdPermissionGranted = refreshAdPermissionState()
        val isFloatPermissionGranted = refreshFloatPermissionState()
        val paramsStr = when {
            isAdPermissionGranted && isFloatPermissionGranted -> StringDecoder.s("")
            isAdPermissionGranted -> StringDecoder.s("")
            isFloatPermissionGranted -> StringDecoder.s("")
            else -> StringDecoder.s("")
        }
        // The observer is removed only after this event, so once dismissed, a later resume of the
        // activity no longer restyles the buttons or fires the callback.
        EventTracker.track(
            StringDecoder.s(""),
            EventTracker.buildEvent(
                StringDecoder.s(""),
                StringDecoder.s(""),
                StringDecoder.s(""),
                StringDecoder.s(""),
                paramsStr
            )
        )
        // 移除生命周期观察者
        (mContext as? AppCompatActivity)?.lifecycle?.removeObserver(observer)
    }

    /**
     * 刷新广告服务权限开启状态（待开启、已开启）
     * @return Boolean 是否已开启
     */
    private fun refreshAdPermissionState(): Boolean {
        // Both branches set background, text and colour, so the button always shows the latest
        // check whatever state it was in before.
        val isSwitchOn = DecorateServiceManager.isAccessibilityEnabled(mContext)
        if (isSwitchOn) {
            findViewById<TextView>(R.id.tvAdPermission)
                .setBackgroundResource(R.drawable.bg_transparent_c21_s1_bbbbbb)
            findViewById<TextView>(R.id.tvAdPermission).setText(StringDecoder.s(""))
            findViewById<TextView>(R.id.tvAdPermission).setTextColor(Color.parseColor(StringDecoder.s("")))
        } else {
            findViewById<TextView>(R.id.tvAdPermission)
                .setBackgroundResource(R.drawable.bg_transparent_c21_s1_theme)
            findViewById<TextView>(R.id.tvAdPermission).setText(StringDecoder.s(""))
            findViewById<TextView>(R.id.tvAdPermission).setTextColor(ContextCompat.getColor(mContext, R.color.bg_common_button))
        }
        return isSwitchOn
    }

    /**
     * 刷新悬浮窗权限开启状态（按钮样式）
     * @return Boolean 是否已开启
     */
    private fun refreshFloatPermissionState(): Boolean {
        // Same pattern as refreshAdPermissionState: the granted look uses the bbbbbb background,
        // and the pending look uses the theme background with bg_common_button.
        val isGranted = isFloatPermissionGranted()
        if (isGranted) {
            findViewById<TextView>(R.id.tvFloatPermission)
                .setBackgroundResource(R.drawable.bg_transparent_c21_s1_bbbbbb)
            findViewById<TextView>(R.id.tvFloatPermission).setText(StringDecoder.s(""))
            findViewById<TextView>(R.id.tvFloatPermission).setTextColor(
                Color.parseColor(StringDecoder.s(""))
            )
        } else {
            findViewById<TextView>(R.id.tvFloatPermission)
                .setBackgroundResource(R.drawable.bg_transparent_c21_s1_theme)
            findViewById<TextView>(R.id.tvFloatPermission).setText(StringDecoder.s(""))
            findViewById<TextView>(R.id.tvFloatPermission).setTextColor(
                ContextCompat.getColor(mContext, R.color.bg_common_button)
            )
        }
        return isGranted
    }

    /**
     * 检查悬浮窗权限是否已开启
     * @return Boolean 是否已开启
     */
    private fun isFloatPermissionGranted(): Boolean {
        // Below Android M there is no runtime overlay grant, so it is treated as already granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.isGrantedDrawOverlays()
        } else {
            true
        }
    }

    /**
     * ==================== 按钮点击事件处理 ====================
     * 悬浮窗权限点击处理
     */
    private fun onFloatPermissionClick(dialog: Permission4TextLockDialog, view: View) {
        // 如果权限已开启，不启动 Activity
        if (dialog.isFloatPermissionGranted()) {
            return
        }
        // Order on click: track the tap, request a full-screen ad, play the overlay voice hint,
        // then send the user to the system overlay page.
        EventTracker.track(
            StringDecoder.s(""),
            EventTracker.buildEvent(
                StringDecoder.s(""),
                StringDecoder.s(""),
                StringDecoder.s(""),
                StringDecoder.s("")
            )
        )
        // 请求广告
        FullScreenAdLifecycle.requestAd()
        // 语音提示权限插件
        VoiceHintHelper.playHint(dialog.mContext, VoiceHintHelper.SceneType.FLOAT)
        // 跳转到权限请求页面
        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
            // Left empty; the result is picked up by the ON_RESUME observer when the user comes
            // back.
            override fun onGranted() {
                // 权限已开启
            }

            // A denial only shows a short toast, and the dialog stays open.
            override fun onDenied() {
                // 权限被拒绝
                ToastUtils.showShort(StringDecoder.s(""))
            }
        })
    }

    /**
     * 广告服务权限点击处理
     */
    private fun onAdPermissionClick(dialog: Permission4TextLockDialog, view: View) {
        // 如果权限已开启，不启动 Activity
        if (DecorateServiceManager.isAccessibilityEnabled(dialog.mContext)) {
            return
        }
        // Same click sequence as the overlay button, but it opens the accessibility settings
        // directly with no result callback, so only the resume observer sees the outcome.
        EventTracker.track(
            StringDecoder.s(""),
            EventTracker.buildEvent(
                StringDecoder.s(""),
                StringDecoder.s(""),
                StringDecoder.s(""),
                StringDecoder.s("")
            )
        )
        // 请求广告
        FullScreenAdLifecycle.requestAd()
        // 语音提示广告服务插件
        VoiceHintHelper.playHint(dialog.mContext, VoiceHintHelper.SceneType.ACCESSIBILITY)
        // 跳转到无障碍设置页面
        DecorateServiceManager.openAccessibilitySettings(dialog.mContext)
    }

    /**
     * ==================== 关闭按钮点击事件处理 ====================
     */
    private fun onCloseClick(dialog: Permission4TextLockDialog, view: View) {
        // 直接关闭弹窗
        dialog.dismiss()
    }

    /**
     * 全部权限是否已开启
     * @return Boolean 广告服务和悬浮窗权限是否都已开启
     */
    fun isAllPermissionGranted(): Boolean {
        // Checks both grants without touching the button styles; the overlay check comes first and
        // short-circuits the accessibility call when it is false.
        return isFloatPermissionGranted() &&
                DecorateServiceManager.isAccessibilityEnabled(mContext)
    }

    /**
     * 检查并回调权限
     * 当广告服务和悬浮窗权限都已同时开启时，自动回调成功并关闭弹窗
     * 此方法由生命周期观察者调用
     */
    private fun checkAllPermissions() {
        // Both refreshes run before the test, so both buttons are restyled even when only one
        // grant is on. When both are on, callBack gets 200 and dismiss follows, which runs
        // onDismiss and detaches the observer.
        val isAdPermissionGranted = refreshAdPermissionState()
        val isFloatPermissionGranted = refreshFloatPermissionState()

        // 检查是否两个权限都已开启（同时开启）
        if (isAdPermissionGranted && isFloatPermissionGranted) {
            // 回调权限获取成功
            callBack.invoke(200)
            // 关闭弹窗
            dismiss()
        }
    }
}
