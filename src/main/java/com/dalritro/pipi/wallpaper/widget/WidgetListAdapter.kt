/*
 * Binds each WidgetBean row of a paged list to its name, preview image and an add button, and
 * handles taps on that button. A tap first logs analytics events, then takes one of two paths
 * chosen by the constructor properties: with a position other than -1 it records the widget for
 * that slot and passes 300 to resultCallback, otherwise it tries to pin the widget on supported
 * systems or shows a setup tutorial dialog. The properties are mutable and are read when the
 * button is tapped, not when the row is bound, so changing them also affects rows already on
 * screen.
 */
package com.dalritro.pipi.wallpaper.widget

import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.RomUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.ActivityTracker
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.Callback2
import unnamed.DialogHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * A position of -1 means no target slot was given; themeBean and widgetInfo only decide which
 * events are logged and with which parameters.
 */
class WidgetListAdapter(
    var position: Int = -1,
    var resultCallback: Callback2<Int>? = null,
    var themeBean: ThemeBean? = null,
    var widgetInfo: WidgetInfoBean? = null
) : BaseQuickAdapter<WidgetBean, BaseViewHolder>(R.layout.item_widget_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WidgetBean) {
        holder.itemView.findViewById<TextView>(R.id.tvWidgetName).text = item.name ?: StringDecoder.decode("")

        // No load is started when previewUrl is null, so the ImageView is left as it is.
        item.previewUrl?.let {
            Glide.with(this.context).load(it)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgWidgetPre))
        }
        // The listener is set again on every bind, so it always captures the item shown in this
        // row.
        holder.itemView.findViewById<TextView>(R.id.tvAddWidget).setOnClickListener {
            // This event fires on every tap, and the theme id becomes an empty string when there
            // is no theme.
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    themeBean?.id?.toString() ?: ""
                )
            )
            // This event is logged only when neither a theme nor widget info was supplied; it
            // records the size as columns by rows, so colNum 4 and rowNum 2 give "4*2".
            if (themeBean == null && widgetInfo == null) {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.createParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        "${item.colNum}*${item.rowNum}",
                        item.code ?: ""
                    )
                )
            }
            // When a slot was supplied, no pinning or tutorial happens in this branch.
            if (position != -1) {
                ActivityTracker.trackWidgetAdded(this.context, position, item)
                resultCallback?.call(300)
            } else {
                if (widgetInfo != null) {
                    // The sub-widget codes are joined into one parameter, with null codes written
                    // as empty strings.
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.createParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            widgetInfo?.subWidgets?.joinToString(StringDecoder.decode("")) { it.widgetCode ?: "" } ?: "",
                            item.code ?: "",
                            widgetInfo?.widgetCode ?: ""
                        )
                    )
                }
                // Pinning or the tutorial follows whether or not the widgetInfo event was logged.
                addWidgetByRom(item)
            }
        }
    }

    private fun requestPinWidget(item: WidgetBean) {
        // The same resultCallback is handed on, so the pin result reaches the caller through it.
        ActivityTracker.requestPinWidget(this.context, item, resultCallback)
    }

    // Pinning is only attempted on API 26+ for the listed ROMs; everything else gets the tutorial dialog.
    private fun addWidgetByRom(item: WidgetBean) {
        // Below API 26 (O) the tutorial is always shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Pinning is tried for Huawei, for Oppo, or for a ROM whose name equals the decoded
            // constant.
            if (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.decode("") == RomUtils.getRomInfo().name) {
                requestPinWidget(item)
            } else {
                showSetupTutorial()
            }
        } else {
            showSetupTutorial()
        }
    }

    private fun showSetupTutorial() {
        DialogHelper.Builder(this.context).setDialog(ThemeSetupTutorialDialog(this.context)).show()
    }
}
