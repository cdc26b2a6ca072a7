package unnamed

import java.util.Calendar

/** Progress the super widget detail views show: the days of the current month gone, out of the month's days. */
class WidgetHelper {

    /** Today's day of the month. */
    fun getProgressValue(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** Days in the current month. */
    fun getProgressMax(): Int = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
}
