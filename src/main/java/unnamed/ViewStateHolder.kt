/*
 * The page swaps its visible state each time a request reports one.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState

/**
 * 随请求状态切换视图（加载中、正常、出错）的页面
 */
interface ViewStateHolder {
    fun setViewState(state: ViewState)
}
