/*
 * Receives a log message together with its error code; the message may be null.
 */
package unnamed

/**
 * 日志回调
 */
interface LogCallback {
    fun onLog(errorCode: Int, msg: String?)
}
