package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

/**
 * The widget detail page as WidgetPresenter sees it: a button's ad/unlock check passed (onAction is onActionClick
 * under another name), a widget saved at a slot (onWidgetLoadedAt is onAddResult), the widget list or one widget
 * loaded (onWidgetsLoaded is onWidgetListLoaded, onWidgetLoaded is onWidgetUpdated), or loading failed (refresh and
 * onError).
 */
interface WidgetListener {
    fun onActionClick(btnIndex: Int)

    fun onAction(action: Int) = onActionClick(action)

    fun onAddResult(detail: WidgetEntity, status: Int)

    fun onWidgetLoadedAt(detail: WidgetEntity, position: Int) = onAddResult(detail, position)

    fun onWidgetListLoaded(widgets: MutableList<WidgetInfoBean>)

    fun onWidgetsLoaded(widgets: List<WidgetInfoBean>) = onWidgetListLoaded(widgets.toMutableList())

    fun onWidgetUpdated(detail: WidgetEntity)

    fun onWidgetLoaded(detail: WidgetEntity) = onWidgetUpdated(detail)

    fun onError(httpCode: Int)

    /** The detail request failed: reported as an error with no HTTP code. */
    fun refresh() = onError(0)
}
