/*
 * Shows a bottom popup that guides the user through granting the draw-over-other-apps permission
 * and turning on the accessibility service, then runs the caller's listener once both are on.
 * Button taps, the first show and the dismissal are each reported through trackEvent, which adds
 * the entry, order and state values given at construction to every event. onCreate registers a
 * lifecycle observer on the host activity, so each ON_START, such as the return from a system
 * settings page, restyles both buttons from the live permission state. onDismiss reports the final
 * state and removes the observer.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.AppNavigator
import unnamed.DecorateServiceManager
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.StringDecoder
import unnamed.UnitObject

/**
 * 开启灵动岛服务的提示弹框
 */
class DesktopIslandPermissionDialog : BaseBottomPopupView {

    // the activity, under a name off View's own mContext field, which it would hide
    var hostActivity: AppCompatActivity

    private val activityEnter: String
    private val orderId: String
    private val objectState: String

    /**
     * Runs only from the next button, and only when both permissions are granted at the moment of
     * the tap; the dialog dismisses right after it.
     */
    val listener: () -> UnitObject

    constructor(
        hostActivity: AppCompatActivity,
        activityEnter: String = "",
        orderId: String = "",
        objectState: String = "",
        listener: () -> UnitObject
    ) :
            super(hostActivity) {
        this.hostActivity = hostActivity
        this.activityEnter = activityEnter
        this.orderId = orderId
        this.objectState = objectState
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_desktop_island_permission
    }

    private fun bindDialogClicks() {
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvFloat).setOnClickListener {
            // 只有“去开启”状态的按钮可点击，点击跳转到系统页面授权
            trackEvent(StringDecoder.emptyString(""))
            // The handler checks the permission again, so a tap while it is already granted only
            // records the event.
            if (!canDrawOverlays()) {
                FullScreenAdLifecycle.requestAd()
                // Opens the system overlay settings page; onGranted has nothing to do because the
                // ON_START observer restyles the buttons when the activity comes back, while a
                // denial shows a toast.
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.emptyString(""))
                    }
                })
            }
        }
        findViewById<TextView>(R.id.tvAccessible).setOnClickListener {
            // 只有“去开启”状态的按钮可点击，点击跳转到系统页面授权
            trackEvent(StringDecoder.emptyString(""))
            if (!DecorateServiceManager.isAccessibilityEnabled(hostActivity)) {
                // Same order as the overlay button: the ad request first, then the system settings
                // page.
                FullScreenAdLifecycle.requestAd()
                DecorateServiceManager.openAccessibilitySettings(hostActivity)
            }
        }
        findViewById<TextView>(R.id.tvFloatGuide).setOnClickListener {
            AppNavigator.showFloatPermissionGuide(context)
        }
        findViewById<TextView>(R.id.tvAccessibleGuide).setOnClickListener {
            AppNavigator.showAccessibilityGuide(context)
        }
        findViewById<TextView>(R.id.next).setOnClickListener {
            trackEvent(StringDecoder.emptyString(""))
            // Both checks are read fresh at tap time, not taken from the button styles, so a
            // permission revoked in the meantime blocks the listener and shows a toast instead.
            if (DecorateServiceManager.isAccessibilityEnabled(hostActivity) && canDrawOverlays()) {
                listener()
                dismiss()
            } else {
                ToastUtils.showShort(StringDecoder.emptyString(""))
            }
        }
    }

    /**
     * 判断是否有悬浮窗权限
     *
     * @return true为已有权限，反之；
     */
    private fun canDrawOverlays(): Boolean {
        // Before API 23 (M), the overlay permission is granted at install, so there is nothing to
        // ask for and the check reports true.
        return if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) true else PermissionUtils.isGrantedDrawOverlays()
    }

    /**
     * Every event goes out under one fixed event name. The three call-specific values follow two
     * fixed parameters and come before objectState, activityEnter and orderId, in that order.
     * Callers that pass only first get the decoded default for second and an empty string for
     * third.
     */
    private fun trackEvent(
        first: String,
        second: String = StringDecoder.emptyString(""),
        third: String = ""
    ) {
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                first,
                second,
                third,
                objectState,
                activityEnter,
                orderId
            )
        )
    }

    /**
     * 关闭时按当前授权状态上报埋点
     */
    private fun refreshPermissionState() {
        val isOpenAccessibility = DecorateServiceManager.isAccessibilityEnabled(hostActivity)
        val isOpenFloat = canDrawOverlays()
        // Both permissions are tested first so that the both-granted case is reported as its own
        // state, not as overlay-only or accessibility-only; the four branches cover all four
        // combinations.
        if (isOpenAccessibility && isOpenFloat) {
            trackEvent(StringDecoder.emptyString(""), third = StringDecoder.emptyString(""))
        } else if (isOpenFloat) {
            trackEvent(StringDecoder.emptyString(""), third = StringDecoder.emptyString(""))
        } else if (isOpenAccessibility) {
            trackEvent(StringDecoder.emptyString(""), third = StringDecoder.emptyString(""))
        } else {
            trackEvent(StringDecoder.emptyString(""), third = StringDecoder.emptyString(""))
        }
    }

    override fun onCreate() {
        trackEvent("", StringDecoder.emptyString(""))
        // Adding the observer while the activity is already started makes the lifecycle dispatch
        // ON_START at once, so both buttons get their first styling here, before the click
        // listeners are bound.
        hostActivity.lifecycle.addObserver(observer)
        bindDialogClicks()
    }

    /**
     * Held in a field so that onDismiss removes this same instance.
     */
    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            refreshAccessibleButton()
            refreshFloatButton()
        }
    }

    override fun onDismiss() {
        // The state is reported before the observer is removed and before the base class finishes
        // dismissing.
        refreshPermissionState()
        // Without this, the activity's lifecycle would keep the dialog reachable and keep
        // restyling its views on every later start.
        hostActivity.lifecycle.removeObserver(observer)
        super.onDismiss()
    }

    /**
     * 刷新无障碍按钮状态
     *
     * @return true为已开启，此时【去开启】按钮不可点击
     */
    private fun refreshAccessibleButton(): Boolean {
        // Checks through the view's context, not hostActivity. When the service is enabled, the
        // button gets the granted background, color and label and stops being clickable. Otherwise
        // it gets the other style and stays clickable. The result mirrors the check.
        return if (DecorateServiceManager.isAccessibilityEnabled(context)) {
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            findViewById<TextView>(R.id.tvAccessible).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.emptyString("")
            findViewById<TextView>(R.id.tvAccessible).isClickable = false
            true
        } else {
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            findViewById<TextView>(R.id.tvAccessible).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.emptyString("")
            findViewById<TextView>(R.id.tvAccessible).isClickable = true
            false
        }
    }

    /**
     * 刷新悬浮窗按钮状态
     *
     * @return true为已开启，此时【去开启】按钮不可点击
     */
    private fun refreshFloatButton(): Boolean {
        // Same pattern as refreshAccessibleButton but driven by canDrawOverlays, so below API 23
        // this button always shows its granted style.
        return if (canDrawOverlays()) {
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            findViewById<TextView>(R.id.tvFloat).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.emptyString("")
            findViewById<TextView>(R.id.tvFloat).isClickable = false
            true
        } else {
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            findViewById<TextView>(R.id.tvFloat).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.emptyString("")
            findViewById<TextView>(R.id.tvFloat).isClickable = true
            false
        }
    }
}
