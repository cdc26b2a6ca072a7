/*
 * Renders the quick-start bar widget in five size variants chosen by widget code, defaulting to
 * the 22 layouts. Up to four configured apps are bound to custom bar views in an inflated layout.
 * That layout is styled and then rendered to a bitmap at the widget's size, and the bitmap becomes
 * the background image of the RemoteViews. Taps are wired separately on the RemoteViews: each app
 * slot launches its app's shortcut intent, and the root opens this renderer's own pending intent.
 * The inflated-layout choice and the RemoteViews-layout choice use the same code checks and must
 * stay paired.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartBarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.RecordEntity
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

class QuickStartBarAdapter(
    widgetId: Int, w: WidgetEntity
) : WidgetRenderer(widgetId, w, false) {

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, entity: RecordEntity, w: WidgetEntity
    ) {
        // Any code other than 12, 21, 42 or 44 falls through to the 22 layout.
        val inflate = LayoutInflater.from(context).inflate(
            if (w.code == WidgetType.Quick_Start_Bar_12.code) R.layout.view_widget_quick_start_bar_12_1
            else if (w.code == WidgetType.Quick_Start_Bar_21.code) R.layout.view_widget_quick_start_bar_21_1
            else if (w.code == WidgetType.Quick_Start_Bar_42.code) R.layout.view_widget_quick_start_bar_42_1
            else if (w.code == WidgetType.Quick_Start_Bar_44.code) R.layout.view_widget_quick_start_bar_44_1
            else R.layout.view_widget_quick_start_bar_22_1, null
        )
        var config = w.parseConfig(QuickStartBarConfig::class.java)
            ?: QuickStartBarConfig.forWidgetType(w.code)

        // The nullable type lets a layout lack some bar slots; the binding below uses ?. so a
        // missing slot is simply skipped.
        val appBar1 = inflate.findViewById<QuickStartAppBar?>(R.id.appBar1)
        val appBar2 = inflate.findViewById<QuickStartAppBar?>(R.id.appBar2)
        val appBar3 = inflate.findViewById<QuickStartAppBar?>(R.id.appBar3)
        val appBar4 = inflate.findViewById<QuickStartAppBar?>(R.id.appBar4)


        // The default list is used only to look up icon resource ids by package name.
        val appBarList = QuickStartWidgetHelper.getDefaultBarWidgetList()
        for ((i, item) in config.barItems.withIndex()) {
            // A package missing from the default list gives null here, so all three resource ids
            // below become 0.
            val app = appBarList.find { it.appPackName == item.appPackName }
            // The bitmap is decoded only when a file exists at getPath(); otherwise takeIf yields
            // null and bitmap stays null.
            val data = QuickStartAppBean(
                appPackName = item.appPackName,
                appName = item.appName,
                bitmap = 0.takeIf { FileUtils.isFileExists(item.getPath()) }?.let {
                    BitmapFactory.decodeFile(item.getPath())
                },
                fileUrl = item.fileUrl,
                resId = app?.resId ?: 0,
                horizontalResId = app?.horizontalResId ?: 0,
                verticalResId = app?.verticalResId ?: 0,
            )
            // Only indices 0 to 3 map to slots: with six items the last two are ignored, and with
            // three items appBar4 is left unbound.
            when (i) {
                0 -> {
                    appBar1?.bindAppBean(data)
                }

                1 -> {
                    appBar2?.bindAppBean(data)
                }

                2 -> {
                    appBar3?.bindAppBean(data)
                }

                3 -> {
                    appBar4?.bindAppBean(data)
                }
            }
        }
        // 背景样式
        if (w.code != WidgetType.Quick_Start_Bar_12.code && w.code != WidgetType.Quick_Start_Bar_21.code) {
            // This runs only for the 22, 42 and 44 variants and any fallback code; 12 and 21 keep
            // the inflated layout's own background. White is used when no configured colour is
            // applied.
            val bg = inflate.findViewById<ImageView>(R.id.ivBg)
            bg?.let { imageView ->
                BackgroundColorApplier.applyBackgroundColor(
                    inflate.context, imageView, config.backgroundColor
                ) {
                    imageView.setBackgroundColor(Color.WHITE)
                }
                ImageAlphaApplier.applyAlpha(imageView, config.alpha)
            }
        }

        // Must use the same code checks as the inflated layout, so that the click and clock ids
        // below exist in the chosen RemoteViews layout.
        val bottomView = createRemoteViews(
            context,
            if (w.code == WidgetType.Quick_Start_Bar_12.code) R.layout.layout_widget_quick_start_bar_12_1
            else if (w.code == WidgetType.Quick_Start_Bar_21.code) R.layout.layout_widget_quick_start_bar_21_1
            else if (w.code == WidgetType.Quick_Start_Bar_42.code) R.layout.layout_widget_quick_start_bar_42_1
            else if (w.code == WidgetType.Quick_Start_Bar_44.code) R.layout.layout_widget_quick_start_bar_44_1
            else R.layout.layout_widget_quick_start_bar_22_1
        )

        for ((i, item) in config.barItems.withIndex()) {

            // A null shortcut intent leaves that slot with no click handler. All slots use
            // widgetId as the request code together with FLAG_UPDATE_CURRENT.
            val pi = WidgetUtils.getShortcutIntent(item.appPackName)
                ?.let { PendingIntent.getActivity(context, widgetId, it, PendingIntent.FLAG_UPDATE_CURRENT) }
            if (pi != null) {
                when (i) {
                    0 -> {
                        bottomView.setOnClickPendingIntent(R.id.click1, pi)
                    }

                    1 -> {
                        bottomView.setOnClickPendingIntent(R.id.click2, pi)
                    }

                    2 -> {
                        bottomView.setOnClickPendingIntent(R.id.click3, pi)
                    }

                    3 -> {
                        bottomView.setOnClickPendingIntent(R.id.click4, pi)
                    }
                }
            }
        }

        // Clock text colour applies only to the 22 and 44 variants and any fallback code, and only
        // when textColor.disable is false; the other variants keep their layout colours.
        if (w.code != WidgetType.Quick_Start_Bar_12.code && w.code != WidgetType.Quick_Start_Bar_21.code && w.code != WidgetType.Quick_Start_Bar_42.code) {
            if (config.textColor.disable == false) {
                bottomView.setTextColor(R.id.textClock1, config.textColor.color)
                bottomView.setTextColor(R.id.textClock2, config.textColor.color)
                bottomView.setTextColor(R.id.textClock3, config.textColor.color)
                bottomView.setTextColor(R.id.textClock4, config.textColor.color)
            }
        }

        val size = WidgetUtils.getWidgetSizeFor(context, w)
        // Rendering happens after binding and background styling, so the bitmap includes both;
        // later changes to the inflated view would not show.
        val bitmap = WidgetUtils.renderViewToBitmap(inflate, size[0], size[1])
        bottomView.setImageViewBitmap(R.id.bg, bitmap)
        bottomView.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))

        // bottomView is pushed directly, with no animation container, unlike the avatar widget.
        appWidgetManager.updateAppWidget(widgetId, bottomView)
    }
}
