/*
 * Binds fetched weather data to a home-screen widget's views and applies its text colour,
 * background colour and background alpha. updateWeatherViews picks one of two layouts by the
 * widget's code: one shows current conditions only, the other shows location, apparent temperature
 * and four daily forecast columns. The four forecast columns are filled through bindDailyItem. The
 * only shared state is the text-view list, which collectTextViews fills and updateTextColor reads,
 * so collectTextViews must run on the current view before colours are applied.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDailyWeather
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher.LocationWeather
import unnamed.BackgroundColorApplier
import unnamed.IconMapper
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils
import java.util.Calendar

class XPanelSimpleWeatherLogic {

    /**
     * Holds every TextView found under the last view passed to collectTextViews; it is replaced
     * wholesale on each call.
     */
    private val textViews = ArrayList<TextView>()

    // Fills one forecast column; from the third entry on, the day view shows the weekday
    private fun bindDailyItem(
        dailyWeather: List<WeatherQueryDailyWeather>,
        iconView: ImageView,
        tempView: TextView,
        rangeView: TextView,
        dayView: TextView,
        index: Int
    ) {
        // Throws if index is past the list's end; the four-entry check in updateWeatherViews keeps
        // indexes 0 to 3 valid.
        val weather = dailyWeather[index]
        val status = weather.skycon.orEmpty()
        val des = weather.skyconDes.orEmpty()

        iconView.setImageResource(IconMapper.iconForStatus(status))
        tempView.text = IconMapper.resolveLabel(status, des)
        // A missing bound is shown as 0, so a day with only a maximum of 25 reads "0/25".
        rangeView.text = "${weather.temperatureMin ?: 0}/${weather.temperatureMax ?: 0}"
        // For index 0 and 1 the day view is left untouched, keeping whatever text the layout
        // already holds.
        if (index >= 2) {
            val calendar = Calendar.getInstance().apply {
                // Moves the calendar forward by index days, so on a Monday index 2 lands on
                // Wednesday and index 3 on Thursday.
                add(Calendar.DAY_OF_WEEK, index)
            }
            // Each weekday label comes from StringDecoder; the else branch is only a fallback for
            // values outside Calendar's seven constants.
            dayView.text = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> StringDecoder.emptyString("")
                Calendar.MONDAY -> StringDecoder.emptyString("")
                Calendar.TUESDAY -> StringDecoder.emptyString("")
                Calendar.WEDNESDAY -> StringDecoder.emptyString("")
                Calendar.THURSDAY -> StringDecoder.emptyString("")
                Calendar.FRIDAY -> StringDecoder.emptyString("")
                Calendar.SATURDAY -> StringDecoder.emptyString("")
                else -> ""
            }
        }
    }

    /**
     * Clears first so repeated calls on a re-inflated view don't leave stale TextViews in the
     * list.
     */
    fun collectTextViews(view: View){
        textViews.clear()
        val textViewList = ArrayList<TextView>()
        WidgetUtils.collectTextViews(view, textViewList)
        textViews.addAll(textViewList)
    }

    fun updateTextColor(backgroundChoose: ColorBean,widget: WidgetEntity) {
        // Does nothing if collectTextViews has not been called yet, since the list is then empty.
        textViews.forEach { textView ->
            TextColorApplier.applyTextColor(textView, backgroundChoose) {
                // default
                    val defaultColor = Color.WHITE
                    // White is the fallback applied through the lambda handed to TextColorApplier.
                    textView.setTextColor(defaultColor)
            }
        }
    }

    fun updateWeatherViews(view: View, widgetEntity: WidgetEntity, weather: LocationWeather?) {
        // A null weather result leaves every view as it was.
        if(weather == null){
            return
        }
        // Only the two simple-weather widget codes are handled; any other code changes nothing.
        when(widgetEntity.code){
            WidgetType.XPanel_Simple_Weather_22.code -> {
                val locationTextView = view.findViewById<TextView>(R.id.tvLocation)
                val ivTemperature = view.findViewById<ImageView>(R.id.ivTemperature)
                val tvTemperature = view.findViewById<TextView>(com.dream.tmbz.R.id.tvTemperature)
                val tvMaxMinTemperature = view.findViewById<TextView>(R.id.tvMaxMinTemperature)
                val tvApparentTemperature = view.findViewById<TextView>(R.id.tvApparentTemperature)
                val tvApparent = view.findViewById<TextView>(R.id.tvApparent)
                // The location label shows the district unless city and district are equal, in
                // which case it shows the city.
                val locationBean = weather.location
                val queryDto = weather.query
                locationTextView.text = if(locationBean.city == locationBean.district) locationBean.city else locationBean.district
                val status = queryDto.curWeather?.skycon.orEmpty()
                val des = queryDto.curWeather?.skyconDes.orEmpty()
                ivTemperature.setImageResource(IconMapper.iconForStatus(status))
                tvTemperature.text = IconMapper.resolveLabel(status, des)
                // Null current weather or a null bound falls back to 0 on each side of the slash.
                tvMaxMinTemperature.text = "${queryDto.curWeather?.temperatureMin ?: 0}/${queryDto.curWeather?.temperatureMax ?: 0}"
                // Appends a degree sign, so a null apparent temperature shows "0°".
                tvApparentTemperature.text = "${queryDto.curWeather?.apparentTemperature ?: 0}°"
                tvApparent.text = queryDto.curWeather?.comfortDes.orEmpty()
            }
            WidgetType.XPanel_Simple_Weather_42.code -> {
                val locationTextView = view.findViewById<TextView>(R.id.tvLocation)
                val tvApparentTemperature = view.findViewById<TextView>(R.id.tvApparentTemperature)
                val ivApparent = view.findViewById<ImageView>(R.id.ivApparent)
                val locationBean = weather.location
                val queryDto = weather.query
                locationTextView.text = if(locationBean.city == locationBean.district) locationBean.city else locationBean.district
                tvApparentTemperature.text = "${queryDto.curWeather?.apparentTemperature ?: 0}°"
                // The comfort level selects the icon through IconMapper.iconForCode, with a
                // StringDecoder value standing in when it is null.
                ivApparent.setImageResource(IconMapper.iconForCode(queryDto.curWeather?.comfortLevel ?: StringDecoder.emptyString("")))
                val dailyWeather = queryDto.dailyWeather.orEmpty()
                // With fewer than four daily entries the method returns after the location,
                // apparent temperature and comfort icon are set, leaving the forecast columns with
                // their previous contents.
                if (dailyWeather.size < 4) return
                val ivTemperature = view.findViewById<ImageView>(R.id.ivTemperature)
                val tvTemperature = view.findViewById<TextView>(com.dream.tmbz.R.id.tvTemperature)
                val tvDay = view.findViewById<TextView>(R.id.tvDay)
                val tvMaxMinTemperature = view.findViewById<TextView>(R.id.tvMaxMinTemperature)
                // Columns one to four take daily entries 0 to 3 in order; only the third and
                // fourth get a weekday label.
                bindDailyItem(dailyWeather, ivTemperature, tvTemperature, tvMaxMinTemperature, tvDay, 0)

                val ivTemperature2 = view.findViewById<ImageView>(R.id.ivTemperature2)
                val tvTemperature2 = view.findViewById<TextView>(com.dream.tmbz.R.id.tvTemperature2)
                val tvDay2 = view.findViewById<TextView>(R.id.tvDay2)
                val tvMaxMinTemperature2 = view.findViewById<TextView>(R.id.tvMaxMinTemperature2)
                bindDailyItem(dailyWeather, ivTemperature2, tvTemperature2, tvMaxMinTemperature2, tvDay2, 1)

                val ivTemperature3 = view.findViewById<ImageView>(R.id.ivTemperature3)
                val tvTemperature3 = view.findViewById<TextView>(R.id.tvTemperature3)
                val tvDay3 = view.findViewById<TextView>(R.id.tvDay3)
                val tvMaxMinTemperature3 = view.findViewById<TextView>(R.id.tvMaxMinTemperature3)
                bindDailyItem(dailyWeather, ivTemperature3, tvTemperature3, tvMaxMinTemperature3, tvDay3, 2)

                val ivTemperature4 = view.findViewById<ImageView>(R.id.ivTemperature4)
                val tvTemperature4 = view.findViewById<TextView>(R.id.tvTemperature4)
                val tvDay4 = view.findViewById<TextView>(R.id.tvDay4)
                val tvMaxMinTemperature4 = view.findViewById<TextView>(R.id.tvMaxMinTemperature4)
                bindDailyItem(dailyWeather, ivTemperature4, tvTemperature4, tvMaxMinTemperature4, tvDay4, 3)
            }
            else -> {}
        }
    }
    fun setBackgroundAlpha(view: View, alpha: Int) {
        val bgView = view.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        // The safe call skips layouts without an ivBg view instead of crashing.
        bgView?.let {
            ImageAlphaApplier.applyAlpha(it, alpha)
        }
    }

    fun updateBackgroundColor(view: View, backgroundColorChoose: BackgroundColorChoose,widget: WidgetEntity) {
        val context = view.context
        // Returns early when the layout has no ivBg view, so the applier is never handed a null
        // image view.
        val imgBgView = view.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
        BackgroundColorApplier.applyBackgroundColor(
            context,
            imgBgView,
            backgroundColorChoose
        ) {
            // default
                val defaultColor = StringDecoder.emptyString("")
                // The lambda sets the fallback background colour, parsed from a StringDecoder
                // string, through the callback passed to BackgroundColorApplier.
                imgBgView.setBackgroundColor(Color.parseColor(defaultColor))
        }
    }
}
