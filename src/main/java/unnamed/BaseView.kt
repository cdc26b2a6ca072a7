package unnamed

/** What every presenter's view can be told: loading failed (showError is the same call under its other name). */
interface BaseView {
    fun onLoadFailed(code: Int = 0)

    fun showError(code: Int = 0) = onLoadFailed(code)
}
