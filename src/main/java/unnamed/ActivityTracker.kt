package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * 从桌面插件等处经启动页打开某个页面：[newIntent] 开启动页并带上标记（调用处再放入页面标识），
 * 启动页用 [isTrackedIntent] 认出它，走完启动流程后打开那个页面。
 */
object ActivityTracker {
    private const val TRACKED = "activity_tracker"
    private const val LAUNCHER = "com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity"

    fun newIntent(context: Context): Intent =
        Intent().setComponent(ComponentName(context, LAUNCHER)).putExtra(TRACKED, true)

    fun createIntent(context: Context): Intent = newIntent(context)

    fun isTrackedIntent(intent: Intent?): Boolean = intent?.getBooleanExtra(TRACKED, false) ?: false
}
