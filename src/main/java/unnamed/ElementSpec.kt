package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean

/** Told by an edit provider of the app it picked, for the widget-detail page's editors. */
interface ElementSpec {
    fun onAppSelected(bean: QuickStartAppBean)
}
