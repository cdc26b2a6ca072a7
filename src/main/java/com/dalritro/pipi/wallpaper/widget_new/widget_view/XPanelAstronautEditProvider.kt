/*
 * Drives the editable preview of the XPanel astronaut widget. bindView gathers the layout's
 * TextViews, lays the saved XPanelConfig over the per-code defaults, applies text and background
 * colors, and fills the status rows from one device status read. The apply methods write into
 * currentConfig, which getConfigJson serializes, while initialConfig only supplies the fallback
 * colors handed to the color appliers. Text coloring depends on textViews being filled by
 * bindView, so applyTextColor called earlier changes only the stored config.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.BatteryInfo
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetUtils
import unnamed.WidgetConfig2

/**
 * XPanel 宇航员编辑
 */
class XPanelAstronautEditProvider(widget: WidgetConfig2) : BaseEditProvider(widget) {

    /**
     * Defaults for this widget code. They are read only as the fallback colors inside
     * applyBackgroundColor and applyTextColor.
     */
    private var initialConfig: XPanelConfig = XPanelConfig.forWidgetCode(widget.code)
    private var currentConfig: XPanelConfig = XPanelConfig.forWidgetCode(widget.code)
    /**
     * Filled in bindView, and every entry is recolored by applyTextColor.
     */
    private val textViews = mutableListOf<TextView>()

    override fun getLayoutRes(styleId: String): Int {
        return when {
            styleId == WidgetType.XPanel_Astronaut_42.code -> R.layout.view_xpanel_astronaut_42_1_layer_preview
            styleId == WidgetType.XPanel_Astronaut_44.code -> R.layout.view_xpanel_astronaut_44_1_layer_preview
            else -> R.layout.view_xpanel_astronaut_22_1_layer_preview
        }
    }

    /**
     * Accepts every style id; getLayoutRes sends any id it does not list to the 22 layout.
     */
    override fun isSupported(styleId: String): Boolean {
        return true
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(currentConfig.textColor),
            EditConfig.BackgroundColor(currentConfig.backgroundColor),
            EditConfig.Alpha(currentConfig.alpha)
        )
    }

    override fun bindView(context: Context) {
        // Has to run before applyTextColor below, which recolors only the views already collected.
        WidgetUtils.collectTextViews(rootView, textViews)
        val parsed = widgetEntity.parseConfig(XPanelConfig::class.java)
        // When parseConfig returns null, currentConfig keeps the defaults for the code.
        if (parsed != null) {
            currentConfig = parsed
        }
        // Only text and background color are reapplied here. Alpha changes only when applyAlpha is
        // called.
        applyTextColor(currentConfig.textColor)
        applyBackgroundColor(currentConfig.backgroundColor)

        // The status is read once and the same value is passed to all five updaters, so every row
        // reflects one reading.
        val deviceStatus = NewAppWidgetManager.getDeviceStatusFlow()
        updateWifi(deviceStatus)
        updateCellularIcon(deviceStatus)
        updateBattery(deviceStatus)
        updateBluetooth(deviceStatus)
        updateStorage(deviceStatus)
    }

    /**
     * 递归收集 TextView，返回非 ViewGroup 子 View 的数量
     */
    private fun collectTextViews(view: View?): Int {
        if (view == null) {
            return 0
        }
        if (view !is ViewGroup) {
            if (view is TextView) {
                textViews.add(view)
            }
            return 1
        }
        var count = 0
        var i = 0
        while (i < view.childCount) {
            val child = view.getChildAt(i)
            if (child is ViewGroup) {
                count += collectTextViews(view.getChildAt(i))
            } else {
                if (child is TextView) {
                    textViews.add(child)
                }
                count++
            }
            i++
        }
        return count
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // The choice is stored before drawing. The lambda paints imgBg with the default color
        // parsed from its string form, and Color.parseColor throws on a malformed string.
        currentConfig.backgroundColor = choose
        val imgBg = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.imgBg)
        val context = rootView.context
        BackgroundColorApplier.applyBackgroundColor(context, imgBg, choose) {
            imgBg.setBackgroundColor(Color.parseColor(initialConfig.backgroundColor.color))
        }
    }

    override fun applyTextColor(bean: ColorBean) {
        currentConfig.textColor = bean
        // Every collected TextView gets the chosen color, with the default text color passed as
        // its fallback.
        textViews.forEach { textView ->
            TextColorApplier.applyTextColor(textView, bean) {
                textView.setTextColor(initialConfig.textColor.color)
            }
        }
    }

    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        currentConfig.alpha = alpha
        // If imgBg is absent from the layout, only the stored alpha changes.
        val imgBg = rootView.findViewById<android.widget.ImageView>(com.dream.tmbz.R.id.imgBg)
        if (imgBg != null) {
            ImageAlphaApplier.applyAlpha(imgBg, alpha)
        }
    }

    override fun getConfigJson(): String {
        // Serializes currentConfig, which holds the values set by the apply methods on top of
        // either the saved config or the defaults.
        return GsonUtils.toJson(currentConfig)
    }

    /**
     * 更新剩余空间
     */
    private fun updateStorage(status: BatteryInfo) {
        val tvLastStorage = rootView.findViewById<TextView>(R.id.tvLastStorage)
        // Each label is a decoded prefix followed by the formatted byte count. The safe calls skip
        // a layout that lacks the view.
        tvLastStorage?.text = StringDecoder.decode("") + WidgetUtils.formatFileSize(status.totalSpace.available)
        val tvTotalStorage = rootView.findViewById<TextView>(R.id.tvTotalStorage)
        tvTotalStorage?.text = StringDecoder.decode("") + WidgetUtils.formatFileSize(status.totalSpace.total)
        val pbStorage = rootView.findViewById<CircularProgressBar>(R.id.pbStorage)
        // Gives the share of space still available as a percentage, so 32 available out of 128
        // total gives 25f. Because the division is done in floats, a total of zero gives NaN or
        // Infinity instead of throwing.
        val scale =  status.totalSpace.available * 100f / status.totalSpace.total
        pbStorage?.progress = scale
    }

    /**
     * 更新蓝牙状态
     */
    private fun updateBluetooth(status: BatteryInfo) {
        val ivBluetooth = rootView.findViewById<ImageView>(R.id.ivBluetooth)
        val tvBluetooth = rootView.findViewById<TextView>(R.id.tvBluetooth)
        // status.isVisible picks between the _2 and _6 images. The label text comes from
        // StringDecoder in both branches.
        if (status.isVisible) {
            ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_2)
            tvBluetooth?.text = StringDecoder.decode("")
        } else {
            ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_6)
            tvBluetooth?.text = StringDecoder.decode("")
        }
    }

    /**
     * 更新电量
     */
    private fun updateBattery(status: BatteryInfo) {
        // storageIndex is used directly as the level. For example, 80 sets the bar to 80 and shows
        // "80%".
        val level = status.storageIndex
        val pbBattery = rootView.findViewById<ProgressBar>(com.dream.tmbz.R.id.pbBattery)
        pbBattery?.progress = level
        val tvBattery = rootView.findViewById<android.widget.TextView>(com.dream.tmbz.R.id.tvBattery)
        tvBattery?.text = "$level%"
    }

    /**
     * 更新WiFi状态
     */
    private fun updateWifi(status: BatteryInfo) {
        val ivWifi = rootView.findViewById<ImageView>(R.id.ivWifi)
        val tvWifi = rootView.findViewById<TextView>(R.id.tvWifi)
        // status.isPinned picks the _3 image, and otherwise the _7 image is shown. A missing view
        // is skipped through the safe calls.
        if (status.isPinned) {
            ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_3)
            tvWifi?.text = StringDecoder.decode("")
        } else {
            ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_7)
            tvWifi?.text = StringDecoder.decode("")
        }
    }

    /**
     * 更新蜂窝网络图标
     */
    private fun updateCellularIcon(status: BatteryInfo) {
        val ivCellular = rootView.findViewById<ImageView>(R.id.ivCellular)
        val tvCellular = rootView.findViewById<TextView>(R.id.tvCellular)
        // status.isEnabled picks the _1 image, and otherwise the _5 image is shown. This follows
        // the same pattern as the other status rows.
        if (status.isEnabled) {
            ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_1)
            tvCellular?.text = StringDecoder.decode("")
        } else {
            ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_5)
            tvCellular?.text = StringDecoder.decode("")
        }
    }
}
