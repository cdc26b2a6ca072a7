/*
 * Builds a settings panel for the text lock. It inflates a layout of rows, fills each row's title,
 * loads the current state from TextLockManager into the checkboxes and hints, and then wires
 * clicks and toggles to handlers. Each handler first reports a tracking event through reportEvent.
 * It then writes the change to TextLockManager, opens a system settings screen or permission
 * request, or shows a dialog whose callback saves the choice. TextLockManager holds the shared
 * state: the view reads it at construction and in updatePermissionHints, and the handlers write
 * it. The hosting context must be an Activity.
 */
package com.dalritro.pipi.wallpaper.lock.parameter

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.lock.TextLockResetAct
import com.dalritro.pipi.wallpaper.lock.dialog.TextLockSelectAppDialog
import unnamed.DecorateServiceManager
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder

class TextLockParameterView : RelativeLayout {

    /**
     * Set by the cast in the constructor, so it is non-null once construction finishes and nothing
     * clears it; the ?: fallbacks in the dialog handlers never take over in these paths.
     */
    private var activity: Activity? = null

    /**
     * The one- and two-argument constructors hand off to the three-argument one, so setup runs
     * once per instance.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // The cast throws ClassCastException when the view is created with a context that is not
        // an Activity, such as an application context.
        activity = context as Activity

        // Order matters. Views must be inflated before they are looked up, and state is loaded
        // before listeners attach so that setting the checkboxes does not fire onAppLockChecked or
        // onLockSoundChecked. Otherwise an already enabled lock would call enableTextLock again
        // and report an event the user never caused.
        initViews()

        initViewData()

        initViewEvent()
    }

    /**
     * Repeats the three setup steps because this constructor calls super directly instead of
     * handing off; it is only for API 21 and above.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {

        activity = context as Activity

        initViews()

        initViewData()

        initViewEvent()
    }

    private fun initViewEvent() {

        // Each row is an included layout whose children share ids such as checkBox, title and
        // hint, so the row is found first and the child is looked up inside it.
        findViewById<View>(R.id.appLockSwitch)
            .findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { _, isChecked ->
                onAppLockChecked(this, isChecked)
            }

        findViewById<View>(R.id.selectApp)
            .setOnClickListener { _ ->
                onSelectAppClick(this)
            }

        findViewById<View>(R.id.lockSoundSwitch)
            .findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { _, isChecked ->
                onLockSoundChecked(this, isChecked)
            }

        findViewById<View>(R.id.appUsePermission)
            .setOnClickListener { _ ->
                onAppUsePermissionClick(this)
            }

        findViewById<View>(R.id.windowPermission)
            .setOnClickListener { _ ->
                onWindowPermissionClick(this)
            }

        findViewById<View>(R.id.unlockSetting)
            .setOnClickListener { _ ->
                onUnlockSettingClick(this)
            }

        findViewById<View>(R.id.exemptDisturbTime)
            .setOnClickListener { _ ->
                onExemptDisturbClick(this)
            }
    }

    private fun initViewData() {

        findViewById<View>(R.id.appLockSwitch)
            .findViewById<CheckBox>(R.id.checkBox)
            .isChecked = TextLockManager.isTextLockEnabled()

        // Shows the label last saved by onExemptDisturbClick, so the choice survives the view
        // being recreated.
        findViewById<View>(R.id.exemptDisturbTime)
            .findViewById<TextView>(R.id.hint)
            .text = TextLockManager.getSavedText()

        // Mirrors the service-started flag that onLockSoundChecked writes.
        findViewById<View>(R.id.lockSoundSwitch)
            .findViewById<CheckBox>(R.id.checkBox)
            .isChecked = TextLockManager.isServiceStarted()

        updatePermissionHints()
    }

    private fun initViews() {

        // With attachToRoot set to true, the inflated rows become children of this layout, which
        // lets the plain findViewById calls below resolve.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_text_lock_parameter, this, true)

        // This row only gets a title; no state or listener is attached to it.
        findViewById<View>(R.id.screenLockSwitch)
            .findViewById<TextView>(R.id.title)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.appLockSwitch)
            .findViewById<TextView>(R.id.title)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.selectApp)
            .findViewById<TextView>(R.id.title)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.lockSoundSwitch)
            .findViewById<TextView>(R.id.title)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.unlockSetting)
            .findViewById<TextView>(R.id.title)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.exemptDisturbTime)
            .findViewById<TextView>(R.id.title)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.appUsePermission)
            .findViewById<TextView>(R.id.title)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.appUsePermission)
            .findViewById<TextView>(R.id.titleExplain)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.windowPermission)
            .findViewById<TextView>(R.id.title)
            .text = StringDecoder.decode("")

        findViewById<View>(R.id.windowPermission)
            .findViewById<TextView>(R.id.titleExplain)
            .text = StringDecoder.decode("")
    }

    fun setCloseEvent(listeners: () -> Unit) {
        // Each call replaces any earlier close listener; if the layout has no close view, the ?.
        // makes this do nothing.
        findViewById<ImageView>(R.id.close)
            ?.setOnClickListener { view ->
                onCloseClick(listeners, view)
            }
    }

    // Refreshes the hints of both permission rows.
    fun updatePermissionHints() {
        // Each permission row gets one of two color-and-text pairs depending on the current grant,
        // and Color.parseColor throws IllegalArgumentException if a decoded value is not a color
        // string. This view only calls the method from initViewData, so after a settings screen is
        // opened a host must call it to show a changed grant.
        if (TextLockManager.isAccessibilityEnabled(context)) {
            findViewById<View>(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("")
                )
            )
            findViewById<View>(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.text = StringDecoder.decode("")
        } else {
            findViewById<View>(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("")
                )
            )
            findViewById<View>(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.text = StringDecoder.decode("")
        }

        // The overlay row is decided the same way, by canDrawOverlays.
        if (TextLockManager.canDrawOverlays()) {
            findViewById<View>(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("")
                )
            )
            findViewById<View>(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.text = StringDecoder.decode("")
        } else {
            findViewById<View>(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("")
                )
            )
            findViewById<View>(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.text = StringDecoder.decode("")
        }

        // Sends a tracking event on every refresh, including the first one from initViewData.
        reportEvent("", StringDecoder.decode(""))
    }

    /**
     * Packs the event and extra into the object built by EventTracker.copy and sends it under a
     * fixed decoded key; when callers pass only the event, extra falls back to a decoded default.
     */
    private fun reportEvent(event: String, extra: String = StringDecoder.decode("")) {
        EventTracker.reportEvent(StringDecoder.decode(""), EventTracker.copy(StringDecoder.decode(""),
            StringDecoder.decode(""), event.toString(), extra.toString()))
    }

    private fun onSelectAppClick(view: TextLockParameterView) {

        view.reportEvent(StringDecoder.decode(""))

        val currentActivity: Activity = view.activity ?: ActivityUtils.getTopActivity()

        // Back and outside touches cannot dismiss the dialog; its callback hands the chosen apps
        // to TextLockManager.saveSelectedApps.
        DialogHelper.DialogBuilder(view.context)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setCustomDialog(TextLockSelectAppDialog(currentActivity, PageTag.LOCK_SETTING_PARAMETER) {
                TextLockManager.saveSelectedApps(it)
            }).show()
    }

    private fun onAppUsePermissionClick(view: TextLockParameterView) {

        view.reportEvent(StringDecoder.decode(""))

        // If accessibility is already enabled there is nothing to do. Otherwise the user is sent
        // to the accessibility settings, and the row hint stays unchanged until
        // updatePermissionHints runs again.
        if (TextLockManager.isAccessibilityEnabled(view.context)) {
            return
        }

        DecorateServiceManager.openAccessibilitySettings(view.context)
    }

    private fun onUnlockSettingClick(view: TextLockParameterView) {

        view.reportEvent(StringDecoder.decode(""))

        // The reset screen opens only once isTipShown is true; before that, a short toast appears
        // instead.
        if (TextLockManager.isTipShown()) {
            TextLockResetAct.start(view.context)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun onWindowPermissionClick(view: TextLockParameterView) {

        view.reportEvent(StringDecoder.decode(""))

        // Returns early when overlay drawing is already allowed; otherwise it asks for the
        // permission and shows a toast if the user denies it.
        if (TextLockManager.canDrawOverlays()) {
            return
        }

        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
            }

            override fun onDenied() {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        })
    }

    private fun onCloseClick(listeners: () -> Unit, view: View) {
        listeners()
    }

    private fun onLockSoundChecked(view: TextLockParameterView, isChecked: Boolean) {

        view.reportEvent(StringDecoder.decode(""))

        if (isChecked) {
            // Toggles the service-started flag that initViewData reads back into this switch.
            TextLockManager.markServiceStarted()
        } else {
            TextLockManager.markServiceStopped()
        }
    }

    private fun onAppLockChecked(buttonView: TextLockParameterView, isChecked: Boolean) {

        buttonView.reportEvent(StringDecoder.decode(""))

        if (isChecked) {
            // Writes the switch state straight to TextLockManager; the checkbox itself is not
            // reverted if enabling has no effect.
            TextLockManager.enableTextLock()
        } else {
            TextLockManager.disableTextLock()
        }

    }

    private fun onExemptDisturbClick(view: TextLockParameterView) {

        view.reportEvent(StringDecoder.decode(""))

        val currentActivity: Activity = view.activity ?: ActivityUtils.getTopActivity()
        // Like the app picker, this dialog cannot be cancelled. On selection its callback updates
        // the hint at once, then stores the interval and the label, so the next initViewData shows
        // the same label.
        DialogHelper.DialogBuilder(view.context)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setCustomDialog(TextLockExemptDisturbTimeDialog(currentActivity) { ede ->
                view.findViewById<View>(R.id.exemptDisturbTime)
                    .findViewById<TextView>(R.id.hint)
                    .text = ede.enumName.toString()

                TextLockManager.setRebindInterval(ede.time)
                TextLockManager.saveText(ede.enumName)
            }).show()
    }

}
