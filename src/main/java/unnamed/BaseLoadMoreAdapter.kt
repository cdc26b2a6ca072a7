package unnamed

/** 列表底部"加载更多"视图的基类，即 BRVAH 的 BaseLoadMoreView。 */
typealias BaseLoadMoreAdapter = com.chad.library.adapter.base.loadmore.BaseLoadMoreView
