/*
 * Builds the smart purple detail screen from two stacked layouts drawn by a WidgetPainter. Each
 * weather result the base class delivers is passed to another painter instance.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import kotlin.jvm.JvmOverloads
import unnamed.WidgetPainter

class SmartPurpleDetailView  @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = -1
) : com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView(context, attr, defStyle) {
    override fun inflateContent() {
        addLayout(R.layout.view_super_widget_smart_purple_46_1)
        addLayout(R.layout.layout_super_widget_smart_purple_46_1)
        WidgetPainter().paint(this)
    }

    override fun onWeatherUpdated(weather: WeatherFetcher.LocationWeather) {
        super.onWeatherUpdated(weather)
        // Each call builds its own WidgetPainter, so no painter state is shared with the one used
        // during inflation.
        WidgetPainter().onWeatherUpdated(this, weather)
    }
}
