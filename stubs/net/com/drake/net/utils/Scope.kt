// Stand-in for Net's page scope (com.drake.net, served by no registry): runs a block on the main thread for as long
// as the page's activity lasts; a failure ends the page's refresh or load as failed and is logged.
package com.drake.net.utils

import android.util.Log
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun PageRefreshLayout.scope(block: suspend CoroutineScope.() -> Unit): Job {
    var owner = context
    while (owner !is LifecycleOwner && owner is ContextWrapper) owner = owner.baseContext
    val scope = (owner as? LifecycleOwner)?.lifecycleScope ?: MainScope()
    return scope.launch(Dispatchers.Main) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("NET", "page request failed", e)
            finish(false)
        }
    }
}
