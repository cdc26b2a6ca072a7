/*
 * Builds and refreshes the view for battery-style widgets, choosing layout and behaviour by the
 * widget entity's code. createView inflates one of six layouts (or an empty FrameLayout for any
 * other code), stores it in rootView and replaces widgetData. It must run before the update
 * methods, which return early or skip their work while rootView is null. Each update method then
 * finds child views by id in that stored view and applies battery level, text colour, background
 * colour or background alpha, but only for the codes it lists. Battery values are read from
 * NewAppWidgetManager's device status flow at the moment of each call.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity

/**
 * widgetData is a var because createView overwrites it, so the update methods act on the code last
 * passed to createView, not necessarily on the constructor value.
 */
class BatteryViewLogic(private var widgetData : WidgetEntity) {

    var rootView: View? = null

    /**
     * Only the two expression layouts and the tea bear layout get the alpha on ivBg; any other
     * code, or a layout without ivBg, is left unchanged.
     */
    fun updateBackgroundLevel(backgroundLevel: Int) {
        if (widgetData.code in listOf(
                WidgetType.XPanel_Expression_12.code,
                WidgetType.XPanel_Expression_21.code,
                WidgetType.XPanel_Mlik_TEA_BEAR_22.code
            )
        ) {
            val ivBg = rootView?.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
            ImageAlphaApplier.applyAlpha(ivBg, backgroundLevel)
        }
    }

    fun updateTextColor(colorBean: ColorBean) {
        val textView =
            rootView?.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery)
        val rightBackgroundTextView = rootView?.findViewById<TextView>(R.id.tvPre)
        // The config is rebuilt from the current code on every call, and its textColor is what the
        // tvBattery block below sets.
        val batteryCustomConfig = BatteryCustomConfig.create(widgetData.code)
        textView?.let {
            // The lambda is handed to TextColorApplier together with colorBean, and the applier
            // decides whether it runs.
            TextColorApplier.applyTextColor(
                textView,
                colorBean
            ) {
                // 文本颜色
                textView.setTextColor(batteryCustomConfig.textColor.color)
            }
        }
        // Layouts without tvPre give null here, so this whole block is skipped for them.
        rightBackgroundTextView?.let {
            TextColorApplier.applyTextColor(
                rightBackgroundTextView,
                colorBean
            ) {
                if (widgetData.code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {
                    // 奶茶熊
                    rightBackgroundTextView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    rightBackgroundTextView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
    }

    fun updateBackgroundColor(choose: BackgroundColorChoose) {
        // Pill is listed here but not in updateBackgroundLevel, so a Pill background takes colour
        // changes but no alpha changes.
        if (widgetData.code in listOf(
                WidgetType.XPanel_Pill.code,
                WidgetType.XPanel_Expression_12.code,
                WidgetType.XPanel_Expression_21.code,
                WidgetType.XPanel_Mlik_TEA_BEAR_22.code
            )
        ) {
            val ivBg = rootView ?: return
            val ctx = ivBg.context
            val ivBgImage = ivBg.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
            // In this block Pill and tea bear get back their own mipmap backgrounds, while the two
            // expression layouts become transparent.
            BackgroundColorApplier.applyBackgroundColor(
                ctx,
                ivBgImage,
                choose
            ) {
                // 背景色
                if (widgetData.code == WidgetType.XPanel_Pill.code) {
                    ivBgImage.setBackgroundResource(R.mipmap.bg_widget_power_pill_22_3)
                } else if (widgetData.code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {
                    ivBgImage.setBackgroundResource(R.mipmap.bg_widget_milk_tea_bear_22_1)
                } else {
                    ivBgImage.setBackgroundResource(android.R.color.transparent)
                }
            }
        }
    }

    fun updateBatteryLevel() {
        val rootView = this.rootView ?: return
        val ctx = rootView.context
        val flow = NewAppWidgetManager.getDeviceStatusFlow()
        // Codes not listed, including those that got the empty FrameLayout, fall through with no
        // update.
        when (widgetData.code) {
            WidgetType.XPanel_Strange_Face.code,
            WidgetType.XPanel_Panda.code,
            WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> {
                // For example, storageIndex 57 shows "57%" and sets the ivStatus drawable level to
                // 57, which a level-based drawable can use to pick its image.
                rootView.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery).text =
                    "${flow.storageIndex}%"
                rootView.findViewById<ImageView>(R.id.ivStatus)
                    .setImageLevel(flow.storageIndex)
            }

            WidgetType.XPanel_Pill.code -> {
                // The Pill layout shows the bare number, with no percent sign.
                rootView.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery).text =
                    "${flow.storageIndex}"
                rootView.findViewById<SimpleHorizontalProgressBar>(com.dream.tmbz.R.id.pbBattery).apply {
                    // Below 20 the second drawable is used: 19 gives progress2, while 20 gives
                    // progress1.
                    setProgressBarDrawable(
                        if (flow.storageIndex < 20)
                                ContextCompat.getDrawable(ctx, R.drawable.bg_widget_power_pill_progress2)
                            else
                                ContextCompat.getDrawable(ctx, R.drawable.bg_widget_power_pill_progress1)
                    )
                    setProgress(flow.storageIndex)
                }
            }

            // The expression layouts show no battery text; only the appBar1 drawable level
            // changes.
            WidgetType.XPanel_Expression_12.code,
            WidgetType.XPanel_Expression_21.code ->
                rootView.findViewById<ImageView>(R.id.appBar1)
                    .setImageLevel(flow.storageIndex)
        }
    }

    fun createView(context: Context, code: WidgetEntity): View {
        // The parameter named code is a WidgetEntity, and its code field selects the layout.
        val contentView = when (code.code) {
            WidgetType.XPanel_Strange_Face.code ->
                LayoutInflater.from(context).inflate(R.layout.view_widget_strange_face_power_22_1, null)
            WidgetType.XPanel_Panda.code ->
                LayoutInflater.from(context).inflate(R.layout.view_widget_panda_power_22_1, null)
            WidgetType.XPanel_Pill.code ->
                LayoutInflater.from(context).inflate(R.layout.view_widget_power_pill_22, null)
            WidgetType.XPanel_Expression_12.code ->
                LayoutInflater.from(context).inflate(R.layout.view_widget_expression_battery_12_1, null)
            WidgetType.XPanel_Expression_21.code ->
                LayoutInflater.from(context).inflate(R.layout.view_widget_expression_battery_21_1, null)
            WidgetType.XPanel_Mlik_TEA_BEAR_22.code ->
                LayoutInflater.from(context)
                    .inflate(R.layout.view_widget_mlik_tea_bear_battery_22, null)
            else -> FrameLayout(context)
        }
        // Inflating with a null parent drops the XML root's layout params, so square params of
        // pipi_dp_140 pixels on each side are set explicitly.
        val widgetSize = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_140)
        contentView.layoutParams = ViewGroup.LayoutParams(widgetSize, widgetSize)
        // Together these two assignments make later update calls target this view and this
        // entity's code.
        rootView = contentView
        widgetData = code
        return contentView
    }

}
