package unnamed

import android.view.ViewGroup

/**
 * Ad views on screen: hands a page's ad slot to [AdPresenter] as an [AdContainer], and keeps the full-screen ads
 * now showing (by ad id) so that a second one waits while one is up ([isBusy]).
 */
object AdViewBinder {
    private val showing = LinkedHashMap<String, AdPresenter>()

    /** A full-screen ad is on screen. */
    val isBusy: Boolean get() = showing.isNotEmpty()

    fun bind(adId: String, presenter: AdPresenter) {
        showing[adId] = presenter
    }

    fun release(adId: String) {
        showing.remove(adId)
    }

    /** At launch: no full-screen ad is showing yet. */
    fun prepareViews() {
        showing.clear()
    }

    fun bind(container: ViewGroup?): AdContainer = AdContainer().apply { bind(container) }

    fun createContainer(container: ViewGroup?): AdContainer = bind(container)

    fun createAdContainer(container: ViewGroup?): AdContainer = bind(container)
}
