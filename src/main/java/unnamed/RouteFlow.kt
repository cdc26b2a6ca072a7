/*
 * startFlow only opens MainActivity from the given activity. setFinishCallback calls back
 * synchronously on the caller's thread before it returns.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.dalritro.pipi.wallpaper.main.MainActivity

/**
 * 首次启动的落地路由。没有配置路由时不启用，等待它的流程立即结束。
 */
object RouteFlow {
    val isEnabled: Boolean = false

    interface FinishCallback {
        fun onFinish()
    }

    fun setFinishCallback(callback: FinishCallback) {
        callback.onFinish()
    }

    fun startFlow(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }
}
