/*
 * Each lookup reports the experiment id, with a null group, to the most recently set log callback,
 * if there is one.
 */
package unnamed

/**
 * AB实验分组。未分到组的实验取默认组（空），并通过日志回调报告。
 */
object VariantResolver {
    private var logCallback: LogCallback? = null

    fun setLogCallback(callback: LogCallback) {
        logCallback = callback
    }

    fun getChannel(experimentId: Int): String {
        logCallback?.onLog(experimentId, null)
        return ""
    }
}
