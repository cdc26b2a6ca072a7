package unnamed

import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

interface SearchGuessView : BaseView {

    fun showSearchGuesses(data: SearchGuessParentBean?)
}
