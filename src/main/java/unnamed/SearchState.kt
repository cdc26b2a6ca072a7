package unnamed

/** Which of the search page's two result tabs found something: 1 yes, 0 no, -1 not answered yet. */
class SearchState {
    private var firstTab = -1
    private var secondTab = -1

    fun reset() {
        firstTab = -1
        secondTab = -1
    }

    fun setFirstTab(state: Int) {
        firstTab = state
    }

    fun getFirstTab(): Int = firstTab

    fun setSecondTab(state: Int) {
        secondTab = state
    }

    fun getSecondTab(): Int = secondTab
}
