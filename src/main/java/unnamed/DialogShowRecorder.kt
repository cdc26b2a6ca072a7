package unnamed

/** Counts the dialogs shown in this run. */
object DialogShowRecorder {
    var showCount = 0
        private set

    fun recordShow() {
        showCount++
    }
}
