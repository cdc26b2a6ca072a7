/*
 * Writes text straight into the widget's views. paint fills the date and weekday from the clock,
 * and onWeatherUpdated fills temperature, sky description and place from a fetched result. A view
 * missing from the layout is skipped, not an error.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import java.util.Calendar

/** Fills the 简约月夜超级小工具's content view: today's date and weekday, and the last weather fetched for its place. */
class SimpleMoonNightPainter {

    fun paint(view: View) {
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence the +1: the third month's fifth day shows as 3/5.
        view.findViewById<TextView>(R.id.tvDate)?.text =
            "${now.get(Calendar.MONTH) + 1}/${now.get(Calendar.DAY_OF_MONTH)}"
        view.findViewById<TextView>(R.id.tvWeekDay)?.text = CalendarInfo.apply { refresh() }.week()
    }

    fun onWeatherUpdated(view: View, weather: WeatherFetcher.LocationWeather) {
        // With no current weather nothing is touched, so the texts written earlier stay on screen.
        val current = weather.query.curWeather ?: return
        view.findViewById<TextView>(R.id.tvTemperature)?.text = "${current.temperature ?: 0}°"
        view.findViewById<TextView>(R.id.tvWeather)?.text = current.skyconDes ?: ""
        // Uses the district name, or the city name when the district is empty.
        view.findViewById<TextView>(R.id.tvCity)?.text = weather.location.district.ifEmpty { weather.location.city }
    }
}
