package unnamed

/**
 * A part of the theme detail page built over a view it is given: [execute] fills in its data, sets up its views,
 * then its listeners. The header names the steps fillCarousels / setupViews / setupListeners (and onDetach to let go);
 * the wallpaper tabs name them initData / initView / initEvent (and release).
 */
abstract class BaseThemeDetailView {
    open fun fillCarousels() {}
    open fun setupViews() {}
    open fun setupListeners() {}
    open fun onDetach() {}

    open fun initData() {}
    open fun initView() {}
    open fun initEvent() {}
    open fun release() {}

    fun execute() {
        initData(); fillCarousels()
        initView(); setupViews()
        initEvent(); setupListeners()
    }
}
