package unnamed

/** 列表底部"加载更多"视图，即 LoadMoreListener */
typealias LoadMoreFooterView = LoadMoreListener
