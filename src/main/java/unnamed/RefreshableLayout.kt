package unnamed

/** A pull-to-refresh layout (SmartRefreshLayout's RefreshLayout). */
typealias RefreshableLayout = com.scwang.smartrefresh.layout.api.RefreshLayout
