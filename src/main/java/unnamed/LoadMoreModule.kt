package unnamed

/** 列表适配器的加载更多模块，即 BRVAH 的 LoadMoreModule。 */
typealias LoadMoreModule = com.chad.library.adapter.base.module.LoadMoreModule
