/*
 * Gets the membership purchase outcome as a bare integer result code.
 */
package unnamed

/**
 * 开通会员结果的回调
 */
interface VipResultListener {
    fun onVipResult(code: Int)
}
