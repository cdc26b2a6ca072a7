/*
 * A one-method callback: the listener receives no data, only the signal.
 */
package unnamed

/** "看广告解锁"的选择回调：用户选了看广告时调用，由调用方去加载并展示广告。 */
interface AdLoadListener {
    fun onAdLoaded()
}
