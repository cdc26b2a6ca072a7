/*
 * Runs blocks on one of two separate cached thread pools, general or download, or queues them on
 * the main looper.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * 操作线程/线程池
 */
private val cachedExecutors: ExecutorService by lazy { Executors.newCachedThreadPool() }


/**
 * 下载线程/线程池
 */
private val downloadExecutors: ThreadPoolExecutor by lazy { Executors.newCachedThreadPool() as ThreadPoolExecutor }


/**
 * 主线程
 */
private val mainExecutors: Handler by lazy { Handler(Looper.getMainLooper()) }


/*线程扩展方法*/
fun executeCached(exec: () -> Unit) {
    cachedExecutors.execute { exec() }
}

fun executeDownload(exec: () -> Unit) {
    downloadExecutors.execute { exec() }
}

/**
 * The block is always queued, even when called from the main thread, so it runs after the current
 * message.
 */
fun postToMain(exec: () -> Unit) {
    mainExecutors.post { exec() }
}
