package unnamed

/** Marks that a full-screen or top special dialog is showing, so no ad is put over it. */
object AdShowHelper {
    var fullOrTopShowing = false
        private set

    fun onFullOrTopTeshuStart() {
        fullOrTopShowing = true
    }
}
