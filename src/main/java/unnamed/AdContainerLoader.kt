package unnamed

import android.app.Activity

/** Before the app sends the user to a system page (the wallpaper chooser), loads the interstitial shown on return. */
object AdContainerLoader {
    fun prepareForAd(activity: Activity) = preload(activity)

    fun preload(activity: Activity) {
        AdManager2.loadAd(activity)
    }
}
