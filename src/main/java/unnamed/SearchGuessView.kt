package unnamed

import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

interface SearchGuessView : BaseView {

    fun showSearchGuesses(data: SearchGuessParentBean?)

    // a failed load of the guesses, under the name the search page overrides
    override fun onLoadFailed(code: Int) = onStatusChanged(code)

    fun onStatusChanged(status: Int) {}
}
