/*
 * Screen that walks the user through enabling an accessibility service and the draw-overlays
 * permission, both of which the decorate feature needs. Each onStart re-reads both grant states,
 * redraws the two permission cards to match, and closes the screen once both are granted. The card
 * buttons send the user out to system settings, and onStart on return picks up the change.
 * onDestroy reports the final state to DecorateServiceManager, completing or failing its pending
 * permission request. Back presses go through handleBack, which on supported ROMs may show a
 * retain dialog instead of leaving.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.AppNavigator
import unnamed.Callback2
import unnamed.DialogHelper
import unnamed.DecorateServiceManager
import unnamed.EventTracker
import unnamed.GuideHelper
import unnamed.LinkOpener
import unnamed.StringDecoder

class PermissionForDecorateViewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_permission_for_decorate_view

    override fun clearViews() {}

    override fun onBackPressed() { handleBack() }

    /**
     * The outcome is read from live permission state rather than from a flag, so closing by
     * auto-finish, back or the retain dialog all settle the pending request the same way; each
     * destroy calls exactly one of the two manager methods.
     */
    override fun onDestroy(){
        super.onDestroy()
        if (isAllPermissionGranted()) { DecorateServiceManager.completePendingPermission() }
        else { DecorateServiceManager.failPendingPermission() }
    }

    /**
     * onStart also runs when the user comes back from a settings page, which is what makes a new
     * grant show up without a callback. Both refresh calls are stored before testing, so both
     * cards are redrawn even when the first permission is missing. Finishing here leads to
     * onDestroy, which then completes the pending request.
     */
    override fun onStart() {
        super.onStart()
        EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildParams(
            StringDecoder.emptyString(""), StringDecoder.emptyString(""),
            StringDecoder.emptyString("")))
        val isAccessibility = refreshAccessibilityUi()
        val isFloat = refreshFloatPermissionUi()
        if(isAccessibility && isFloat) { finish() }
    }

    /**
     * tv22 and tv32 get their app-name labels here, but the refresh methods overwrite both texts
     * on every onStart.
     */
    override fun refreshTexts() {
        super.refreshTexts()
        findViewById<TextView>(R.id.tv22).text =
            StringDecoder.emptyString("") + StringUtils.getString(R.string.app_name) + StringDecoder.emptyString("")
        findViewById<TextView>(R.id.tv32).text =
            StringDecoder.emptyString("") + StringUtils.getString(R.string.app_name) + StringDecoder.emptyString("")
        findViewById<TextView>(R.id.tvTitle).text =
            StringDecoder.emptyString("")
    }

    /**
     * Returns the live accessibility state and redraws that card to match. When granted, the card
     * turns white with a dark icon, and the button shows a grant image with no text and is made
     * unclickable. When missing, the card gets the coloured background, tv22 gets styled text
     * built around the app name, and the button becomes a clickable white label.
     */
    private fun refreshAccessibilityUi(): Boolean {
         val isEnable = DecorateServiceManager.isAccessibilityEnabled(this)
        if (isEnable) {
            findViewById<ConstraintLayout>(R.id.clAccessible).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_permission_decorate_accessible_black)
            findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tv22).text = StringDecoder.emptyString("")
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            findViewById<TextView>(R.id.tvAccessible).text = ""
            findViewById<TextView>(R.id.tvAccessible).isClickable = false

            // This event is sent on every onStart while the service stays enabled, not only once
            // when it first becomes enabled.
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildParams(
                StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                StringDecoder.emptyString(""), StringDecoder.emptyString("")))
        } else {
            findViewById<ConstraintLayout>(R.id.clAccessible).setBackgroundResource(R.drawable.bg_5687ff_c16)
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_permission_decorate_accessible)
            findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            val sb = SpanUtils.with(findViewById<TextView>(R.id.tv2))
                .append(StringDecoder.emptyString(""))
                .append("" + resources.getString(R.string.app_name) + "")
                .setForegroundColor(Color.parseColor(StringDecoder.emptyString("")))
                .append(StringDecoder.emptyString("")).create()
            findViewById<TextView>(R.id.tv22).text = sb
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.emptyString("")
            findViewById<TextView>(R.id.tvAccessible).isClickable = true
        }
        return isEnable
    }

    /**
     * Mirrors refreshAccessibilityUi for the overlay card (clFloat, img31, tv31, tv32, tvFloat),
     * with the same granted and missing branches and the same return of the live state.
     */
    private fun refreshFloatPermissionUi(): Boolean {
        val isEnable = isFloatPermissionGranted()
        if (isEnable) {
            findViewById<ConstraintLayout>(R.id.clFloat).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<ImageView>(R.id.img31).setImageResource(R.mipmap.ic_permission_decorate_float_black)
            findViewById<TextView>(R.id.tv31).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tv32).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tv32).text = StringDecoder.emptyString("")
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            findViewById<TextView>(R.id.tvFloat).text = ""
            findViewById<TextView>(R.id.tvFloat).isClickable = false

            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildParams(
                StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                StringDecoder.emptyString(""), StringDecoder.emptyString("")))
        } else {
            findViewById<ConstraintLayout>(R.id.clFloat).setBackgroundResource(R.drawable.bg_5687ff_c16)
            findViewById<ImageView>(R.id.img31).setImageResource(R.mipmap.ic_permission_decorate_float)
            findViewById<TextView>(R.id.tv31).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            findViewById<TextView>(R.id.tv32).setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            val sb = SpanUtils.with(findViewById<TextView>(R.id.tv2))
                .append(StringDecoder.emptyString(""))
                .append(resources.getString(R.string.app_name))
                .setForegroundColor(Color.parseColor(StringDecoder.emptyString("")))
                .append(StringDecoder.emptyString("")).create()
            findViewById<TextView>(R.id.tv32).text = sb
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.emptyString("")
            findViewById<TextView>(R.id.tvFloat).isClickable = true
        }
        return isEnable
    }

    /**
     * Below API 23 the overlay permission has no runtime grant, so it counts as granted there, and
     * the float card always shows as done on those versions.
     */
    private fun isFloatPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.isGrantedDrawOverlays()
        } else true
    }

    override fun bindClickListeners() {
        // The safe call means a layout without llBackTitle simply gets no title-bar back handler.
        findViewById<LinearLayout>(R.id.llBackTitle)?.setOnClickListener {
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildParams(
                StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                StringDecoder.emptyString(""), StringDecoder.emptyString("")))

            handleBack()
        }
        findViewById<TextView>(R.id.tvFloat).setOnClickListener {
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildParams(
                StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                StringDecoder.emptyString(""), StringDecoder.emptyString("")))

            // The grant is checked again at tap time, so a tap on a card that is already granted
            // only records the event. markJumpOut runs before the app is left for system settings.
            if (!isFloatPermissionGranted()) {
                AppNavigator.markJumpOut()
                VoiceHintHelper.playHint(this, VoiceHintHelper.SceneType.FLOAT)
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    // onGranted is empty because the onStart refresh after returning redraws the
                    // card. Only a denial gets immediate feedback, as a toast.
                    override fun onGranted() { }
                    override fun onDenied() { ToastUtils.showShort(StringDecoder.emptyString("")) }
                })
            }
        }
        findViewById<TextView>(R.id.tvAccessible).setOnClickListener {
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildParams(
                StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                StringDecoder.emptyString(""), StringDecoder.emptyString("")))

            // Same pattern as the overlay button: check again, mark the jump out, play the
            // matching voice hint, then open the accessibility settings screen.
            if (!DecorateServiceManager.isAccessibilityEnabled(this)) {
                AppNavigator.markJumpOut()
                VoiceHintHelper.playHint(this, VoiceHintHelper.SceneType.ACCESSIBILITY)
                DecorateServiceManager.openAccessibilitySettings(this)
            }
        }
        findViewById<TextView>(R.id.tvQQGroup).setOnClickListener {
            LinkOpener.open(this, LinkType.QQ_GROUP)
        }
        findViewById<TextView>(R.id.tvCourse).setOnClickListener {
            // Starts Course4DecorateAct on top of this screen. The onStart refresh runs again when
            // the user comes back.
            startActivity(Intent(this, Course4DecorateAct::class.java))
        }
    }

    /**
     * Both permissions must hold. onDestroy and handleBack rely on this method, so changing it
     * changes both the reported result and the back behaviour.
     */
    fun isAllPermissionGranted(): Boolean {
        return isFloatPermissionGranted() && DecorateServiceManager.isAccessibilityEnabled(this)
    }

    /**
     * Handles both the system back and the title-bar back. The retain dialog appears only when
     * isSupportedRom passes and at least one permission is missing. In every other case the
     * default back runs, which finishes the screen.
     */
    fun handleBack() {
        if (isSupportedRom() && !isAllPermissionGranted()) {
            showRetainDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showGuideDialog() {
        GuideHelper.showGuide(this)
    }

    /**
     * BACK finishes the screen, and onDestroy then reports from whatever the permissions are at
     * that moment. COURSE opens the guide and leaves this screen open. Any other event value is
     * ignored.
     */
    private fun showRetainDialog() {
        DialogHelper.DialogBuilder(this)
            .withDialog(RetainUser4DecoratePermissionDialog(this, object : Callback2<RetainUser4DecoratePermissionDialog.EventType> {
                override fun call(value: RetainUser4DecoratePermissionDialog.EventType) {
                    when (value) {
                        RetainUser4DecoratePermissionDialog.EventType.BACK -> { finish() }
                        RetainUser4DecoratePermissionDialog.EventType.COURSE -> { showGuideDialog() }
                        else -> {}
                    }
                }
            }))
            .show()
    }

    /**
     * Logs the ROM name on every call, so each back press logs once. Returns true if any RomUtils
     * vendor check passes or the ROM name equals a decoded constant. The checks short-circuit in
     * the order written.
     */
    fun isSupportedRom(): Boolean {
        Tag.logTagged(StringDecoder.emptyString("") + RomUtils.getRomInfo().name)
        return RomUtils.isHuawei() || StringDecoder.emptyString("") == RomUtils.getRomInfo().name || RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isXiaomi()
    }
}
