package unnamed

/** DownloadHelper 的下载回调：[onProgress] 百分比，[onSuccess] 带下载对象，[onFailure] 带原因。 */
interface DownloadCallback<T> {
    fun onSuccess(t: T)
    fun onFailure(msg: String?) {}
    fun onProgress(progress: Int) {}
}
