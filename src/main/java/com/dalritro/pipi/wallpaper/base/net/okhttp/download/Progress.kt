/*
 * A plain holder for one download: the setters store the state, bytes done and total as given,
 * without range checks, and all three start at 0.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.download

/**
 * 下载进度：状态 (0 暂停/警告, 1 开始, 2 等待, 3 下载中, 4 出错, 5 完成)、已下载字节数、总字节数
 */
class Progress {
    private var state = 0
    private var current = 0L
    private var total = 0L

    fun getState(): Int = state

    fun setState(state: Int) {
        this.state = state
    }

    fun getCurrent(): Long = current

    fun setCurrent(current: Long) {
        this.current = current
    }

    fun getTotal(): Long = total

    fun setTotal(total: Long) {
        this.total = total
    }
}
