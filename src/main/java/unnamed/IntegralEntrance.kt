package unnamed

import android.app.Activity
import android.view.View
import com.dalritro.pipi.wallpaper.mission.integral.MoveIntegralDialog

/** The points entrance on a detail item: shown, and a tap opens the points dialog. */
object IntegralEntrance {
    fun show(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.setOnClickListener {
            val activity = it.context as? Activity ?: return@setOnClickListener
            DialogHelper.DialogBuilder(activity).setDialog(MoveIntegralDialog(activity)).show()
        }
    }
}
