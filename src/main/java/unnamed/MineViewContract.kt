package unnamed

/** The "mine" page: shows or hides its desktop entries when asked. */
interface MineViewContract {
    fun refreshDeskVisibility()

    /** The main page switched to tab [showedTabIndex]. */
    fun onSwitchTab(showedTabIndex: Int) {}
}
