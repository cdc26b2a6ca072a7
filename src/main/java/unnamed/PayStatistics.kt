package unnamed

import android.content.Context

/** Pay-funnel statistics: a step ([step], [detail]) of paying for one product, sent as a tracked event. */
object PayStatistics {
    fun report(context: Context, goodsId: String, step: String, detail: String) {
        EventTracker.track(step, EventTracker.buildParams(goodsId, detail))
    }

    fun trackDialogShow(context: Context, goodsId: String, step: String, detail: String) = report(context, goodsId, step, detail)
}
