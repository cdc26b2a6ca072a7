/*
 * Draws a control-panel style home screen widget in three size variants. It inflates an ordinary
 * view layout off screen, fills it with device status, renders it to a bitmap and ships that
 * bitmap inside a RemoteViews layout. onUpdate inflates the first layer, colors it, stores it in
 * widgetView, then calls updateSystemInfo and updateWidget. Later EventBus status events refresh
 * only the changed sections of that stored view and render it again. The section methods only
 * touch the stored view, and updateWidget is the one place that pushes anything to
 * AppWidgetManager.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import com.blankj.utilcode.util.DeviceUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorApplier
import unnamed.ChangeListHolder
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.StorageState
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

/**
 * The widget code picks the variant: the 42 and 44 codes get their own layouts and sizes, and
 * every other code falls through to the 22 layout.
 */
class XPanelAstronautAdapter(widgetId: Int, widgetInfo: WidgetEntity) :
    WidgetRenderer(widgetId, widgetInfo) {
    /**
     * Set in onUpdate before widgetView is assigned, so a method that returns early on a null
     * widgetView never reads it uninitialized.
     */
    private lateinit var context: Context

    /**
     * Off-screen first-layer view; null until onUpdate runs, and every update method does nothing
     * while it is null.
     */
    private var widgetView: View? = null

    /**
     * Fallback styling derived from the widget code at construction, used whenever parseConfig
     * returns null.
     */
    private var config: XPanelConfig = XPanelConfig.forWidgetCode(widgetInfo.code)

    /**
     * Picks the on or off icon and its decoded label from the isPinned flag; views missing from
     * the current layout are skipped through the safe calls.
     */
    private fun updateWifi(mo: StorageState) {
        widgetView?.let { view ->
            val ivWifi = view.findViewById<ImageView>(R.id.ivWifi)
            val tvWifi = view.findViewById<TextView>(R.id.tvWifi)
            if (mo.isPinned) {
                ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_3)
                tvWifi?.text = StringDecoder.decode("")
            } else {
                ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_7)
                tvWifi?.text = StringDecoder.decode("")
            }
        }
    }

    /**
     * Same pattern as updateWifi, keyed on isVisible.
     */
    private fun updateBluetooth(mo: StorageState) {
        widgetView?.let { view ->
            val ivBluetooth = view.findViewById<ImageView>(R.id.ivBluetooth)
            val tvBluetooth = view.findViewById<TextView>(R.id.tvBluetooth)
            if (mo.isVisible) {
                ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_2)
                tvBluetooth?.text = StringDecoder.decode("")
            } else {
                ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_6)
                tvBluetooth?.text = StringDecoder.decode("")
            }
        }
    }

    /**
     * Same pattern as updateWifi, keyed on isEnabled.
     */
    private fun updateCellular(mo: StorageState) {
        widgetView?.let { view ->
            val ivCellular = view.findViewById<ImageView>(R.id.ivCellular)
            val tvCellular = view.findViewById<TextView>(R.id.tvCellular)
            if (mo.isEnabled) {
                ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_1)
                tvCellular?.text = StringDecoder.decode("")
            } else {
                ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_5)
                tvCellular?.text = StringDecoder.decode("")
            }
        }
    }

    private fun updateBrightness(mo: StorageState) {
        widgetView?.let { view ->
            val ivBrightness = view.findViewById<ImageView>(R.id.ivBrightness)
            val tvBrightness = view.findViewById<TextView>(R.id.tvBrightness)
            // Any storageLimit of zero or below selects the off icon, so 5 gives icon 4 while 0 or
            // -1 gives icon 8.
            if (mo.storageLimit > 0) {
                ivBrightness?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_4)
                tvBrightness?.text = StringDecoder.decode("")
            } else {
                ivBrightness?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_8)
                tvBrightness?.text = StringDecoder.decode("")
            }
        }
    }

    /**
     * Section updates change only the off-screen view, so they become visible on the widget only
     * after this method draws and pushes it.
     */
    private fun updateWidget() {
        // Returning here before any use of context keeps the lateinit field from being read when
        // onUpdate has not run yet.
        val widgetView = widgetView ?: return
        // Parsed on every call, so a changed stored config takes effect on the next render; a null
        // parse falls back to the constructor default.
        val config: XPanelConfig = widgetInfo.parseConfig(XPanelConfig::class.java) ?: this.config

        var views: RemoteViews
        when (widgetInfo.code) {
            WidgetType.XPanel_Astronaut_42.code -> {
                views = createRemoteViews(context, R.layout.view_xpanel_astronaut_42_1_layer2)

                val width = context.resources.getDimensionPixelSize(R.dimen.pipi_dp_305)
                val height = context.resources.getDimensionPixelSize(R.dimen.pipi_dp_145)
                // The layer1 view is drawn into a bitmap of 305 by 145 dp, converted to pixels for
                // the current density, and placed in the bg image of the second-layer layout.
                val bgBitmap = WidgetUtils.renderViewToBitmap(widgetView, width, height)
                views.setImageViewBitmap(com.dream.tmbz.R.id.bg, bgBitmap)
            }

            WidgetType.XPanel_Astronaut_44.code -> {
                views = createRemoteViews(context, R.layout.view_xpanel_astronaut_44_1_layer2)

                val width = context.resources.getDimensionPixelSize(R.dimen.pipi_dp_305)
                val height = context.resources.getDimensionPixelSize(R.dimen.pipi_dp_320)
                val bgBitmap = WidgetUtils.renderViewToBitmap(widgetView, width, height)
                views.setImageViewBitmap(com.dream.tmbz.R.id.bg, bgBitmap)
                views.setTextColor(R.id.tvDate2,config.textColor.color)
            }

            else -> {
                views = createRemoteViews(context, R.layout.view_xpanel_astronaut_22_1_layer2)

                val width = context.resources.getDimensionPixelSize(R.dimen.pipi_dp_140)
                val height = context.resources.getDimensionPixelSize(R.dimen.pipi_dp_140)
                val bgBitmap = WidgetUtils.renderViewToBitmap(widgetView, width, height)
                views.setImageViewBitmap(com.dream.tmbz.R.id.bg, bgBitmap)
            }
        }

        // Text drawn directly by RemoteViews is colored from the same config as the rendered
        // background layer, so both layers match.
        views.setTextColor(com.dream.tmbz.R.id.tvTime,config.textColor.color)
        views.setTextColor(R.id.tvWeek,config.textColor.color)
        views.setTextColor(com.dream.tmbz.R.id.tvDate,config.textColor.color)
        views.setTextColor(R.id.tvDate2,config.textColor.color)

        views.setTextColor(R.id.tvAP,config.textColor.color)
        // Both click areas use request code 100, and each PendingIntent is rebuilt with
        // FLAG_UPDATE_CURRENT on every render.
        views.setOnClickPendingIntent(
            R.id.clickCellular,
            PendingIntent.getActivity(
                context, 100, WidgetUtils.getHomeLaunchIntent(), PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        views.setOnClickPendingIntent(
            R.id.clickWifi,
            PendingIntent.getActivity(
                context, 100, WidgetUtils.getNewTaskIntent(), PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        // The rest of the widget surface opens whatever createPendingIntent builds for this
        // widgetId.
        views.setOnClickPendingIntent(
            com.dream.tmbz.R.id.rootView,
            createPendingIntent(context, widgetId)
        )

        // Replaces the whole RemoteViews for this widget id, so each render must set every bitmap,
        // color and click target again.
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
    }

    /**
     * Battery and storage share one section because both come from the same StorageState snapshot.
     */
    private fun updateBatteryAndStorage(mo: StorageState) {
        widgetView?.let { view ->
            val pbBattery = view.findViewById<ProgressBar>(com.dream.tmbz.R.id.pbBattery)
            pbBattery?.progress = mo.storageIndex
            val tvBattery = view.findViewById<TextView>(com.dream.tmbz.R.id.tvBattery)
            // A storageIndex of 76 sets the bar to 76 and the label to 76%.
            tvBattery?.text = "${mo.storageIndex}%"
            val pbStorage = view.findViewById<CircularProgressBar>(R.id.pbStorage)
            // The storage ring shows the free share as a percentage: 32 GB free of 128 GB gives 32
            // × 100 / 128 = 25.
            pbStorage?.progress = mo.totalSpace.available * 100f / mo.totalSpace.total
            val tvLastStorage = view.findViewById<TextView>(R.id.tvLastStorage)
            // Both storage labels are a decoded prefix followed by the size formatted by
            // formatFileSize.
            tvLastStorage?.text = StringDecoder.decode("") + WidgetUtils.formatFileSize(mo.totalSpace.available)
            val tvTotalStorage = view.findViewById<TextView>(R.id.tvTotalStorage)
            tvTotalStorage?.text = StringDecoder.decode("") + WidgetUtils.formatFileSize(mo.totalSpace.total)
        }
    }

    /**
     * Called from onUpdate to fill every section from a single snapshot, so all sections agree
     * with each other.
     */
    private fun updateSystemInfo() {
        val mo = NewAppWidgetManager.getDeviceStatusFlow()
        updateWifi(mo)
        updateCellular(mo)
        updateBatteryAndStorage(mo)
        updateBrightness(mo)
        updateBluetooth(mo)
        val view = widgetView ?: return
        // Only the 42 and 44 layouts carry ROM and model text; the 22 layout skips these lookups.
        if (widgetInfo.code == WidgetType.XPanel_Astronaut_42.code || widgetInfo.code == WidgetType.XPanel_Astronaut_44.code) {
            val systemType = view.findViewById<TextView>(R.id.tvSystemType)
            systemType?.text = WidgetUtils.getRomVersion()
            val deviceType = view.findViewById<TextView>(R.id.tvDeviceType)
            deviceType?.text = DeviceUtils.getModel()
        }
    }

    /**
     * EventBus delivers this on the main thread, which the view lookups and bitmap rendering below
     * rely on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(no: ChangeListHolder) {
        Tag.logTagged(
            StringDecoder.decode("") + no.changeList.joinToString(StringDecoder.decode("")),
            StringDecoder.decode("")
        )
        // One fresh snapshot serves every key in this event.
        val mo = NewAppWidgetManager.getDeviceStatusFlow()
        // Each key runs the first branch whose decoded string equals it. Keys matching none are
        // ignored, and repeated keys just repeat the same update.
        for (change in no.changeList) {
            when (change) {
                StringDecoder.decode("") -> {
                    updateWifi(mo)
                }

                StringDecoder.decode("") -> {
                    updateBatteryAndStorage(mo)
                }

                StringDecoder.decode("") -> {
                    updateBluetooth(mo)
                }

                StringDecoder.decode("") -> {
                    updateBrightness(mo)
                }

                StringDecoder.decode("") -> {
                    updateCellular(mo)
                }
            }
        }
        // Runs even for an empty change list, so every event ends with a fresh render pushed to
        // the widget.
        updateWidget()
    }

    /**
     * Walks the tree depth first, appending every TextView leaf in child order and returning the
     * number of non-group leaves. For a group holding a TextView, an ImageView and a nested group
     * with one TextView, result gains two TextViews and the count is 3. An empty group gives 0,
     * and so does a null view.
     */
    private fun collectTextViews(view: View?, result: ArrayList<TextView>) :Int {
        val viewCount= if (view == null) {
            0
        } else if (view !is ViewGroup) {
            if (view is TextView) {
                result.add(view)
            }
            1 // 返回至少一个view
        } else {
            var count = 0
            for (i in 0 until view.childCount) {
                val currentView = view.getChildAt(i)
                // A nested group adds its own leaf count instead of counting as one view.
                if (currentView is ViewGroup) {
                    count+= collectTextViews(currentView, result)
                } else {
                    if (currentView is TextView) {
                        result.add(currentView)
                    }
                    count++
                }
            }
            count
        }
        return viewCount
    }

    /**
     * Must run before status events can show anything, since it sets context and widgetView.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        recordEntity: RecordEntity,
        widgetInfo: WidgetEntity
    ) {
        // The layout is chosen from the widgetInfo passed in here, while the color config below is
        // parsed from the widgetInfo held by the renderer.
        val view: View = when (widgetInfo.code) {
            WidgetType.XPanel_Astronaut_42.code -> {
                View.inflate(context, R.layout.view_xpanel_astronaut_42_1_layer1, null)
            }

            WidgetType.XPanel_Astronaut_44.code -> {
                View.inflate(context, R.layout.view_xpanel_astronaut_44_1_layer1, null)
            }

            else -> {
                View.inflate(context, R.layout.view_xpanel_astronaut_22_1_layer1, null)
            }
        }
        val config = this.widgetInfo.parseConfig(XPanelConfig::class.java) ?: this.config
        this@XPanelAstronautAdapter.context = context
        val textViews = arrayListOf<TextView>()
        collectTextViews(view, textViews)
        // Each collected TextView gets the configured text color; the lambda passed to
        // applyTextColor sets the constructor default's color instead.
        for (textView in textViews) {
            TextColorApplier.applyTextColor(textView, config.textColor) {
                textView.setTextColor(
                    this@XPanelAstronautAdapter.config.textColor.color
                )
            }
        }
        val imgBg= view.findViewById<ImageView>(com.dream.tmbz.R.id.imgBg)
        // Same pattern for the imgBg background, with the lambda parsing the default config's
        // color string through Color.parseColor.
        BackgroundColorApplier.applyBackgroundColor(context, imgBg, config.backgroundColor) {
            imgBg.setBackgroundColor(Color.parseColor(
                this@XPanelAstronautAdapter.config.backgroundColor.color
            ))
        }
        // Stored only after coloring, so the first render below draws the styled view.
        this@XPanelAstronautAdapter.widgetView = view
        // Status is filled in first and rendered second, so the first bitmap already includes the
        // device data.
        updateSystemInfo()
        updateWidget()
    }

}
