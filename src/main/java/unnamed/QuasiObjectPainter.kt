package unnamed

import android.view.View
import android.widget.TextView
import com.dream.tmbz.R
import java.util.Calendar

/** Fills the 拟物超级小工具's content view: today's date and weekday. */
class QuasiObjectPainter {

    fun paint(view: View) {
        val now = Calendar.getInstance()
        view.findViewById<TextView>(R.id.tvDate)?.text =
            "${now.get(Calendar.MONTH) + 1}/${now.get(Calendar.DAY_OF_MONTH)}"
        view.findViewById<TextView>(R.id.tvWeekDay)?.text = CalendarInfo.apply { refresh() }.week()
    }
}
