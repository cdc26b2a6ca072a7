package unnamed

import android.view.View

/** The points entrance under the name the static detail page uses. */
object IntegralEntranceHelper {
    fun showEntrance(view: View?) = IntegralEntrance.show(view)
}
