package unnamed

import android.app.Activity

/**
 * The full-screen ad shown before an app-wide action (the settings' restart to the launcher). No ad layer in this
 * build has an ad to show, so the action goes on at once through [ActionCallback.onFinish].
 */
object AdManager {
    fun showAdWithListener(activity: Activity, callback: ActionCallback) {
        callback.onFinish()
    }
}
