/*
 * Shows and edits the location used by a custom-area weather widget config. bindWeather stores the
 * config, then either reuses a location already fetched or asks WidgetDetailLocationHelper for
 * one. refreshLocation chooses between the fetched location and the saved one. applyLocation
 * writes the chosen location into the config, shows its city and district, and notifies listener.
 * Taps log an event and open a lazily created select dialog, whose picks come back through
 * notifyLocation.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.WidgetDetailLocationHelper
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.CustomAreaSelectDialog
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.AppConfigLoader
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder

class CustomAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface LocationSelectListener {
        fun onLocationSelected(location: LocationBean, isCustomized: Boolean)
    }

    var listener: LocationSelectListener? = null

    /**
     * Created once on first use, so every tap reuses the same dialog and it keeps the location set
     * through setSelectedLocation.
     */
    private val selectDialog by lazy {
        CustomAreaSelectDialog(context, CustomAreaViewSelectDialogListener(this@CustomAreaView))
    }

    private val widgetDetailLocationHelper by lazy {
        WidgetDetailLocationHelper(context)
    }

    /**
     * Set only by a successful location request. Once it is set, later bindWeather calls reuse it
     * instead of asking again.
     */
    private var currentLocation: LocationBean? = null
    private var weather: EditConfig.CustomAreaWeather? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_area, this)

        setOnClickListener {
            (context as? Activity)?.let { activity ->
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        WidgetDetailAct.NAVIGATOR.widgetState?.unlockWayText ?: "",
                        WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText() ?: "",
                        WidgetDetailAct.NAVIGATOR.widgetState?.widgetCode ?: ""
                    )
                )
                showSelectDialog(activity)
            }
        }
    }

    private fun showSelectDialog(activity: Activity) {
        DialogHelper.DialogBuilder(activity)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setFullScreen(false)
            .setShowTitle(false)
            .setDimBehind(false)
            .setContentView(selectDialog)
            .show()
    }

    fun bindWeather(weather: EditConfig.CustomAreaWeather) {
        this.weather = weather
        // Example: the first bind finds no cached location and calls requestLocation; a bind after
        // a successful request goes straight to refreshLocation with the cached bean.
        currentLocation?.let { refreshLocation(it) } ?: requestLocation()
    }

    private fun refreshLocation(location: LocationBean?) {
        // On failure the saved location is re-applied, so the label and listener reflect it; with
        // no saved location nothing changes.
        if (location == null) {
            weather?.locationBean?.let { applyLocation(it) }
            return
        }

        selectDialog.setSelectedLocation(location)

        // A saved location with source 0 is replaced by the fetched one, and any other source
        // keeps the saved one. With no saved location nothing is applied, although the dialog has
        // already received the fetched location.
        weather?.locationBean?.let { savedLocation ->
            if (savedLocation.source == 0) {
                applyLocation(location)
            } else {
                applyLocation(savedLocation)
            }
        }
    }

    /**
     * isCustomized defaults to false here for internal refreshes; only notifyLocation defaults it
     * to true.
     */
    private fun applyLocation(location: LocationBean, isCustomized: Boolean = false) {
        // When weather is null, nothing is stored, but the label and listener are still updated.
        weather?.locationBean = location

        findViewById<TextView>(R.id.tvName).text = location.cityAndDistrict().toString()
        listener?.onLocationSelected(location, isCustomized)
    }

    fun notifyLocation(location: LocationBean, isCustomized: Boolean = true) {
        applyLocation(location, isCustomized)
    }

    private fun requestLocation() {
        // While isReady() returns true, no request is made and neither callback runs, so the label
        // waits for a dialog pick.
        if (AppConfigLoader.isReady()) return

        widgetDetailLocationHelper.requestLocation(
            { bean ->
                currentLocation = bean
                refreshLocation(bean)
            },
            {
                refreshLocation(null)
            }
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // After GONE, locations are no longer written into the old config until bindWeather
        // supplies one again.
        if (visibility == View.GONE) {
            weather = null
        }
    }
}
