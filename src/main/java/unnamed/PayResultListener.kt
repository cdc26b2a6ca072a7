package unnamed

/** A page told that a VIP purchase was paid. */
interface PayResultListener {
    fun onPaySuccess(result: Int)
}
