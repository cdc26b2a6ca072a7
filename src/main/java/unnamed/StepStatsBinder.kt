/*
 * Fills a view with today's step count, the days remaining in the current month plus a
 * month-progress bar, and a date line. Every value is read when bindView is called, so calling it
 * again refreshes the display.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import java.util.Calendar

class StepStatsBinder {
    fun bindView(view: View) {
        view.findViewById<TextView>(R.id.tvTodayStep).setText("${StepRecordStore.getTodaySteps()}")
        view.findViewById<TextView>(R.id.tvMonthLast).let { _tv ->
            view.findViewById<SimpleHorizontalProgressBar>(R.id.pbMonthLast).let { _pb ->
                _tv.text = StringDecoder.emptyString("") + WidgetUtils.getDaysRemainingInMonth() + ""
                // The progress comes from WidgetUtils.getMonthProgress, so the bar follows the
                // same month as the remaining-days text.
                _pb.progress = WidgetUtils.getMonthProgress()
            }
        }
        view.findViewById<TextView>(R.id.tvDate).let { tv ->
            val curMonth = WidgetUtils.getMonthName(TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1)
            val curDay = WidgetUtils.getMonthName(TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH))
            tv.text = curMonth + StringDecoder.emptyString("") + curDay + ""
        }
    }
}
