package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/** The old widget list page as its presenter sees it: one page of widgets loaded, or the request's status. */
interface WidgetListView {
    fun onWidgetsLoaded(widgets: ArrayList<WidgetBean>)

    fun onStatusChanged(status: Int)
}
