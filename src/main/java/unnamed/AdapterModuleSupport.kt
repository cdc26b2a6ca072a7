package unnamed

/** An adapter with BaseRecyclerViewAdapterHelper's load-more module, under the name the day-recommendation header uses. */
typealias AdapterModuleSupport = com.chad.library.adapter.base.module.LoadMoreModule
