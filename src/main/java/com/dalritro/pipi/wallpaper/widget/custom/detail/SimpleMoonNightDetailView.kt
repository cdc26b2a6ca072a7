/*
 * Builds the simple moon-night detail screen from two stacked layouts drawn by a painter. Each
 * weather result the base class delivers is passed on to a painter.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import kotlin.jvm.JvmOverloads
import unnamed.SimpleMoonNightPainter

class SimpleMoonNightDetailView  @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = -1
) : SuperWidgetDetailView(context, attr, defStyle) {

    override fun inflateContent() {
        addLayout(R.layout.view_super_widget_simple_moonnight_46_1)
        addLayout(R.layout.layout_super_widget_simple_moonnight_46_1)

        SimpleMoonNightPainter().paint(this)
    }

    override fun onWeatherUpdated(weather: WeatherFetcher.LocationWeather) {
        super.onWeatherUpdated(weather)
        // A fresh painter is made here, so nothing from the instance used in inflateContent
        // carries over.
        SimpleMoonNightPainter().onWeatherUpdated(this, weather)
    }
}
