package unnamed

import android.content.Context

/** Points exchange: opens the WeChat mini program where points are exchanged (WidgetUtils.launchMiniProgram). */
object IntegralExchangeHelper {
    fun exchange(context: Context) {
        WidgetUtils.launchMiniProgram()
    }
}
