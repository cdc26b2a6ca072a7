/*
 * Counts full-screen ad clicks; isLimitReached turns true once the count reaches a positive
 * clickLimit.
 */
package unnamed

/**
 * 全屏广告的点击次数：[FullScreenAdLifecycle] 报告每次点击，[AdPresenter] 到达上限后不再加载全屏与插屏广告。
 * 现有广告配置里没有点击上限，[clickLimit] 为 0 时不设上限。
 */
object AdController {
    private var clickCount = 0
    var clickLimit = 0

    val isLimitReached: Boolean get() = clickLimit in 1..clickCount

    fun onAdClicked() {
        clickCount++
    }
}
