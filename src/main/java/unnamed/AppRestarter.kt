/*
 * Holds one WallpaperNotification worker and routes restart, sound, schedule and refresh requests
 * to it. init creates the worker once and shows its notification, while startTask always replaces
 * it with a fresh one loaded with new data. setEnabled, start and refreshIfDue only log when no
 * worker exists yet, and their calls then do nothing. restartApp is separate: it finishes every
 * open activity and relaunches the launcher screen through a one-shot PendingIntent.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity

object AppRestarter {
    private var worker: WallpaperNotification? = null

    /**
     * Time in milliseconds of the last refresh that got past the throttle; starting at 0 lets the
     * first call through.
     */
    private var lastSyncTime: Long = 0L

    fun restartApp() {
        // 先关闭所有页面
        val allActivities = ActivityUtils.getActivityList()
        // Activities are finished first so the relaunched launcher starts without the old screens
        // behind it.
        for (activity in allActivities) {
            activity.finish()
        }

        // 获取应用上下文
        val context = AppContextHolder.getAppContext().applicationContext

        val intent = Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // 目标页面
            setClass(context, MyLauncherActivity::class.java)

            addCategory(StringDecoder.decode(""))
            putExtra(StringDecoder.decode(""), true)
        }

        // 获取该 Intent 对应的 PendingIntent
        val pendingIntent = PendingIntent.getActivity(
            context,
            999,
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        // 触发启动
        pendingIntent.send()
    }
    fun setEnabled(soundOn: Boolean) {
        if (worker == null) {
            Tag.logDefault(StringDecoder.decode(""))
        }
        worker?.updateSoundIcon(soundOn, true)
    }

    /**
     * The alarm is scheduled even when the wallpaper list is empty; only the preview update is
     * skipped then.
     */
    fun start() {
        if (worker == null) {
            Tag.logDefault(StringDecoder.decode(""))
        }
        worker?.scheduleAlarm()
        if (worker?.isWallpapersEmpty() == true) {
            return
        }
        worker?.updatePreviews(true)
    }

    fun init() {
        if (worker == null) {
            val appContext = AppContextHolder.getAppContext()
            worker =
                WallpaperNotification(appContext.applicationContext)
        }
        worker?.showNotification()
    }

    /**
     * Any existing worker is discarded, so state set by init is replaced by this new instance.
     */
    fun startTask(
        items: ArrayList<WallpaperItem>,
        extra: String,
        title: String
    ) {
        val appContext = AppContextHolder.getAppContext().applicationContext
        worker =
            WallpaperNotification(appContext)
        worker?.setData(items, extra, title)
        worker?.updatePreviews(true)
    }

    fun refreshIfDue() {
        val now = System.currentTimeMillis()
        // Calls within 1500 ms are dropped: with the last refresh at 10000, a call at 11000
        // returns, while one at 11600 proceeds and records the new time.
        if (now - lastSyncTime < 1500.0) return
        if (worker == null) {
            Tag.logDefault(StringDecoder.decode(""))
        }
        lastSyncTime = System.currentTimeMillis()
        worker?.updatePreviews(true)
    }
}
