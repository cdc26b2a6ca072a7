package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

/**
 * The super widget detail page as the presenters see it: the widget loaded or not, its unlock check passed
 * (onAction is onWidgetUnlocked under another name), and the saved widget ready to add (onDetailLoaded is onAddWidget).
 */
interface WidgetDetailView {
    fun onWidgetInfoLoaded(bean: WidgetInfoBean)

    fun onLoadError(code: Int)

    fun onWidgetUnlocked(type: Int)

    fun onAction(action: Int) = onWidgetUnlocked(action)

    fun onAddWidget(entity: WidgetEntity)

    fun onDetailLoaded(entity: WidgetEntity) = onAddWidget(entity)
}
