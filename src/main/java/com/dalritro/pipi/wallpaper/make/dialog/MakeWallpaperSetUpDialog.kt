/*
 * Shows a centered popup reporting the result of a wallpaper setup, choosing its message and, on
 * failure, its logo from the SetUpDialogType passed in. setupContent builds the message, colors
 * part of it with a span, records a tracking event when shown for success, and wires the confirm
 * and close buttons. Each button dismisses the dialog first and then notifies the optional
 * DialogCallback, through onAction or close. Views are fetched through findCachedView, which keeps
 * each found view in viewCache until clearViews empties it.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.EventTracker
import unnamed.StringDecoder

class MakeWallpaperSetUpDialog(
    activity: Activity,
    type: SetUpDialogType,
    callback: DialogCallback?,
    content: String = ""
) : BaseCenterPopupView(activity) {


    private val hostActivity = activity

    private val type = type

    val callback = callback

    private val content = content

    override fun getImplLayoutId() = R.layout.layout_dialog_make_setup

    /**
     * Starts from a decoded base string that setupContent appends to, so running setupContent
     * twice would append the type-specific part again.
     */
    private var text = StringDecoder.decode("")

    override fun setupContent() {
        super.setupContent()
        // Only success is checked here, so any other type takes the failure branch and swaps in
        // the failure logo.
        if (type == SetUpDialogType.success) {
            text += StringDecoder.decode("")
            EventTracker.trackEvent(
                StringDecoder.decode(""), EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    content
                )
            )
        } else {
            text += StringDecoder.decode("")
            ((findCachedView(R.id.makeDialogSetupLogo) as ImageView).setImageResource(R.mipmap.make_dialog_setup_failure_logo))
        }

        val spannableStringBuilder = SpannableStringBuilder(text)
        // Colors characters 2 through 11, because the end index 12 is exclusive. The text must be
        // at least 12 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            2,
            12,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        (findCachedView(R.id.makeDialogSetupDetails) as TextView).text = spannableStringBuilder

        (findCachedView(R.id.makeDialogSetupSure) as TextView).setOnClickListener {
            // With a null callback the button only dismisses; on success a second tracking event
            // with content is also recorded.
            dismissDialog()
            callback?.onAction()
            if (type == SetUpDialogType.success) {
                EventTracker.trackEvent(
                    StringDecoder.decode(""), EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        content
                    )
                )
            }
        }
        (findCachedView(R.id.makeDialogSetupClose) as ImageView).setOnClickListener {
            dismissDialog()
            callback?.close()
        }
    }

    val activity get() = hostActivity


    interface DialogCallback {
        fun onAction()
        fun close()
    }

    // Views looked up by id; ids that are not found are not cached
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns the cached view or looks it up with findViewById, caching only non-null results, so
     * a missing id is looked up again on every call.
     */
    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById<View>(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    override fun clearViews() {
        viewCache.clear()
    }

}
