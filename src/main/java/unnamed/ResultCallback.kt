package unnamed

/** 成功带结果、失败带错误码的回调（onResult 是 onSuccess 的另一个名字，onFailure() 不带码即码为0）。 */
interface ResultCallback<T> : ResultCallback2<T, Int> {
    override fun onSuccess(result: T) = onResult(result)

    fun onResult(result: T) {}

    fun onFailure() = onFailure(0)
}
