package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.base.ad.AdTag

/** Small ad helpers: show a full-screen ad of a tag, empty an ad frame, take an ad view off its parent. */
object AdHelper {
    @JvmStatic
    fun show(activity: Activity, tag: AdTag) {
        AdPresenter.AdPresenterBuilder(tag).withForceShow().build().loadAd(activity)
    }

    @JvmStatic
    fun clear(view: View?) {
        (view as? ViewGroup)?.removeAllViews()
    }

    @JvmStatic
    fun removeView(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
