package unnamed

/** The widget entries of a theme (ThemeBean.widgets). */
typealias WidgetBean = com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
