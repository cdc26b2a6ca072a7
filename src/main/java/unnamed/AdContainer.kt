package unnamed

import android.content.Context
import android.view.ViewGroup

/**
 * 广告展示的容器：把页面上的一个 ViewGroup 交给 AdPresenter，广告视图放进 [viewGroup]。
 * 调用处把"绑定容器"写成 bind / bindTo / bindView / attach / attachTo / setContainer，都是同一件事。
 */
class AdContainer {
    var viewGroup: ViewGroup? = null

    val containerView: ViewGroup?
        get() = viewGroup

    /** The request key the page gives its container, if any (PositionAdLoader starts its request with it). */
    var key: String? = null

    /** Loaded only, to be kept in a cache; not shown into the container. */
    var isLoadOnly: Boolean = false

    /** Loaded again even when a cached ad is at hand. */
    var isForceRefresh: Boolean = false

    /** Whether the bound container is on screen now. */
    val isShowing: Boolean
        get() = viewGroup?.isShown == true

    fun bind(container: ViewGroup?) {
        viewGroup = container
    }

    fun bindTo(container: ViewGroup?) = bind(container)
    fun bindView(container: ViewGroup?) = bind(container)
    fun attach(container: ViewGroup?) = bind(container)
    fun attachTo(container: ViewGroup?) = bind(container)
    fun setContainer(container: ViewGroup?) = bind(container)

    /** Builds a native ad's view of a given render type in the page's own layout, when the ad layer shows one. */
    var holderFactory: ((type: Int, context: Context, parent: ViewGroup, args: AdHolderArgs) -> ShowCallback?)? = null
        private set

    fun setHolderFactory(factory: (type: Int, context: Context, parent: ViewGroup, args: AdHolderArgs) -> ShowCallback?) {
        holderFactory = factory
    }

    /** The position the shown ad belongs to, and its request id, for the ad tracker; none unless the page sets them. */
    var adPositionId: String? = null
    var requestId: String? = null

    /** Whether a splash ad may shrink into a floating view when it closes. */
    var isClickEyeEnabled: Boolean = false
}
