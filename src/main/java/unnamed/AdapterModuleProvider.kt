package unnamed

/** BRVAH's load-more module: an adapter that implements it gets `loadMoreModule`. */
typealias AdapterModuleProvider = com.chad.library.adapter.base.module.LoadMoreModule
