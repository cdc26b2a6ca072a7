/*
 * Binds a device-status panel widget's inflated view and writes battery, storage, brightness,
 * Wi-Fi, cellular and Bluetooth state into its child views, along with background and text
 * styling. bind must run first: it stores the root view and caches every TextView under it, and
 * the view-updating methods do nothing before that. refresh reads one StorageState snapshot and
 * hands it to each per-feature update method. Those methods store each status title's on/off state
 * in the view tag, which updateTextColors later reads to leave switched-off titles in their
 * inactive color.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.DeviceUtils
import com.dream.tmbz.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.WidgetEntity
import unnamed.WidgetUtils
import unnamed.StringDecoder
import unnamed.StorageState
import unnamed.ImageAlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.TextColorApplier

/**
 * Replaced on every bind; its code decides which layout variant gets special handling in the
 * update methods and refresh.
 */
class XPanelCoolViewLogic(private var widgetConfig: WidgetEntity) {
    var rootView: View? = null


    /**
     * Filled only by bind, so it stays empty, and updateTextColors recolors nothing, until a view
     * is bound.
     */
    private val textViews = mutableListOf<TextView>()
    /**
     * Both colors are parsed once at construction and serve as the on/off state colors and as
     * fallbacks for text color and resolveColor.
     */
    private val activeColor = Color.parseColor(StringDecoder.emptyString(""))
    private val inactiveColor =
        Color.parseColor(StringDecoder.emptyString(""))

    /**
     * Divides by 1024 per step and moves to the next unit until the value drops below 1024 or the
     * last unit is reached, then drops the fraction. Example: 3,221,225,472 becomes 3,145,728,
     * then 3,072, then 3, with unitIndex 3; 1,572,864 becomes 1,536, then 1.5, which prints as 1.
     */
    private fun formatSize(bytes: Long): String {
        val units = arrayOf(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString("")
        )
        var size = bytes.toDouble()
        var unitIndex = 0
        while (size >= 1024 && unitIndex < units.size - 1) {
            size /= 1024
            unitIndex++
        }
        return String.format(StringDecoder.emptyString(""), size.toInt(), units[unitIndex])
    }

    fun updateBackground(choose: BackgroundColorChoose) {
        val rv = rootView ?: return
        // A missing root or background view makes the call a silent no-op.
        val imgBgView = rv.findViewById<ImageView>(R.id.ivBg) ?: return
        // The lambda restores the layout's default mipmap background; BackgroundColorApplier
        // decides when it runs.
        BackgroundColorApplier.applyBackgroundColor(rv.context, imgBgView, choose) {
            imgBgView.setBackgroundResource(com.dalritro.pipi.wallpaper.R.mipmap.bg_widget_xpanel_cool_22_2)
        }
    }

    fun updateTextColors(bean: ColorBean) {
        val skipIds = mutableListOf<Int>(
            com.dalritro.pipi.wallpaper.R.id.tvWifiTitle,
            com.dalritro.pipi.wallpaper.R.id.tvRemainingBattery,
            com.dalritro.pipi.wallpaper.R.id.tvCellularTitle,
            com.dalritro.pipi.wallpaper.R.id.tvBluetoothTitle
        )
        // A title whose tag was never set has a null tag, which is not false, so it is still
        // recolored; the battery title fails both clauses and is never touched.
        textViews.forEach {
            // Status titles that are switched off keep their inactive color; remaining battery is never recolored
            if (!skipIds.contains(it.id) ||
                (it.id != com.dalritro.pipi.wallpaper.R.id.tvRemainingBattery && it.tag != false)
            ) {
                TextColorApplier.applyTextColor(it, bean) {
                    it.setTextColor(activeColor)
                }
            }
        }
    }

    fun updateBluetooth(mo: StorageState) {
        // The XPanel_Cool_22 variant leaves all Bluetooth views as they are, so its Bluetooth
        // title never gets a tag.
        if (widgetConfig.code == WidgetType.XPanel_Cool_22.code) return
        rootView?.let { rv ->
            // 状态指示
            val statusIcon = rv.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivBluetooth)
            val statusText = rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBluetoothTitle)
            statusIcon.isSelected = mo.isVisible
            statusText.setTextColor(if (mo.isVisible) activeColor else inactiveColor)
            // Records the state so updateTextColors can tell whether this title is switched on;
            // the Cellular and Wi-Fi methods do the same for their titles.
            statusText.tag = mo.isVisible


            // 文本信息
            rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBluetooth)?.let { tv ->
                tv.setTextColor(if (mo.isVisible) activeColor else inactiveColor)
                tv.text =
                    StringDecoder.emptyString(if (mo.isVisible) "" else "")
            }
        }
    }

    fun updateCellular(mo: StorageState) {
        rootView?.let { rv ->
            // 状态指示
            val statusIcon = rv.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivCellular)
            val statusText = rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvCellularTitle)
            statusIcon.isSelected = mo.isEnabled
            statusText.setTextColor(if (mo.isEnabled) activeColor else inactiveColor)
            statusText.tag = mo.isEnabled

            // 文本信息
            rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvCellular)?.let { tv ->
                tv.setTextColor(if (mo.isEnabled) activeColor else inactiveColor)
                tv.text =
                    StringDecoder.emptyString(if (mo.isEnabled) "" else "")
            }
        }
    }

    fun bind(view: View, config: WidgetEntity) {
        rootView = view
        // Clearing first stops a rebind from keeping views of the previously bound layout.
        textViews.clear()


        textViews.addAll(mutableListOf<TextView>().also {
            WidgetUtils.collectTextViews(rootView, it)
        })
        widgetConfig = config
    }

    fun resolveColor(bean: ColorBean): Int {
        // A disabled bean falls back to the active color; otherwise its own color is used as is.
        return if (bean.disable) activeColor else bean.color
    }

    fun updateBattery(mo: StorageState) {
        rootView?.let { rv ->
            rv.findViewById<ImageView>(R.id.pbBattery).setImageLevel(mo.storageIndex)
            rv.findViewById<TextView>(R.id.tvBattery).text = "${mo.storageIndex}%"
            // Shows the used share of space, for example 25 available of 100 total gives 100 -
            // 2500 / 100 = 75.
            rv.findViewById<CircularProgressBar>(com.dalritro.pipi.wallpaper.R.id.pbStorage).progress =
                100f - mo.totalSpace.available * 100f / mo.totalSpace.total
            rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvLastStorage).text =
                formatSize(mo.totalSpace.available)
        }
    }

    fun updateBrightness(mo: StorageState) {
        // Brightness text is not written for the XPanel_Cool_22 variant.
        if (widgetConfig.code == WidgetType.XPanel_Cool_22.code) return
        rootView?.let { rv ->
            rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBrightness).text =
                "${mo.storageLimit}%"
        }
    }

    fun updateBackgroundAlpha(alpha: Int) {
        val rv = rootView ?: return
        rv.findViewById<ImageView>(R.id.ivBg)?.let {
            ImageAlphaApplier.applyAlpha(it, alpha)
        }
    }

    fun updateWifi(mo: StorageState) {
        rootView?.let { rv ->
            // 状态指示
            val statusIcon = rv.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivWifi)
            val statusText = rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvWifiTitle)
            statusIcon.isSelected = mo.isPinned
            statusText.setTextColor(if (mo.isPinned) activeColor else inactiveColor)
            statusText.tag = mo.isPinned

            // 文本信息
            rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvWifi)?.let { tv ->
                tv.setTextColor(if (mo.isPinned) activeColor else inactiveColor)
                tv.text = StringDecoder.emptyString(if (mo.isPinned) "" else "")
            }
        }
    }

    fun refresh() {
        // One snapshot feeds every section, so all of them show the same moment.
        val mo = NewAppWidgetManager.getDeviceStatusFlow()
        updateBattery(mo)
        updateCellular(mo)
        updateWifi(mo)
        updateBluetooth(mo)
        updateBrightness(mo)
        // The update calls above check rootView themselves; this check only guards the device-info
        // fields.
        val rv = rootView ?: return
        // Only the 42 and 44 variants show the ROM version and device model.
        if (widgetConfig.code == WidgetType.XPanel_Cool_42.code ||
            widgetConfig.code == WidgetType.XPanel_Cool_44.code
        ) {
            rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSystemType).text =
                WidgetUtils.getRomVersion()

            rv.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDeviceType).text =
                DeviceUtils.getModel()
        }

    }

}
