/*
 * Wide widget showing year, month.day, a clock and a row of seven weekday labels over a cover
 * image. populateViews refreshes CalendarInfo, writes the date and time texts, then calls
 * setWeekdayColors, which paints every weekday one way and then marks the current one. onUpdate is
 * separate: it loads the cover image asynchronously and attaches a click intent to it, built from
 * the update interval and the four-column width.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class WeekdayWidget(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun getUpdateInterval(): Int = 2

    /**
     * Two passes: first all seven labels get the same text color and the same setInt property
     * value, then the branch for the current weekday overwrites that one label, so only it
     * differs. Each color comes from StringDecoder through Color.parseColor, which throws
     * IllegalArgumentException on text it cannot parse, ending the method part way.
     */
    private fun setWeekdayColors() {
        remoteViews.setTextColor(R.id.monday, Color.parseColor(StringDecoder.emptyString("")))
        remoteViews.setInt(R.id.monday, StringDecoder.emptyString(""), Color.parseColor(StringDecoder.emptyString("")))

        remoteViews.setTextColor(R.id.tuesday, Color.parseColor(StringDecoder.emptyString("")))
        remoteViews.setInt(R.id.tuesday, StringDecoder.emptyString(""), Color.parseColor(StringDecoder.emptyString("")))

        remoteViews.setTextColor(R.id.wednesday, Color.parseColor(StringDecoder.emptyString("")))
        remoteViews.setInt(R.id.wednesday, StringDecoder.emptyString(""), Color.parseColor(StringDecoder.emptyString("")))

        remoteViews.setTextColor(R.id.thursday, Color.parseColor(StringDecoder.emptyString("")))
        remoteViews.setInt(R.id.thursday, StringDecoder.emptyString(""), Color.parseColor(StringDecoder.emptyString("")))

        remoteViews.setTextColor(R.id.friday, Color.parseColor(StringDecoder.emptyString("")))
        remoteViews.setInt(R.id.friday, StringDecoder.emptyString(""), Color.parseColor(StringDecoder.emptyString("")))

        remoteViews.setTextColor(R.id.saturday, Color.parseColor(StringDecoder.emptyString("")))
        remoteViews.setInt(R.id.saturday, StringDecoder.emptyString(""), Color.parseColor(StringDecoder.emptyString("")))

        remoteViews.setTextColor(R.id.sunday, Color.parseColor(StringDecoder.emptyString("")))
        remoteViews.setInt(R.id.sunday, StringDecoder.emptyString(""), Color.parseColor(StringDecoder.emptyString("")))

        // Numbering starts at Sunday: 1 marks sunday, 2 monday, through 7 for saturday; any other
        // value matches no branch and leaves all seven labels in their reset state.
        when (CalendarInfo.getWeekDay()) {
            1 -> {
                remoteViews.setTextColor(R.id.sunday, Color.parseColor(StringDecoder.emptyString("")))
                // Here the setInt property receives the drawable resource id bg_ff222222_c7
                // instead of a parsed color value.
                remoteViews.setInt(R.id.sunday, StringDecoder.emptyString(""), R.drawable.bg_ff222222_c7)
            }
            2 -> {
                remoteViews.setTextColor(R.id.monday, Color.parseColor(StringDecoder.emptyString("")))
                remoteViews.setInt(R.id.monday, StringDecoder.emptyString(""), R.drawable.bg_ff222222_c7)
            }
            3 -> {
                remoteViews.setTextColor(R.id.tuesday, Color.parseColor(StringDecoder.emptyString("")))
                remoteViews.setInt(R.id.tuesday, StringDecoder.emptyString(""), R.drawable.bg_ff222222_c7)
            }
            4 -> {
                remoteViews.setTextColor(R.id.wednesday, Color.parseColor(StringDecoder.emptyString("")))
                remoteViews.setInt(R.id.wednesday, StringDecoder.emptyString(""), R.drawable.bg_ff222222_c7)
            }
            5 -> {
                remoteViews.setTextColor(R.id.thursday, Color.parseColor(StringDecoder.emptyString("")))
                remoteViews.setInt(R.id.thursday, StringDecoder.emptyString(""), R.drawable.bg_ff222222_c7)
            }
            6 -> {
                remoteViews.setTextColor(R.id.friday, Color.parseColor(StringDecoder.emptyString("")))
                remoteViews.setInt(R.id.friday, StringDecoder.emptyString(""), R.drawable.bg_ff222222_c7)
            }
            7 -> {
                remoteViews.setTextColor(R.id.saturday, Color.parseColor(StringDecoder.emptyString("")))
                remoteViews.setInt(R.id.saturday, StringDecoder.emptyString(""), R.drawable.bg_ff222222_c7)
            }
        }
    }

    override fun populateViews() {
        CalendarInfo.run {
            refresh()
            remoteViews.setTextViewText(R.id.years, year())
            // Month and day are joined with a dot and no padding is added here, so 3 and 7 yield
            // 3.7 unless those methods pad.
            remoteViews.setTextViewText(R.id.month, "${month()}.${day()}")
            // The clock is joined with colons the same way: 9, 5 and 30 give 9:5:30 unless the
            // methods pad.
            remoteViews.setTextViewText(R.id.hms, "${hour()}:${minute()}:${getSecond()}")
            setWeekdayColors()
        }
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_katonglvgezi_42_1)
    }

    override fun getDefaultHeight(): Int {
        return minuteUnit
    }

    override fun getDefaultWidth(): Int {
        return 4
    }

    override fun onUpdate() {
        loadImageAsync(widgetBean.coverUrl, R.id.imgSet)
        // The intent is built from interval 2 and width 4 and set on the cover image, so tapping
        // the image fires it.
        createPendingIntent(getUpdateInterval(), getDefaultWidth()).apply {
            remoteViews.setOnClickPendingIntent(R.id.imgSet, this)
        }
    }
}
