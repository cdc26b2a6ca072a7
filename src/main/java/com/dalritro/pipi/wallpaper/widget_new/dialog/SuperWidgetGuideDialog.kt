/*
 * A centered popup shows four guide steps and lets the user either close it or continue to a
 * guide. onCreate fills the step texts, colors parts of steps 2 to 4 with spans, and then wires
 * the two buttons. Both buttons send a tracking event carrying the recordSource and widgetCode
 * passed to the constructor, then dismiss the popup. The check button also calls
 * AppNavigator.openGuide first.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AppNavigator
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 超级组件引导弹窗
 */
@SuppressLint("ViewConstructor")
class SuperWidgetGuideDialog(context: Context, private val recordSource: String, private val widgetCode: String) :
    BaseCenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_super_widget_guide
    }

    override fun getMaxWidth(): Int {
        // The width is capped at the screen width minus 48dp. For example, a 1080px screen at
        // density 3 gives 1080 − 144 = 936px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f);
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvStep1).text = StringDecoder.decode("")
        // In each SpanUtils chain, setForegroundColor styles the segment appended just before it,
        // and create() writes the result into the TextView.
        SpanUtils.with(findViewById<TextView>(R.id.tvStep2))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.BLACK)
            .create()

        // Step 3 ends with the app name from resources, shown in black.
        SpanUtils.with(findViewById<TextView>(R.id.tvStep3))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append("${context.getString(R.string.app_name)}")
            .setForegroundColor(Color.BLACK)
            .create()


        // Step 4 alternates segments: colored, then black, then colored again.
        SpanUtils.with(findViewById<TextView>(R.id.tvStep4))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.BLACK)
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()


        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            // The event includes the constructor's recordSource and widgetCode, so each close is
            // recorded with the caller's values.
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    recordSource,
                    widgetCode
                )
            )
            dismiss()
        }

        findViewById<TextView>(R.id.tvCheck).setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    recordSource,
                    widgetCode
                )
            )
            // The guide is opened from the popup's context before dismiss runs.
            AppNavigator.openGuide(context)
            dismiss()
        }
    }

}
