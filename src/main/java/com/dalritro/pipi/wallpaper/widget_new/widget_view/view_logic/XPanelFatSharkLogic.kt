/*
 * Pushes device status and colour choices into the views of the XPanel_Fat_Shark widget variants
 * (codes 22, 42 and 44). updateWidgetView reads one StorageState snapshot and hands it to the
 * per-feature updaters, which pick icons from flags and write labels only for some codes.
 * updateTextColors only walks the views cached by collectTextViews, so that call must come first.
 * Background tint and colour both act on the ivBg image view.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import kotlin.math.ceil

import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.StorageState
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

class XPanelFatSharkLogic {
    /**
     * Cache filled by collectTextViews; while it is empty, updateTextColors changes nothing.
     */
    private val textViews: MutableList<TextView> = mutableListOf()
    /**
     * Ids whose default text colour is white; three come from the com.dream.tmbz resource class.
     */
    private val timeIds = listOf(
        com.dream.tmbz.R.id.tvTime,
        com.dream.tmbz.R.id.tvDate,
        com.dream.tmbz.R.id.tvBattery,
        R.id.tvBrightness,
        R.id.tvWeekDay
    )

    /**
     * Storage and network ids each get a fixed parsed colour, and the when checks timeIds first,
     * so an id in several lists takes the first match.
     */
    private val storageIds = listOf(
        R.id.tvStorage,
        R.id.tvLastStorage,
        R.id.tvMemory,
        R.id.tvLastMemory
    )

    private val networkIds = listOf(
        R.id.tvBluetoothTitle,
        R.id.tvBluetooth,
        R.id.tvCellularTitle,
        R.id.tvCellular,
        R.id.tvWifiTitle,
        R.id.tvWifi
    )

    // Formats "available/total" in whole gigabytes, followed by the unit suffix
    private fun formatUsage(available: Long, total: Long): String {
        val gb = 1073741824L
        // Long division drops the fraction before ceil runs, so 6,000,000,000 bytes shows as 5.
        val availableGb = available / gb
        val totalGb = total / gb
        return "${ceil(availableGb.toDouble()).toInt()}/${ceil(totalGb.toDouble()).toInt()}" + StringDecoder.decode("")
    }

    fun setBackgroundTint(view: View, tint: Int) {
        val bg = view.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        // findViewById returns null when the layout has no ivBg, and then the tint is skipped.
        if (bg != null) {
            ImageAlphaApplier.applyAlpha(bg, tint)
        }
    }

    fun updateBatteryAndUsage(
        view:View,
        data: WidgetEntity,
        it: StorageState,
    ){
        //电量
        view.findViewById<SimpleHorizontalProgressBar>(R.id.ivBattery).setProgress(it.storageIndex)
        // The bar and the percent text both come from storageIndex, so the label reads like "80%".
        view.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery).text = "${it.storageIndex}%"
        //内存
        if (data.code == WidgetType.XPanel_Fat_Shark_44.code) {
            // The ring shows the used share, for example 2 available of 8 total gives 100 - 25 =
            // 75. A zero total makes the float division non-finite.
            view.findViewById<CircularProgressBar>(R.id.pbMemory).progress = 100 - it.availableSpace.available * 100f / it.availableSpace.total
            view.findViewById<TextView>(R.id.tvLastMemory).text =
                formatUsage(it.availableSpace.available, it.availableSpace.total)
        }
        //存储
        if (data.code == WidgetType.XPanel_Fat_Shark_42.code || data.code == WidgetType.XPanel_Fat_Shark_44.code) {
            // Storage is drawn for codes 42 and 44; code 22 skips both rings.
            view.findViewById<CircularProgressBar>(R.id.pbStorage).progress = 100 - it.totalSpace.available * 100f / it.totalSpace.total
            view.findViewById<TextView>(R.id.tvLastStorage).text =
                formatUsage(it.totalSpace.available, it.totalSpace.total)
        }
    }
    fun updateWidgetView(view: View, data: WidgetEntity) {
        // One status snapshot is shared by every updater below, so all parts of the widget show
        // the same reading.
        val status = NewAppWidgetManager.getDeviceStatusFlow()
        // Code 22 only gets battery and usage, while the other codes also get the wifi, cellular,
        // brightness and bluetooth updates.
        if (data.code != WidgetType.XPanel_Fat_Shark_22.code) {
            updateWifi(view, data, status)
            updateCellular(view, data, status)
            updateBrightness(view, data, status)
            updateBluetooth(view, data, status)
        }
        updateBatteryAndUsage(view, data, status)
    }



    fun updateBrightness(view: View, data: WidgetEntity, it: StorageState) {
        //亮度
        view.findViewById<ImageView>(R.id.ivBrightness).setImageResource(
            if (it.storageLimit > 0) R.mipmap.img_widget_xpanel_fat_shark_light
            else R.mipmap.img_widget_xpanel_fat_shark_light_open
        )
        // Any storageLimit above zero picks the plain light icon, and zero or below picks the
        // "open" one. The percent label is written only for code 42.
        if (data.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvBrightness).text = "${it.storageLimit}%"
        }
    }




    fun updateTextColors(
        bean: ColorBean,
        data: WidgetEntity
    ) {
        // Gives the fallback text colour for ids found in none of the three lists.
        val config = XPanelConfig.forWidgetCode(data.code)
        textViews.forEach { textView ->
            TextColorApplier.applyTextColor(textView, bean) {
                textView.setTextColor(
                    when (textView.id) {
                        in timeIds -> Color.WHITE
                        in storageIds -> Color.parseColor(StringDecoder.decode(""))
                        in networkIds -> Color.parseColor(StringDecoder.decode(""))
                        else -> config.textColor.color
                    }
                )
            }
        }
    }

    fun updateBluetooth(
        view: View,
        data: WidgetEntity,
        it: StorageState
    ) {
        //蓝牙
        val bluetoothImg = view.findViewById<ImageView>(R.id.ivBluetooth)
        // Only code 42 shows a text label; the icon below is set for every code that reaches this
        // method.
        if (data.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvBluetooth).text =
                StringDecoder.decode(if (it.isVisible) "" else "")
        }
        if (it.isVisible) {
            bluetoothImg.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_blueteeth_open)
        } else {
            bluetoothImg.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_blueteeth)
        }
    }

    fun updateBackgroundColor(view: View, choose: BackgroundColorChoose, data: WidgetEntity) {
        val context = view.context
        // Returns without changes when the layout lacks ivBg.
        val bg = view.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
        val tips = XPanelConfig.forWidgetCode(data.code)

        BackgroundColorApplier.applyBackgroundColor(context, bg, choose) {
            // The config colour is a string, so it is parsed before being set on the view.
            bg.setBackgroundColor(Color.parseColor(tips.backgroundColor.color))
        }
    }

    fun updateWifi(
        view: View,
        data: WidgetEntity,
        it: StorageState
    ) {
        val wifiImg = view.findViewById<ImageView>(R.id.ivWifi)
        if (data.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvWifi).text =
                StringDecoder.decode(if (it.isPinned) "" else "")
        }
        // Wifi state is read from isPinned, and true picks the "open" icon.
        if (it.isPinned) {
            wifiImg.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_wifi_open)
        } else {
            wifiImg.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_wifi)
        }
    }


    fun collectTextViews(view: View) {
        // Clearing first stops repeat calls from adding the same views twice.
        textViews.clear()
        val collectedViews = mutableListOf<TextView>()
        WidgetUtils.collectTextViews(view, collectedViews)
        textViews.addAll(collectedViews)
    }

    fun updateCellular(
        view: View,
        data: WidgetEntity,
        it: StorageState
    ) {
        //数据
        val cellStatusImg = view.findViewById<ImageView>(R.id.ivCellular)
        if (data.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvCellular).text =
                StringDecoder.decode(if (it.isEnabled) "" else "")
        }
        // Cellular state is read from isEnabled, and true picks the "open" 4g icon. The label
        // above changes only for code 42.
        if (it.isEnabled) {
            cellStatusImg.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_4g_open)
        } else {
            cellStatusImg.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_4g)
        }
    }
}
