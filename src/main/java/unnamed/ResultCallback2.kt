/*
 * Only onSuccess must be implemented, because onFailure defaults to doing nothing.
 */
package unnamed

/** 带结果的成功/失败回调。 */
interface ResultCallback2<S, F> {
    fun onSuccess(result: S)
    fun onFailure(result: F) {}
}
