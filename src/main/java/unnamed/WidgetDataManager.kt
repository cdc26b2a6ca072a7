/*
 * start and stop bracket the running service. A second start while running is ignored, and stop
 * allows a fresh start later.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import java.util.Timer
import java.util.TimerTask

/**
 * 小部件数据: 服务运行期间每分钟刷新一次桌面上的旧版小组件 (时间、电量、存储)
 */
class WidgetDataManager {
    private var timer: Timer? = null

    fun start() {
        if (timer != null) return
        timer = Timer().apply {
            // The first update runs at once (delay 0), then every 60,000 ms on the Timer's
            // background thread.
            schedule(object : TimerTask() {
                override fun run() = MyAppWidgetHelper.updateAppWidgetByTimer()
            }, 0, 60_000)
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
