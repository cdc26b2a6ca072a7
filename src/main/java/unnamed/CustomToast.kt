package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

/** A toast showing a layout of the app's own (the reward hint). */
class CustomToast(private val activity: Activity, private val layoutId: Int) {
    fun show() {
        val toast = Toast(activity.applicationContext)
        toast.view = LayoutInflater.from(activity).inflate(layoutId, null)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
