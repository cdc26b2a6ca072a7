/*
 * Observes network states while holding its context only weakly, and dismisses the held dialog
 * once a request ends in success or error.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import android.app.Dialog
import android.content.Context
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState
import java.lang.ref.WeakReference

/**
 * 网络加加载弹窗观察者
 */
class LoadDialogObserver(context: Context) : NetworkObserver<NetworkState> {
    private val contextRef = WeakReference(context)
    private var dialog: Dialog? = null
    override fun onChanged(it: NetworkState) {
        // LOADING and any other state change nothing here.
        contextRef.get() ?: return //如果 context 销毁，dialog 也不执行
        when (it) {
            NetworkState.SUCCESS, NetworkState.ERROR -> {
                dialog?.dismiss()
            }
            else -> {}
        }
    }
}
