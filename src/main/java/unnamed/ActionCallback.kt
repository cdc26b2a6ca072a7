package unnamed

/** 展示广告的过程回调：[onStatus] 报告状态，[onFinish] 广告结束。 */
interface ActionCallback {
    fun onStatus(status: Int)
    fun onFinish()
}
