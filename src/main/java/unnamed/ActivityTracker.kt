/*
 * Builds launch intents that go through the launcher activity carrying a boolean marker, and keeps
 * home-screen widgets drawn. Widgets are redrawn by broadcasting ACTION_APPWIDGET_UPDATE to a
 * provider with the affected ids. trackWidgetAdded also saves the picked item as JSON in SPUtils
 * under a per-id key, and requestPinWidget asks the launcher to pin a new-style provider chosen by
 * the item's size.
 */
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import java.lang.ref.WeakReference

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

    /**
     * A null intent, or one without the marker, gives false.
     */
    fun isTrackedIntent(intent: Intent?): Boolean = intent?.getBooleanExtra(TRACKED, false) ?: false

    private const val OLD_WIDGET = "com.dalritro.pipi.wallpaper.widget.AppWidget"
    private const val NEW_WIDGET = "com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget"
    private const val WIDGET_BEAN = "widget_bean_"

    private var activityRef: WeakReference<Activity>? = null

    /** The page last opened from a desktop widget. */
    fun register(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** The widget service's once-a-second tick: the old clock widgets (AppWidget1..8) are redrawn every minute. */
    fun trackTick(counter: Int) {
        // Passes only on multiples of 60, 0 included: counter 120 redraws, while 121 returns.
        if (counter % 60 != 0) return
        val context = Utils.getApp() ?: return
        // The provider class names are OLD_WIDGET with 1 to 8 appended.
        for (i in 1..8) updateWidgets(context, ComponentName(context, OLD_WIDGET + i))
    }

    /** Binds the widget picked on the "my widgets" page to the desktop widget [appWidgetId] it was opened from, and redraws it. */
    fun trackWidgetAdded(context: Context, appWidgetId: Int, item: WidgetBean) {
        // The id is set before serializing, so the stored JSON carries it; for id 42 the key is
        // widget_bean_42.
        item.appWidgetId = appWidgetId
        SPUtils.getInstance().put(WIDGET_BEAN + appWidgetId, GsonUtils.toJson(item))
        val manager = AppWidgetManager.getInstance(context)
        // With no provider info for the id, the item stays saved but no redraw is sent.
        val provider = manager.getAppWidgetInfo(appWidgetId)?.provider ?: return
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        )
    }

    /** Asks the launcher to pin a widget of the item's size (API 26+); [callback] gets 300 once asked. */
    fun requestPinWidget(context: Context, item: WidgetBean, callback: Callback2<Int>?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(AppWidgetManager::class.java) ?: return
        if (!manager.isRequestPinAppWidgetSupported) return
        // The class name comes from the item's size: colNum 2 and rowNum 4 give NEW_WIDGET +
        // "24Provider".
        val provider = ComponentName(context, NEW_WIDGET + item.colNum + item.rowNum + "Provider")
        val pinned = PendingIntent.getBroadcast(
            context, 20002, Intent().setComponent(provider),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // callback hears 300 only when the launcher accepted the request; each early return above
        // leaves it uncalled.
        if (manager.requestPinAppWidget(provider, null, pinned)) callback?.call(300)
    }

    private fun updateWidgets(context: Context, provider: ComponentName) {
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider)
        // No placed widgets of that provider, so no broadcast is sent.
        if (ids.isEmpty()) return
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
    }
}
