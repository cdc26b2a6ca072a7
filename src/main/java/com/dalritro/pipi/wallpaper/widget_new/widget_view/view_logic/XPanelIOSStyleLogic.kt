/*
 * Binds device status, step counts, avatar images, text and tint colors and background settings
 * onto the views of two widget layouts, choosing the work by comparing the widget entity's code
 * with WidgetType.XPanel_Apple_Color_42 or WidgetType.XPanel_Dial_AppleWatch. refreshAll reads one
 * StorageState from NewAppWidgetManager and hands it to the per-field updaters, each of which
 * checks the widget code again and does nothing for other codes. updateTextColor works on the text
 * views cached by collectTextViews, so collectTextViews must run on the same root first or the
 * text color loops find nothing to recolor.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.AppWatchEnum
import kotlin.math.ceil
import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.StepRecordStore
import unnamed.StorageState
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

class XPanelIOSStyleLogic {
    /**
     * Text views found under the last root passed to collectTextViews; updateTextColor iterates
     * this list instead of searching the view tree again.
     */
    private val textViews: MutableList<TextView> = mutableListOf()

    fun collectTextViews(rootView: View) {
        // Clearing first means a second call replaces the cached views rather than appending to
        // them, so views from an earlier root are not recolored later.
        textViews.clear()
        val list = ArrayList<TextView>()
        WidgetUtils.collectTextViews(rootView, list)
        textViews.addAll(list)
    }


    fun updateBrightness(
        rootView: View,
        widgetEntity: WidgetEntity,
        storageState: StorageState
    ) {
        if (widgetEntity.code == WidgetType.XPanel_Apple_Color_42.code) {
            val tv: TextView = rootView.findViewById<TextView>(R.id.tvBrightness)
            // The percentage shown here comes from storageState.storageLimit, written as the value
            // followed by a percent sign.
            tv.text = storageState.storageLimit.toString() + "%"
        }
    }

    fun updateBatteryAndStorage(
        rootView: View,
        widgetEntity: WidgetEntity,
        storageState: StorageState
    ) {
        if (widgetEntity.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            val pbBattery: SimpleSectorProgressBar =
                rootView.findViewById<SimpleSectorProgressBar>(com.dream.tmbz.R.id.pbBattery)
            val tvBattery: TextView = rootView.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery)

            val pbStorage: SimpleSectorProgressBar =
                rootView.findViewById<SimpleSectorProgressBar>(R.id.pbStorage)
            val tvStorage: TextView = rootView.findViewById<TextView>(R.id.tvStorage)

            // The battery sector and its label both use storageState.storageIndex as the
            // percentage.
            pbBattery.progress = storageState.storageIndex.toFloat()
            tvBattery.text = storageState.storageIndex.toString() + "%"

            // Available space as a share of total space; for available 30 and total 120 this gives
            // 25, which then drives both the sector and its label.
            val percentValue: Long =
                (100 * storageState.totalSpace.available / storageState.totalSpace.total).toLong()
            val f = percentValue.toFloat()

            pbStorage.progress = f
            tvStorage.text = f.toInt().toString() + "%"
        }
    }

    fun updateAvatar(
        rootView: View,
        config: XPanelConfig,
        widgetEntity: WidgetEntity
    ) {
        if (widgetEntity.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            if (config is XPanelAppleWatchConfig) {
                val avatarBean = config.avatar.customAvatarBean
                val imageView = rootView.findViewById<ImageView>(R.id.ivDial)
                // Clearing both background and drawable first keeps a previous avatar from staying
                // visible when the branch below sets nothing.
                imageView.background = null
                imageView.setImageDrawable(null)

                // An itemType of -1 shows the default dial, 0 loads the image at filePath, and any
                // other value looks up an AppWatchEnum entry by resName.
                when (avatarBean.itemType) {
                    -1 -> {
                        imageView.setImageResource(AppWatchEnum.Default.resId)
                    }

                    0 -> {
                        WidgetUtils.loadImageInto(avatarBean.filePath, imageView)
                    }

                    else -> {
                        val avatarEnum: AppWatchEnum? =
                            AppWatchEnum.values().find { it.resName == avatarBean.resName }
                        // With no matching resName the method returns and the image view stays
                        // empty, since it was cleared above.
                        if (avatarEnum == null) {
                            return
                        }
                        imageView.setImageResource(avatarEnum.resId)
                    }
                }
            }
        }
    }


    fun updateTextColor(
        parent: View, colorBean: ColorBean, entity: WidgetEntity
    ) {
        if (entity.code == WidgetType.XPanel_Apple_Color_42.code) {
            // Labels in this list get white as their default color; it is checked before the black
            // list, so an id in both would get white.
            val defaultWhiteText = listOf(
                R.id.tvCellular,
                R.id.tvWifi,
                R.id.tvBluetooth,
                R.id.tvBrightness,
                R.id.tvStep
            )
            val defaultBlackText = listOf(
                com.dream.tmbz.R.id.tvMonday,
                R.id.tvWeekDay1,
                com.dream.tmbz.R.id.tvTuesday,
                R.id.tvWeekDay2,
                com.dream.tmbz.R.id.tvWednesday,
                R.id.tvWeekDay3,
                com.dream.tmbz.R.id.tvThursday,
                R.id.tvWeekDay4,
                com.dream.tmbz.R.id.tvFirday,
                R.id.tvWeekDay5,
                com.dream.tmbz.R.id.tvSaturday,
                R.id.tvWeekDay6,
                com.dream.tmbz.R.id.tvSunday,
                R.id.tvWeekDay7
            )
            val imgViews = listOf(
                R.id.ivCellular,
                R.id.ivWifi,
                R.id.ivBluetooth,
                R.id.ivBrightness,
                R.id.ivStep
            )
            // Default colors for this widget code, used for any text view whose id is in neither
            // list above.
            val defaultConfig = XPanelConfig.Companion.forWidgetCode(entity.code)

            for (view in textViews) {
                // The block handed to TextColorApplier chooses the color per view id: white for
                // the first list, black for the weekday list, otherwise the widget's default text
                // color.
                TextColorApplier.applyTextColor(view, colorBean) {
                    @ColorInt val targetTextColorInt: Int =
                        if (defaultWhiteText.contains(view.id)) {
                            Color.WHITE
                        } else if (defaultBlackText.contains(view.id)) {
                            Color.BLACK
                        } else {

                            defaultConfig.textColor.color

                        }
                    view.setTextColor(targetTextColorInt)
                }

            }

            for (id in imgViews) {
                val iv = parent.findViewById<ImageView>(id)
                // An enabled color bean tints each icon with its color; a disabled one clears the
                // tint list.
                if (!colorBean.disable) {
                    iv.setImageTintList(ColorStateList.valueOf(colorBean.color))
                } else {
                    iv.setImageTintList(null)
                }

            }
        } else if (entity.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            val progressBarIds = listOf(R.id.pbStep, com.dream.tmbz.R.id.pbBattery, R.id.pbStorage)
            val imgViews = listOf(R.id.ivStep, R.id.ivBattery, R.id.ivStorage)

            // On the dial widget every collected text view falls back to plain white inside the
            // applier block.
            for (view in textViews) {

                TextColorApplier.applyTextColor(view, colorBean) {
                    view.setTextColor(Color.WHITE)
                }

            }

            for (id in progressBarIds) {
                val progressBar = parent.findViewById<SimpleSectorProgressBar>(id)
                // An enabled color bean sets the sector to its color and the track behind it to
                // the same color at 0.6 alpha via WidgetUtils.withAlpha.
                if (!colorBean.disable) {
                    progressBar?.setProgressBarColor(colorBean.color)
                    progressBar.setBackgroundProgressBarColor(
                        WidgetUtils.withAlpha(
                            0.6f,
                            colorBean.color
                        )
                    )
                } else {
                    // A disabled color bean restores a white sector and a track color parsed from
                    // a decoded string.
                    progressBar?.setProgressBarColor(Color.WHITE)
                    progressBar?.setBackgroundProgressBarColor(Color.parseColor(StringDecoder.decode("")))
                }

            }

            for (id in imgViews) {
                val iv = parent.findViewById<ImageView>(id)
                if (!colorBean.disable) {
                    // Icons missing from this layout are skipped in both branches.
                    if (iv == null) continue
                    iv.setImageTintList(ColorStateList.valueOf(colorBean.color))
                } else {
                    if (iv == null) continue
                    iv.setImageTintList(null)
                }

            }
        }
    }


    fun updateWifi(
        rootView: View,
        widgetEntity: WidgetEntity,
        storageState: StorageState
    ) {
        if (widgetEntity.code == WidgetType.XPanel_Apple_Color_42.code) {
            // The label is decoded from a string picked by storageState.isPinned.
            val wifiText =
                StringDecoder.decode(if (storageState.isPinned) "" else "")
            rootView.findViewById<TextView>(R.id.tvWifi).text = wifiText
        }
    }

    fun updateBackgroundColor(
        rootView: View,
        backgroundColorChoose: BackgroundColorChoose,
        appWidgetPo: WidgetEntity
    ) {
        val context = rootView.context
        // Layouts without an ivBg view are left untouched.
        val imgBgView = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
        XPanelConfig.Companion.forWidgetCode(appWidgetPo.code)
        // BackgroundColorApplier receives a block that, for the Color_42 widget only, sets that
        // widget's background mipmap on the image view.
        BackgroundColorApplier.applyBackgroundColor(context, imgBgView, backgroundColorChoose) {
            if (appWidgetPo.code == WidgetType.XPanel_Apple_Color_42.code) {
                imgBgView.setImageResource(R.mipmap.bg_widget_xpanel_color_42_1)
            }
        }
    }

    fun updateStep(
        rootView: View,
        widgetEntity: WidgetEntity,
        storageState: StorageState
    ) {
        if (widgetEntity.code == WidgetType.XPanel_Apple_Color_42.code) {
            val textStep: TextView = rootView.findViewById<TextView>(R.id.tvStep)
            // The Color_42 widget shows today's raw step count rather than a percentage.
            textStep.text = StepRecordStore.getTodaySteps().toString()
        } else if (widgetEntity.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            val pbStep = rootView.findViewById<SimpleSectorProgressBar>(R.id.pbStep)
            val tvStart = rootView.findViewById<TextView>(R.id.tvStep)

            val todayStep = StepRecordStore.getTodaySteps()
            // percentage of a 10000-step daily goal, rounded up
            val angle = ceil((todayStep.toFloat() / 10000 * 100).toDouble()).toFloat()
            pbStep.progress = angle
            tvStart.text = angle.toInt().toString() + "%"
        }
    }

    fun updateCellular(
        rootView: View,
        widgetEntity: WidgetEntity,
        storageState: StorageState
    ) {
        if (widgetEntity.code == WidgetType.XPanel_Apple_Color_42.code) {
            // The label is decoded from a string picked by storageState.isEnabled.
            val cellularText =
                StringDecoder.decode(if (storageState.isEnabled) "" else "")
            rootView.findViewById<TextView>(R.id.tvCellular).text = cellularText
        }
    }

    fun updateBackground(
        rootView: View,
        alpha: Int
    ) {
        // Alpha is applied only when the layout contains an ivBg view.
        val ivBg = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        if (ivBg != null) {
            ImageAlphaApplier.applyAlpha(ivBg, alpha)
        }
    }

    fun updateBluetooth(
        rootView: View,
        widgetEntity: WidgetEntity,
        storageState: StorageState
    ) {
        if (widgetEntity.code == WidgetType.XPanel_Apple_Color_42.code) {
            val isVisible = storageState.isVisible
            // The label is decoded from a string picked by storageState.isVisible.
            val bluetoothText =
                StringDecoder.decode(if (isVisible) "" else "")
            rootView.findViewById<TextView>(R.id.tvBluetooth).text = bluetoothText
        }
    }

    fun refreshAll(rootView: View, widgetEntity: WidgetEntity) {

        // One StorageState is read here and passed to every updater below, so they all render the
        // same state.
        val ins = NewAppWidgetManager.getDeviceStatusFlow()

        // The Color_42 widget refreshes its wifi, cellular, brightness, Bluetooth and step fields;
        // the dial widget refreshes battery, storage and steps; other codes refresh nothing.
        if (widgetEntity.code == WidgetType.XPanel_Apple_Color_42.code) {
            updateWifi(rootView, widgetEntity, ins)
            updateCellular(rootView, widgetEntity, ins)
            updateBrightness(rootView, widgetEntity, ins)
            updateBluetooth(rootView, widgetEntity, ins)
            updateStep(rootView, widgetEntity, ins)
        } else if (widgetEntity.code == WidgetType.XPanel_Dial_AppleWatch.code) {

            updateBatteryAndStorage(rootView, widgetEntity, ins)
            updateStep(rootView, widgetEntity, ins)

        }
    }

}
