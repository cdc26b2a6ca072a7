package unnamed

import androidx.appcompat.app.AppCompatActivity

/** A page view driven by its activity: attached to it, given its presenter, and told of the activity's lifecycle. */
interface BaseView2 {
    fun attachActivity(activity: AppCompatActivity)

    fun setPresenter(presenter: PresenterContract)

    fun onStart() {}

    fun onResume() {}

    fun onStop() {}

    fun onDestroy() {}
}
