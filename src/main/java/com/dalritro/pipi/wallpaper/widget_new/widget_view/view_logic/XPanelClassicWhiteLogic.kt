/*
 * Drives an X-panel classic widget view from device status. bindView stores the inflated root and
 * gathers its TextViews. refresh then takes one status snapshot from NewAppWidgetManager and
 * passes it to the wifi, cellular, storage, brightness and Bluetooth updaters. The color and alpha
 * updaters restyle the background ImageView and the gathered texts, falling back to the current
 * XPanelConfig colors. Every method that touches views returns early while rootView is null, so
 * bindView must run first, and the bound entity's widget code decides which extra views are
 * filled.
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
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.StorageState
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils
import com.dalritro.pipi.wallpaper.R as WallpaperR

class XPanelClassicWhiteLogic(entity: WidgetEntity) {
    private var dataSource: WidgetEntity = entity
    private val textViews = mutableListOf<TextView>()
    /**
     * Built from the constructor entity's code; bindView swaps dataSource but not config, so
     * config keeps that first code until setConfig replaces it.
     */
    private var config: XPanelConfig = XPanelConfig.forWidgetCode(dataSource.code)
    var rootView: View? = null

    /**
     * textViews is cleared before collecting so that rebinding to a new view leaves no stale or
     * duplicate TextViews from the previous root.
     */
    fun bindView(view: View, entity: WidgetEntity) {
        rootView = view
        textViews.clear()
        val vg = ArrayList<TextView>()
        //收集全部的子View
        WidgetUtils.collectTextViews(rootView, vg)
        textViews.addAll(vg)
        dataSource = entity
    }

    fun updateBackgroundColor(choose: BackgroundColorChoose) {
        val ctx = rootView?.context ?: return
        val bgView = rootView?.findViewById<ImageView?>(R.id.ivBg) ?: return
        // The lambda paints the configured background color; BackgroundColorApplier decides
        // whether it runs instead of the chosen color.
        BackgroundColorApplier.applyBackgroundColor(ctx, bgView, choose) { bgView.setBackgroundColor(Color.parseColor(config.backgroundColor.color)) }
    }

    fun updateTextColor(bean: ColorBean) {
        for (variable in textViews) {
            // A title whose tag is exactly false keeps its own color; a null or true tag still
            // lets it be recolored like every other collected text.
            if (variable.id == WallpaperR.id.tvWifiTitle && variable.tag == false) continue
            if (variable.id == WallpaperR.id.tvCellularTitle && variable.tag == false) continue
            if (variable.id == WallpaperR.id.tvBluetoothTitle && variable.tag == false) continue
            TextColorApplier.applyTextColor(variable, bean) { variable.setTextColor(config.textColor.color) }
        }
    }

    fun updateStorage(entity: StorageState) {
        val view = rootView ?: return
        // storageIndex feeds both the horizontal bar and its label, so 42 shows as the decoded
        // prefix followed by "42%".
        view.findViewById<SimpleHorizontalProgressBar>(R.id.pbBattery).setProgress(entity.storageIndex)
        // The storage ring after this shows used space as a percentage: with 25 available of 100
        // total it is 100 - 25 = 75.
        view.findViewById<TextView>(R.id.tvBattery).setText(StringDecoder.emptyString("") + "${entity.storageIndex}%")

        // 存储
        view.findViewById<CircularProgressBar>(WallpaperR.id.pbStorage)
            .progress = 100f - entity.totalSpace.available * 100f / entity.totalSpace.total
        view.findViewById<TextView>(WallpaperR.id.tvLastStorage).setText(StringDecoder.emptyString("") + WidgetUtils.formatFileSize(entity.totalSpace.available))


        // Only the 44 layout has memory views; it uses the same used-percentage formula, applied
        // to availableSpace.
        when (dataSource.code) {
            WidgetType.XPanel_Classic_44.code -> {
                // 内存占比
                view.findViewById<CircularProgressBar>(WallpaperR.id.pbMemory)
                    .progress = 100f - entity.availableSpace.available * 100f / entity.availableSpace.total
                // 剩余内存
                view.findViewById<TextView>(WallpaperR.id.tvLastMemory).setText(StringDecoder.emptyString("") + WidgetUtils.formatFileSize(entity.availableSpace.available))
                // 总内存
                view.findViewById<TextView>(WallpaperR.id.tvTotalMemory).setText(StringDecoder.emptyString("") + WidgetUtils.formatFileSize(entity.availableSpace.total))
            }
        }
    }

    fun updateBackgroundAlpha(alpha: Int) {
        val bgView = rootView?.findViewById<ImageView?>(R.id.ivBg) ?: return
        ImageAlphaApplier.applyAlpha(bgView, alpha)
    }

    /**
     * A disabled bean always yields black regardless of its stored color.
     */
    fun resolveColor(bean: ColorBean) = if (bean.disable) {
        Color.BLACK
    } else {
        bean.color
    }

    fun updateWifi(entity: StorageState) {
        val view = rootView ?: return
        val ivWifi = view.findViewById<ImageView>(WallpaperR.id.ivWifi)
        val tvWifi = view.findViewById<TextView>(WallpaperR.id.tvWifi)
        // The pinned flag alone picks the teal or gray wifi icon.
        if (entity.isPinned) {
            ivWifi.setImageResource(WallpaperR.mipmap.ic_wifi_28d4cf_open)
            tvWifi.setText(StringDecoder.emptyString(""))
        } else {
            ivWifi.setImageResource(WallpaperR.mipmap.ic_wifi_gray_open)
            tvWifi.setText(StringDecoder.emptyString(""))
        }
    }

    fun updateCellular(entity: StorageState) {
        val view = rootView ?: return
        val ivWifi = view.findViewById<ImageView>(WallpaperR.id.ivCellular)
        val tvWifi = view.findViewById<TextView>(WallpaperR.id.tvCellular)
        // Cellular uses the enabled flag to choose between the teal and gray icons.
        if (entity.isEnabled) {
            ivWifi.setImageResource(WallpaperR.mipmap.ic_cellular_28d4cf_open)
            tvWifi.setText(StringDecoder.emptyString(""))
        } else {
            ivWifi.setImageResource(WallpaperR.mipmap.ic_cellular_gray_open)
            tvWifi.setText(StringDecoder.emptyString(""))
        }
    }

    fun updateBluetooth(entity: StorageState) {
        // The 22 variant returns before any lookup, so its layout is never searched for Bluetooth
        // views.
        if (dataSource.code == WidgetType.XPanel_Classic_22.code) return
        val view = rootView ?: return
        val ivBluetooth = view.findViewById<ImageView>(WallpaperR.id.ivBluetooth)
        val tvBluetooth = view.findViewById<TextView?>(WallpaperR.id.tvBluetooth)
        if (entity.isVisible) {
            ivBluetooth.setImageResource(WallpaperR.mipmap.ic_blueteeth_28d4cf_open)
        } else {
            ivBluetooth.setImageResource(WallpaperR.mipmap.ic_blueteeth_gray)
        }
        // The icon is updated even when the layout has no tvBluetooth; only the text step is
        // skipped then.
        tvBluetooth ?: return
        val s = if (entity.isEnabled) "" else ""
        tvBluetooth.setText(StringDecoder.emptyString(s))
    }

    fun updateBrightness(entity: StorageState) {
        if (dataSource.code == WidgetType.XPanel_Classic_22.code) return
        val view = rootView ?: return
        val ivBrightness = view.findViewById<ImageView>(WallpaperR.id.ivBrightness)
        val tvBrightness = view.findViewById<TextView?>(WallpaperR.id.tvBrightness)
        // Any level above zero gets the lit icon; the text shows the raw value, so 60 becomes
        // "60%".
        if (entity.storageLimit > 0) {
            ivBrightness.setImageResource(WallpaperR.mipmap.ic_brightness_28d4cf_open)
        } else {
            ivBrightness.setImageResource(WallpaperR.mipmap.ic_brightness_gray)
        }
        tvBrightness?.setText(entity.storageLimit.toString() + "%")
    }

    /**
     * One snapshot is shared by all updaters so they show the same state. Each updater checks
     * rootView itself, which is why they run before the null check below.
     */
    fun refresh() {
        // 当前设备的状态
        val statusFlow = NewAppWidgetManager.getDeviceStatusFlow()
        // 刷新Wifi状态
        updateWifi(statusFlow)
        // 刷新移动网络
        updateCellular(statusFlow)
        // 刷新储存信息
        updateStorage(statusFlow)
        // 刷新亮度
        updateBrightness(statusFlow)
        // 刷新蓝牙
        updateBluetooth(statusFlow)

        val code = dataSource.code
        val view = rootView ?: return
        // Only the 44 and 42 codes show ROM version and device model; other codes stop after the
        // status updaters.
        when (code) {
            WidgetType.XPanel_Classic_44.code -> {
                view.findViewById<TextView>(WallpaperR.id.tvSystemType).setText(WidgetUtils.getRomVersion())
                view.findViewById<TextView>(WallpaperR.id.tvDeviceType).setText(DeviceUtils.getModel())
            }

            WidgetType.XPanel_Classic_42.code -> {
                view.findViewById<TextView>(WallpaperR.id.tvSystemType).setText(WidgetUtils.getRomVersion())
                view.findViewById<TextView>(WallpaperR.id.tvDeviceType).setText(DeviceUtils.getModel())
            }
        }
    }

    fun getConfig(): XPanelConfig = config

    /**
     * Swaps the config without redrawing; the new colors appear only in fallbacks on later color
     * updates.
     */
    fun setConfig(config: XPanelConfig) {
        this.config = config
    }
}
