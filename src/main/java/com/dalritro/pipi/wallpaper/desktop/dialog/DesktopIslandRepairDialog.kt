/*
 * Bottom sheet that walks the user through granting the draw-over-other-apps permission and
 * turning on the accessibility service, reporting each step to EventTracker. On creation it
 * reports which of the two are on, registers a lifecycle observer on the host activity and binds
 * the two buttons. Each time the host activity reaches ON_START, the observer repaints both
 * buttons from the live permission state, so a user coming back from system settings sees the new
 * state. The observer is removed in onDismiss, so the activity stops calling into the dismissed
 * popup.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.DecorateServiceManager
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.StringDecoder

/**
 * 悬浮窗与无障碍权限修复引导
 */
class DesktopIslandRepairDialog(
    var hostActivity: AppCompatActivity,
    private val activityEnter: String = "",
    private val orderId: String = "",
    private val objectState: String = "",
) : BaseBottomPopupView(hostActivity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_desktop_island_repair
    }

    /**
     * 上报
     */
    private fun sendRequest(
        subOptId: String,
        subObjectIdx: String = StringDecoder.decode(""),
        objectValue: String = ""
    ) {
        // Every event carries the constructor values objectState, activityEnter and orderId, so
        // click and status reports differ only in the three per-call arguments.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                subOptId,
                subObjectIdx,
                objectValue,
                objectState,
                activityEnter,
                orderId
            )
        )
    }

    /**
     * 点击图钉开关
     */
    private fun onFloatClick(view: View) {
        sendRequest(StringDecoder.decode(""))
        // The permission is requested only when it is missing; with it already granted the click
        // is still reported and nothing else happens. The ad request is made before the system
        // permission screen is opened.
        if (!isFloatGranted()) {
            FullScreenAdLifecycle.requestAd()
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {

                }

                // Neither callback touches the buttons; the ON_START observer repaints them when
                // the host activity comes back to the foreground.
                override fun onDenied() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        }
    }

    /**
     * 点击无障碍开关
     */
    private fun onAccessibleClick(view: View) {
        sendRequest(StringDecoder.decode(""))
        // Same guard as the overlay button: settings open only when the service is off, and the
        // result is picked up only through the ON_START observer.
        if (!DecorateServiceManager.isAccessibilityEnabled(hostActivity)) {
            FullScreenAdLifecycle.requestAd()
            DecorateServiceManager.openAccessibilitySettings(hostActivity)
        }
    }

    private fun bindDialogClicks() {
        (findViewCached(R.id.tvFloat) as TextView).setOnClickListener { onFloatClick(it) }
        (findViewCached(R.id.tvAccessible) as TextView).setOnClickListener { onAccessibleClick(it) }
    }

    /**
     * 页面回到前台时刷新按钮状态
     */
    private val observer = object : LifecycleObserver {
        // Lifecycle brings a newly added observer up to the owner's current state, so this also
        // runs once right after addObserver when the host activity is already started.
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            updateAccessibleButton()
            updateFloatButton()
        }
    }

    /**
     * 更新无障碍开启关闭
     */
    private fun updateAccessibleButton(): Boolean {
        // The enabled state uses the grey-stroked background and clears isClickable; the disabled
        // state uses the other stroke drawable and sets it again. Returns true when the service is
        // enabled.
        if (DecorateServiceManager.isAccessibilityEnabled(context)) {
            (findViewCached(R.id.tvAccessible) as TextView).setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            (findViewCached(R.id.tvAccessible) as TextView).setTextColor(Color.parseColor(StringDecoder.decode("")))
            (findViewCached(R.id.tvAccessible) as TextView).text = StringDecoder.decode("")
            (findViewCached(R.id.tvAccessible) as TextView).isClickable = false
            return true
        } else {
            (findViewCached(R.id.tvAccessible) as TextView).setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            (findViewCached(R.id.tvAccessible) as TextView).setTextColor(Color.parseColor(StringDecoder.decode("")))
            (findViewCached(R.id.tvAccessible) as TextView).text = StringDecoder.decode("")
            (findViewCached(R.id.tvAccessible) as TextView).isClickable = true
            return false
        }
    }

    /**
     *  更新桌面小钉子开启关闭
     */
    private fun updateFloatButton(): Boolean {
        // Mirrors updateAccessibleButton for the overlay permission; below Android M
        // isFloatGranted is always true, so the button always takes the granted look there.
        if (isFloatGranted()) {
            (findViewCached(R.id.tvFloat) as TextView).setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            (findViewCached(R.id.tvFloat) as TextView).setTextColor(Color.parseColor(StringDecoder.decode("")))
            (findViewCached(R.id.tvFloat) as TextView).text = StringDecoder.decode("")
            (findViewCached(R.id.tvFloat) as TextView).isClickable = false
            return true
        } else {
            (findViewCached(R.id.tvFloat) as TextView).setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            (findViewCached(R.id.tvFloat) as TextView).setTextColor(Color.parseColor(StringDecoder.decode("")))
            (findViewCached(R.id.tvFloat) as TextView).text = StringDecoder.decode("")
            (findViewCached(R.id.tvFloat) as TextView).isClickable = true
            return false
        }
    }

    /**
     *  是否开启
     */
    private fun isFloatGranted(): Boolean = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else PermissionUtils.isGrantedDrawOverlays()


    /**
     * 页面打开数据上报
     */
    private fun reportStatus() {
        // Both states are read once, at creation. The four when branches cover every combination;
        // for example, accessibility off with overlay granted takes the second branch. Each report
        // passes an empty subOptId and sets the index and value arguments per branch.
        val accessibilityEnabled = DecorateServiceManager.isAccessibilityEnabled(hostActivity)
        val floatGranted = isFloatGranted()

        when {
            accessibilityEnabled && floatGranted -> {
                sendRequest("", StringDecoder.decode(""), StringDecoder.decode(""))
            }

            !accessibilityEnabled && floatGranted -> {
                sendRequest("", StringDecoder.decode(""), StringDecoder.decode(""))
            }

            accessibilityEnabled && !floatGranted -> {
                sendRequest("", StringDecoder.decode(""), StringDecoder.decode(""))
            }

            else -> {
                sendRequest("", StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }
    }

    /**
     * addObserver can deliver ON_START during this call, so the buttons may be repainted here,
     * after the status report has already read both states.
     */
    override fun onCreate() {
        reportStatus()
        hostActivity.lifecycle.addObserver(observer)
        bindDialogClicks()
    }


    /**
     * The observer is removed before the base dismissal, so a later ON_START of the host activity
     * no longer reaches this popup's views.
     */
    override fun onDismiss() {
        hostActivity.lifecycle.removeObserver(observer)
        super.onDismiss()
    }
    /**
     * Memoizes findViewById results by id. Only non-null lookups are stored, so an id that is not
     * found is looked up again on every call.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun findViewCached(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * After clearing, the next findViewCached call resolves each id through findViewById again.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}
