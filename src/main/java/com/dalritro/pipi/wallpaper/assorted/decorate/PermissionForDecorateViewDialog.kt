/*
 * Bottom popup that guides the user through the two grants decorating needs: drawing over other
 * apps and the accessibility service. Each row's button either starts that grant flow, first
 * requesting a full-screen ad, or, if the permission is already held, closes the popup when both
 * are now held. On ON_START both rows are restyled as granted or pending. Whatever closes the
 * popup, onDismiss runs the listener only if AssortedDecorate.canDecorate passes, so closing
 * without both grants applies nothing.
 */
package com.dalritro.pipi.wallpaper.assorted.decorate

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.decorate.Course4DecorateAct

import unnamed.DecorateServiceManager
import unnamed.FullScreenAdLifecycle
import unnamed.StringDecoder

/**
 * mContext serves the permission checks, the settings screen and the tutorial launch; listener is
 * what runs after a dismissal with both grants in place.
 */
class PermissionForDecorateViewDialog(var mContext: Activity, val listener: () -> Unit): BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission_for_decorate_view
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tvFloat).setOnClickListener { v ->
            if(!isFloatGranted()) {
                FullScreenAdLifecycle.requestAd()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    // Nothing happens on grant here; the row only changes through onStart, and
                    // closing needs another tap or the close button.
                    override fun onGranted() {}

                    override fun onDenied() {
                        // On denial only a short toast is shown and the popup stays open.
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
                return@setOnClickListener
            }
            // Overlay already granted: the popup closes only if accessibility is also on;
            // otherwise the tap does nothing.
            if(AssortedDecorate.canDecorate(mContext)) {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvAccessible).setOnClickListener { v ->
            if(!DecorateServiceManager.isAccessibilityEnabled(mContext)) {
                FullScreenAdLifecycle.requestAd()
                DecorateServiceManager.openAccessibilitySettings(mContext)
                return@setOnClickListener
            }
            if(AssortedDecorate.canDecorate(mContext)) {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvCourse).setOnClickListener {
            // Opens the tutorial screen while the popup stays open.
            mContext.startActivity(Intent(mContext, Course4DecorateAct::class.java))
        }
        findViewById<ImageView>(R.id.close).setOnClickListener { v ->
            dismiss()
        }
    }

    override fun onDismiss() {
        // Every close path ends here, and the grants are checked again, so the listener runs only
        // when decorating can proceed.
        super.onDismiss()
        if(AssortedDecorate.canDecorate(mContext)) {
            listener.invoke()
        }
    }

    /**
     * When the observed lifecycle reaches ON_START, for example on returning from a settings
     * screen, both rows are restyled to the current grant state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner){
        refreshAccessibleItem()
        refreshFloatItem()
    }

    /**
     * Same API-level rule as the overlay check in AssortedDecorate.
     */
    private fun isFloatGranted(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            PermissionUtils.isGrantedDrawOverlays()
        }
    }

    /**
     * Restyles the accessibility row and returns the grant state; onStart ignores the return
     * value.
     */
    private fun refreshAccessibleItem(): Boolean{
        val granted = DecorateServiceManager.isAccessibilityEnabled(context)
        if (granted) {
            // Granted style: white card, black icon and a grant-mark button with no text; clicks
            // are turned off so no further request can start.
            findViewById<ConstraintLayout>(R.id.clAccessible).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_permission_decorate_accessible_black)
            findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv22).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            findViewById<TextView>(R.id.tvAccessible).text = ""
            findViewById<TextView>(R.id.tvAccessible).isClickable = false
        } else {
            // Pending style: blue card and the normal icon. Clicks are switched back on, so a
            // revoked permission makes the button usable again.
            findViewById<ConstraintLayout>(R.id.clAccessible).setBackgroundResource(R.drawable.bg_5687ff_c16)
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_permission_decorate_accessible)
            findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.decode("")))
            // Three-part text with the app name as the middle part; setForegroundColor colours
            // only that part.
            findViewById<TextView>(R.id.tv22).text = SpanUtils.with(findViewById<TextView>(R.id.tv22))
                .append(StringDecoder.decode(""))
                .append("" + resources.getString(R.string.app_name) + "")
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .create()

            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvAccessible).isClickable = true
        }
        return granted
    }

    /**
     * Mirror of refreshAccessibleItem for the overlay row, using isFloatGranted.
     */
    private fun refreshFloatItem(): Boolean {
        val granted = isFloatGranted()
        if (granted) {
            findViewById<ConstraintLayout>(R.id.clFloat).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<ImageView>(R.id.img31).setImageResource(R.mipmap.ic_permission_decorate_float_black)
            findViewById<TextView>(R.id.tv31).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv32).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv32).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            findViewById<TextView>(R.id.tvFloat).text = ""
            findViewById<TextView>(R.id.tvFloat).isClickable = false
        } else {
            findViewById<ConstraintLayout>(R.id.clFloat).setBackgroundResource(R.drawable.bg_5687ff_c16)
            findViewById<ImageView>(R.id.img31).setImageResource(R.mipmap.ic_permission_decorate_float)
            findViewById<TextView>(R.id.tv31).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv32).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv32).text = SpanUtils.with(findViewById<TextView>(R.id.tv32))
                .append(StringDecoder.decode(""))
                .append(resources.getString(R.string.app_name))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .create()

            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvFloat).isClickable = true
        }
        return granted
    }

}
