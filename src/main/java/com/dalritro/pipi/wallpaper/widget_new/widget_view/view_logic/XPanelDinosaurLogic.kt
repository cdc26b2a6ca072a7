/*
 * Renders device status onto an XPanel dinosaur widget layout: refreshAll reads one StorageState
 * snapshot and hands it to the per-item updaters. Those updaters look up views by id and set
 * toggle icons, battery level, memory and storage rings, and today's step count. The widget code
 * decides which parts are drawn and picks the XPanelConfig whose defaults back the background and
 * text colour. The text views cached by collectTextViews are the shared state that updateTextColor
 * later recolours, so collection must run on the current layout first.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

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

import unnamed.StringDecoder
import unnamed.StorageState
import unnamed.WidgetEntity
import unnamed.WidgetUtils
import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.StepRecordStore
import unnamed.TextColorApplier

class XPanelDinosaurLogic {
    /**
     * Text views cached by the last collectTextViews call; the list is empty until then, so
     * updateTextColor changes nothing before it.
     */
    private val textViews = mutableListOf<TextView>()

    fun collectTextViews(layout: View) {
        // Cleared first so views from an earlier layout are not recoloured along with the new
        // ones.
        textViews.clear()
        val views = ArrayList<TextView>()
        WidgetUtils.collectTextViews(layout, views)
        textViews.addAll(views)
    }

    fun updateBrightness(rootView: View, state: StorageState) {
        val image = rootView.findViewById<ImageView>(R.id.ivBrightness)
        val tvValue = rootView.findViewById<TextView>(R.id.tvBrightness)
        // The lit icon is chosen only when storageLimit is positive; zero or a negative value
        // shows the plain icon.
        if (state.storageLimit > 0) {
            image.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_light_open)
            tvValue.text = StringDecoder.emptyString("")
        } else {
            image.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_light)
            tvValue.text = StringDecoder.emptyString("")
        }
    }

    fun updateBatteryMemoryStorage(rootView: View, appWidgetInfo: WidgetEntity, state: StorageState) {
        val ivBattery = rootView.findViewById<ImageView>(R.id.ivBattery)
        // The same index drives the drawable level and the label, e.g. 80 selects level 80 and
        // shows "80%".
        ivBattery.setImageLevel(state.storageIndex)
        val tvBattery = rootView.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery)
        tvBattery.text = "${state.storageIndex}%"

        // The memory ring is filled only for the 44 layout; other codes leave those views
        // untouched.
        if (appWidgetInfo.code == WidgetType.XPanel_Dinosaur_44.code) {
            val memoryProgress = rootView.findViewById<CircularProgressBar>(R.id.pbMemory)
            // usage is the free share: available 2 of total 8 gives 25, so the ring shows 75 and
            // the label shows "25%". toInt truncates, so 33.9 prints as 33.
            val usage = state.availableSpace.available.toFloat() * 100 / state.availableSpace.total
            memoryProgress.progress = 100f - usage
            val tvMemoryPercent = rootView.findViewById<TextView>(R.id.tvMemory)
            tvMemoryPercent.text = "${usage.toInt()}%"
            val tvLastMemory = rootView.findViewById<TextView>(R.id.tvLastMemory)
            val tvTotalMemory = rootView.findViewById<TextView>(R.id.tvTotalMemory)
            tvLastMemory.text = StringDecoder.emptyString("") + WidgetUtils.formatFileSize(state.availableSpace.available)
            tvTotalMemory.text = StringDecoder.emptyString("") + WidgetUtils.formatFileSize(state.availableSpace.total)
        }

        // The storage ring is filled for the 42 and 44 layouts and is computed from totalSpace the
        // same way as memory. Any other code, such as 22, gets only the battery from this method.
        if (appWidgetInfo.code == WidgetType.XPanel_Dinosaur_42.code ||
            appWidgetInfo.code == WidgetType.XPanel_Dinosaur_44.code
        ) {
            val storageProgress = rootView.findViewById<CircularProgressBar>(R.id.pbStorage)
            val usage = state.totalSpace.available.toFloat() * 100 / state.totalSpace.total
            storageProgress.progress = 100f - usage
            val tvStoragePercent = rootView.findViewById<TextView>(R.id.tvStorage)
            tvStoragePercent.text = "${usage.toInt()}%"
            val tvLastStorage = rootView.findViewById<TextView>(R.id.tvLastStorage)
            val tvTotalStorage = rootView.findViewById<TextView>(R.id.tvTotalStorage)
            tvLastStorage.text = StringDecoder.emptyString("") + WidgetUtils.formatFileSize(state.totalSpace.available)
            tvTotalStorage.text = StringDecoder.emptyString("") + WidgetUtils.formatFileSize(state.totalSpace.total)
        }
    }

    fun updateStep(rootView: View) {
        // Shows the store's current count for today as a plain integer string.
        rootView.findViewById<TextView>(R.id.tvStep).text = StepRecordStore.getTodaySteps().toString()
    }

    fun refreshAll(rootView: View, appWidgetInfo: WidgetEntity) {
        // One snapshot is read here and shared by every updater below, so all items in one refresh
        // reflect the same state.
        val deviceStatus = NewAppWidgetManager.getDeviceStatusFlow()

        // XPanel_Dinosaur_22 不更新 WiFi、蜂窝、亮度和蓝牙状态
        if (appWidgetInfo.code != WidgetType.XPanel_Dinosaur_22.code) {
            updateWifi(rootView, deviceStatus)
            updateCellular(rootView, deviceStatus)
            updateBrightness(rootView, deviceStatus)
            updateBluetooth(rootView, deviceStatus)
        }

        // Battery, storage handling and steps run for every code, including 22.
        updateBatteryMemoryStorage(rootView, appWidgetInfo, deviceStatus)
        updateStep(rootView)
    }

    fun updateBackground(rootView: View, colorItem: BackgroundColorChoose, appWidgetInfo: WidgetEntity) {
        val context = rootView.context
        // Layouts without ivBg are skipped without error, and nothing else is changed.
        val ivBg = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
        val widgetCode = appWidgetInfo.code
        val config = XPanelConfig.forWidgetCode(widgetCode)
        // The block sets the config's default background resource for this widget code;
        // BackgroundColorApplier decides whether and when it runs.
        BackgroundColorApplier.applyBackgroundColor(context, ivBg, colorItem) {
            ivBg.setBackgroundResource(config.backgroundColor.resId)
        }
    }

    fun updateTextColor(textColor: ColorBean, appWidgetInfo: WidgetEntity) {
        val widgetCode = appWidgetInfo.code
        val config = XPanelConfig.forWidgetCode(widgetCode)
        // Each cached view is handed the chosen colour, with the config's default text colour
        // passed as the fallback block.
        textViews.forEach { tv ->
            TextColorApplier.applyTextColor(tv, textColor) {
                tv.setTextColor(config.textColor.color)
            }
        }
    }

    fun updateCellular(rootView: View, mobDataResInfo: StorageState) {
        val image = rootView.findViewById<ImageView>(R.id.ivCellular)
        val tvValue = rootView.findViewById<TextView>(R.id.tvCellular)
        // The cellular icon follows the isEnabled flag of the snapshot passed in.
        if (mobDataResInfo.isEnabled) {
            image.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_4g_open)
            tvValue.text = StringDecoder.emptyString("")
        } else {
            image.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_4g)
            tvValue.text = StringDecoder.emptyString("")
        }
    }

    fun setBackgroundAlpha(rootView: View, opacity: Int) {
        // Opacity goes straight to ImageAlphaApplier; no range check or clamping happens here.
        val ivBg = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
        ImageAlphaApplier.applyAlpha(ivBg, opacity)
    }

    fun updateBluetooth(rootView: View, btResInfo: StorageState) {
        val image = rootView.findViewById<ImageView>(R.id.ivBluetooth)
        val tvValue = rootView.findViewById<TextView>(R.id.tvBluetooth)
        // The Bluetooth icon follows the isVisible flag of the snapshot passed in.
        if (btResInfo.isVisible) {
            image.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_blueteeth_open)
            tvValue.text = StringDecoder.emptyString("")
        } else {
            image.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_blueteeth)
            tvValue.text = StringDecoder.emptyString("")
        }
    }

    fun updateWifi(rootView: View, wifiResInfo: StorageState) {
        val image = rootView.findViewById<ImageView>(R.id.ivWifi)
        val tvValue = rootView.findViewById<TextView>(R.id.tvWifi)
        // The Wi-Fi icon follows the isPinned flag of the snapshot passed in.
        if (wifiResInfo.isPinned) {
            image.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_wifi_open)
            tvValue.text = StringDecoder.emptyString("")
        } else {
            image.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_wifi)
            tvValue.text = StringDecoder.emptyString("")
        }
    }
}
