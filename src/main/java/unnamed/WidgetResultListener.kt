package unnamed

/**
 * The AirPods style page as WidgetPresenter sees it: the styles loaded (onResult is onWidgetsLoaded under another
 * name), a load failure, and the unlock check passed (onAction is showPermissionDialog).
 */
interface WidgetResultListener : BaseView {
    fun onWidgetsLoaded(list: ArrayList<AirpodsItem>)

    fun onResult(list: ArrayList<AirpodsItem>) = onWidgetsLoaded(list)

    fun showPermissionDialog(preloaderOrder: Int)

    fun onAction(action: Int) = showPermissionDialog(action)
}
