/*
 * A bottom popup with close, go-on-setting and quit-setting buttons that logs tracking events.
 * onCreate logs one event and then wires the buttons. Close only dismisses. Go-on-setting logs an
 * event and dismisses. Quit-setting logs an event, runs the callback passed to the constructor,
 * and then dismisses.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.app.Activity
import android.view.View

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

import kotlinx.android.synthetic.main.dialog_text_lock_secret_protection_hint.view.*

import unnamed.EventTracker
import unnamed.StringDecoder

class TextLockSecretProtectionHintDialog(
    mContext: Activity,
    val listeners: () -> Unit,
) :
    BaseBottomPopupView(mContext) {

    // Sends a tracking event for this popup
    private fun showHint(hint: String, button: String = StringDecoder.decode("")) {
        // The hint and button values become the last two event parameters, after two fixed values.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                hint.toString(),
                button.toString()

            )

        )
    }

    private fun onCloseClicked(view: View) {
        // Dismisses without a tracking event, unlike the other two buttons.
        dismissPopup()
    }

    private fun onGoOnSettingClicked(view: View) {
        showHint(StringDecoder.decode(""))
        dismissPopup()
    }

    private fun onQuitSettingClicked(view: View) {
        showHint(StringDecoder.decode(""))
        // The callback runs while the popup is still showing, and dismissal comes after it
        // returns.
        listeners()
        dismissPopup()
    }

    override fun bindListeners() {
        close.setOnClickListener {
            onCloseClicked(it)
        }
        goOnSetting.setOnClickListener {
            onGoOnSettingClicked(it)
        }
        quitSetting.setOnClickListener {
            onQuitSettingClicked(it)
        }
    }

    override fun onCreate() {
        // The event is logged before the buttons are wired, so it always comes before any tap is
        // handled.
        showHint("", StringDecoder.decode(""))
        bindListeners()
    }

    override fun getImplLayoutId(): Int {
        // This layout supplies the close, goOnSetting and quitSetting views that bindListeners
        // reads.
        return R.layout.dialog_text_lock_secret_protection_hint
    }
}
