package unnamed

/** DownloadHelper 的下载回调：[onProgress] 已下/总字节，[onSuccess] 带下载结果，[onFailure] 下载失败。 */
interface DownloadCallback<T> {
    fun onSuccess(result: T)
    fun onFailure() {}
    fun onProgress(progress: Int, total: Int) {}
}
