package unnamed

import android.app.Activity
import android.content.Intent
import com.dalritro.pipi.wallpaper.decorate.Course4DecorateAct

/** Opens the permission tutorials of the decorate feature. */
object GuideHelper {
    fun showGuide(activity: Activity) {
        activity.startActivity(Intent(activity, Course4DecorateAct::class.java))
    }
}
