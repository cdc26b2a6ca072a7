package unnamed

import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo

/** The icon (time) widget's operation content last fetched by [OperationScheduler]; the widget reads it when it draws. */
object IconTimeWidgetsManager {
    private var info: TimeWidgetsInfo? = null

    fun update(data: TimeWidgetsInfo) {
        info = data
    }

    fun currentInfo(): TimeWidgetsInfo? = info
}
