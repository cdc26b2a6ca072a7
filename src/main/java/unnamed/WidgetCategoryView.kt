package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto

/** View of the widget categories loaded by WidgetPresenter. */
interface WidgetCategoryView : BaseView {
    fun onCategoryLoaded(widgetDto: WidgetListDto)
}
