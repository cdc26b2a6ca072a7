/*
 * Translates network states into view states on a weakly held holder, so this observer does not
 * keep the holder alive.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState
import java.lang.ref.WeakReference
import unnamed.ViewStateHolder

/**
 * 网络加加载状态视图观察者
 */
class ViewStateObserver(vs: ViewStateHolder) : NetworkObserver<NetworkState> {

    private val viewRef = WeakReference(vs)
    override fun onChanged(it: NetworkState) {
        // Once the holder is collected, updates are dropped silently.
        val vs = viewRef.get() ?: return
        // LOADING maps to LOADING, SUCCESS to NORMAL and ERROR to ERROR; any other state leaves
        // the view as it is.
        when (it) {
            NetworkState.LOADING -> {
                vs.setViewState(ViewState.LOADING)
            }
            NetworkState.SUCCESS -> {
                vs.setViewState(ViewState.NORMAL)
            }
            NetworkState.ERROR -> {
                vs.setViewState(ViewState.ERROR)
            }
            else -> {}
        }
    }
}
