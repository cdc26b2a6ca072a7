package unnamed

/** My-widgets list as WidgetPresenter sees it: the saved widgets loaded (onDataLoaded is onWidgetsLoaded) or an error. */
interface DataListener {
    fun onWidgetsLoaded(widgets: ArrayList<WidgetEntity>)

    fun onDataLoaded(widgets: ArrayList<WidgetEntity>) = onWidgetsLoaded(widgets)

    fun onError(errorCode: Int)
}
