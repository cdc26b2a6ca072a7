/*
 * Shows a centered popup after a widget is saved, at most the screen width minus 48dp wide.
 * onCreate builds a two-colour message and wires three clicks, and each click first logs a
 * tracking event carrying the widget's source and code. Close dismisses the popup, the message
 * opens the guide, and check launches MyAppWidgetAct and then dismisses. One companion flag,
 * shared by all instances, is set on show and cleared on dismiss; isShown reads it and setShown
 * overwrites it.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct
import kotlinx.android.synthetic.main.dialog_save_widget_success_and_guide.view.*
import unnamed.AppNavigator
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.WidgetCode

@SuppressLint("ViewConstructor")
class SaveWidgetSuccessAndGuideDialog(
    context: Context,
    private val widgetInfo: WidgetCode
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_widget_success_and_guide
    }

    override fun getMaxWidth(): Int {
        // For example, at density 3 on a 1080px-wide screen, 48dp is 144px, so the maximum width
        // is 936px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    override fun onCreate() {
        super.onCreate()
        // The message has two appended parts, each with its own foreground colour.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        SpanUtils.with(tvMessage)
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()

        tvClose.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widgetInfo.source,
                    widgetInfo.widgetCode
                )
            )
            dismiss()
        }
        // This click leaves the popup open behind the guide.
        tvMessage.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widgetInfo.source,
                    widgetInfo.widgetCode
                )
            )
            AppNavigator.openGuide(context)
        }
        tvCheck.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widgetInfo.source,
                    widgetInfo.widgetCode
                )
            )
            // The activity is started first, and then the popup closes.
            MyAppWidgetAct.LAUNCHER.start(context)
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        shown = true
    }

    override fun onDismiss() {
        super.onDismiss()
        shown = false
    }

    companion object {
        /**
         * The flag lives in the companion, so one flag serves every instance and dismissing any
         * instance clears it.
         */
        private var shown = false

        fun isShown(): Boolean {
            return shown
        }

        fun setShown(value: Boolean) {
            shown = value
        }
    }
}
