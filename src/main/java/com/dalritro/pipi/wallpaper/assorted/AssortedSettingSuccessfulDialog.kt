/*
 * A centered popup that, once created, styles one text view with three colored spans, hides a
 * second text view, wires its confirm and close buttons and reports a display event tagged with
 * object_id. Each button reports a click event through trackEvent, with its own label and the same
 * object_id, and then dismisses the popup. Every view lookup goes through viewCache, which
 * onDestroy empties.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.EventTracker
import unnamed.StringDecoder

class AssortedSettingSuccessfulDialog(
    var activity: Activity,
    var object_id: String
) : BaseCenterPopupView(activity) {
    // Views already looked up by id
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate() {
        setupTextViews()
        initDialogClicks()
    }

    private fun setupTextViews() {
        (getCachedView(R.id.tv2) as TextView).post {
            SpanUtils.with(getCachedView(R.id.tv2) as TextView)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
        }
        (getCachedView(R.id.tv3) as TextView).visibility = View.GONE
    }

    private fun initDialogClicks() {
        (getCachedView(R.id.tvSure) as TextView).setOnClickListener { onSureClicked(this,it)}

        (getCachedView(R.id.imgSettingClose) as ImageView).setOnClickListener { onCloseClicked(this,it)}

        // The display event is sent on each onCreate, right after both listeners are set.
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                "$object_id"
            )
        )
    }

    /**
     * Click events carry the button label as an extra parameter before object_id.
     */
    private fun trackEvent(buttonText: String) {


        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                buttonText,
                StringDecoder.decode(""),
                "$object_id"
            )
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_layout_setting_callback_for_decorate

    override fun onDestroy() {
        viewCache.clear()
    }

    override fun getCachedView(id: Int): View? {
        // If findViewById yields null, the non-local return exits with null and stores nothing, so
        // that id is searched again on the next call.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    companion object {
    /**
     * Each handler reports before dismissing, so the event is sent while the popup is still shown.
     */
    private fun onSureClicked(dialog: AssortedSettingSuccessfulDialog, view : View) {
        dialog.trackEvent(StringDecoder.decode(""))
        dialog.dismissPopup()
    }

    private fun onCloseClicked(dialog: AssortedSettingSuccessfulDialog, view : View) {
        dialog.trackEvent(StringDecoder.decode(""))
        dialog.dismissPopup()
    }
}
}
