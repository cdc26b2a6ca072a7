/*
 * Fetches four kinds of operation content from the server, caches each parsed result and hands it
 * to its consumer, and sets a wake-up alarm for each kind. refreshAll asks shouldFetch for each
 * type, which checks the cached info field and that type's lastRunTimes entry. Each fetch callback
 * writes both: the current time on success, or 0L on failure so that the next refreshAll retries.
 * Every callback, on success or failure, reschedules that type's alarm through scheduleAlarm,
 * which replaces any earlier alarm built from the same PendingIntent. All of this state lives in
 * the singleton's private fields, which refreshAll and the callbacks share directly.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.timing.operation.NotificationWidgetsBroadcast
import com.dalritro.pipi.wallpaper.timing.operation.OperationType
import com.dalritro.pipi.wallpaper.timing.operation.bean.BrandNewWallpapersInfo
import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo
import unnamed.StringDecoder.getEmptyString
import org.json.JSONObject

// 运营调度与拉取：按 type 拉取任务配置，写入对应管理器，并调度下一次提醒

object OperationScheduler {
    /**
     * Holds the time of each type's last recorded outcome: epoch millis after a success, 0L after
     * a failure. A missing key means no callback has recorded anything for that type yet.
     */
    private val lastRunTimes = mutableMapOf<OperationType, Long>()
    /**
     * Holds the last parsed payloads. Each is null until a success parses one, and goes back to
     * null when a success carries no JSON, which makes shouldFetch ask again.
     */
    private var timeWidgetsInfo: TimeWidgetsInfo? = null
    private var iconTimeWidgetsInfo: TimeWidgetsInfo? = null
    private var brandNewWallpapersInfo: BrandNewWallpapersInfo? = null
    /**
     * Holds the daily recommendation payload, parsed with the same bean type as the brand-new
     * wallpapers.
     */
    private var dailyInfo: BrandNewWallpapersInfo? = null

    /**
     * Builds the broadcast PendingIntent for one type. The per-type requestCode keeps the alarms
     * apart, and FLAG_UPDATE_CURRENT refreshes the type id extra on a matching existing intent
     * instead of creating a second one.
     */
    private fun createPendingIntent(operationType: OperationType): PendingIntent {
        val intent = Intent().apply {
            action =
                AppContextHolder.application.packageName + getEmptyString("")
            putExtra(getEmptyString(""), operationType.id)
            setClass(AppContextHolder.context, NotificationWidgetsBroadcast::class.java)
        }
        return PendingIntent.getBroadcast(
            AppContextHolder.context,
            operationType.requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Arms a one-shot RTC_WAKEUP alarm at now plus the type's interval. For example, at now =
     * 1,000,000 ms with an interval of 3,600,000 ms, it fires at 4,600,000 ms.
     */
    fun scheduleAlarm(operationType: OperationType) {
        val triggerTime = System.currentTimeMillis() + operationType.interval
        val alarmManager = AppContextHolder.application.getSystemService(getEmptyString("")) as AlarmManager
        val pendingIntent = createPendingIntent(operationType)
        // Cancelling first drops any pending alarm for this type, so repeated calls leave only the
        // newest trigger time.
        alarmManager.cancel(pendingIntent)
        when {
            // On API 23 and above the alarm also fires during Doze. API 19 to 22 get exact timing
            // without that, and older releases use set, which is still exact there.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
            else -> {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
        }
    }

    /**
     * Returns true when nothing has been parsed yet for the type, or when its last outcome was
     * recorded as a failure (0L). Cached info with a stored timestamp skips the request, and any
     * other type is always fetched.
     */
    private fun shouldFetch(type: OperationType): Boolean {
        // 敏感门控：开启时不拉取
        if (AppConfigLoader.isReady()) return false
        val last = lastRunTimes[type]
        return when (type) {
            OperationType.brandNewWallpapers -> brandNewWallpapersInfo == null || (last != null && last == 0L)
            OperationType.timeWidgets -> timeWidgetsInfo == null || (last != null && last == 0L)
            OperationType.dailyRecommendation -> dailyInfo == null || (last != null && last == 0L)
            OperationType.iconTimeWidgets -> iconTimeWidgetsInfo == null || (last != null && last == 0L)
            else -> true
        }
    }

    fun fetchBrandNewWallpapers() {
        val params = JSONObject().apply {
            put(getEmptyString(""), 0)
        }
        // The request value 0 selects this feed; the time widget fetches send 1 and 2 through the
        // same call.
        ApiClient().sendObjectRequest(
            params,
            object : EventCenter.JsonResponseCallback {
                override fun onSuccess(json: JSONObject?) {
                    // The success stamp and the alarm are set before parsing, so a payload that
                    // parses to null still counts as a run, though the null info lets shouldFetch
                    // retry.
                    lastRunTimes[OperationType.brandNewWallpapers] = System.currentTimeMillis()
                    scheduleAlarm(OperationType.brandNewWallpapers)
                    brandNewWallpapersInfo = if (json != null) {
                        GsonUtils.fromJson(
                            json.optString(getEmptyString("")),
                            BrandNewWallpapersInfo::class.java
                        )
                    } else null
                    val withBg = brandNewWallpapersInfo
                    if (withBg != null) {
                        // Copies the parsed wallpaper list into a new ArrayList for
                        // AppRestarter.startTask, passing a missing background URL or colour as an
                        // empty string.
                        val tasks = arrayListOf<WallpaperItem>().apply { addAll(withBg.wps) }
                        Tag.logMessage(getEmptyString(""))
                        AppRestarter.startTask(
                            tasks,
                            withBg.bgUrl ?: "",
                            withBg.bgColor ?: ""
                        )
                    }
                }

                override fun onFailure(json: JSONObject?) {
                    // 0L marks the failure so that shouldFetch returns true on the next
                    // refreshAll, and the alarm is still rescheduled.
                    lastRunTimes[OperationType.brandNewWallpapers] = 0L
                    scheduleAlarm(OperationType.brandNewWallpapers)
                    Tag.logMessage(getEmptyString(""))
                }
            }
        )
    }

    fun fetchDailyRecommendation() {
        // Uses a dedicated request instead of the keyed object request. The parsed list reaches
        // DailyRecommendationManager only when parsing yields info.
        ApiClient().requestDailyRecommendation(
            object : EventCenter.JsonResponseCallback {
                override fun onSuccess(json: JSONObject?) {
                    lastRunTimes[OperationType.dailyRecommendation] = System.currentTimeMillis()
                    scheduleAlarm(OperationType.dailyRecommendation)
                    dailyInfo = if (json != null) {
                        GsonUtils.fromJson(
                            json.optString(getEmptyString("VVRGUQ==")),
                            BrandNewWallpapersInfo::class.java
                        )
                    } else null
                    val info = dailyInfo ?: return
                    val list = mutableListOf<WallpaperItem>()
                    list.addAll(info.wps)
                    DailyRecommendationManager.update(list)
                }

                override fun onFailure(json: JSONObject?) {
                    lastRunTimes[OperationType.dailyRecommendation] = 0L
                    scheduleAlarm(OperationType.dailyRecommendation)
                }
            }
        )
    }

    fun fetchTimeWidgets() {
        val params = JSONObject().apply {
            put(getEmptyString(""), 1)
        }
        ApiClient().sendObjectRequest(
            params,
            object : EventCenter.JsonResponseCallback {
                override fun onSuccess(json: JSONObject?) {
                    // Here the alarm is scheduled before parsing, but the success stamp is written
                    // only once the payload parses. An unparsable reply therefore leaves
                    // lastRunTimes unchanged and timeWidgetsInfo null.
                    scheduleAlarm(OperationType.timeWidgets)
                    timeWidgetsInfo = if (json != null) {
                        GsonUtils.fromJson(
                            json.optString(getEmptyString("VVRGUQ==")),
                            TimeWidgetsInfo::class.java
                        )
                    } else null
                    // Parses the payload again into a local value, which drives the stamp and
                    // TimeWidgetsManager.update separately from the cached field.
                    val data =
                        json?.let {
                            GsonUtils.fromJson(
                                it.optString(getEmptyString("VVRGUQ==")),
                                TimeWidgetsInfo::class.java
                            )
                        }
                    if (data == null) return
                    lastRunTimes[OperationType.timeWidgets] = System.currentTimeMillis()
                    TimeWidgetsManager.update(data)
                }

                override fun onFailure(json: JSONObject?) {
                    lastRunTimes[OperationType.timeWidgets] = 0L
                    scheduleAlarm(OperationType.timeWidgets)
                }
            }
        )
    }

    fun fetchIconTimeWidgets() {
        val params = JSONObject().apply {
            put(getEmptyString(""), 2)
        }

        ApiClient().sendObjectRequest(
            params,
            object : EventCenter.JsonResponseCallback {
                override fun onSuccess(json: JSONObject?) {
                    // Follows the same order as the time widget fetch but feeds
                    // IconTimeWidgetsManager.
                    scheduleAlarm(OperationType.iconTimeWidgets)
                    iconTimeWidgetsInfo = if (json != null) {
                        GsonUtils.fromJson(
                            json.optString(getEmptyString("VVRGUQ==")),
                            TimeWidgetsInfo::class.java
                        )
                    } else null
                    val data =
                        json?.let {
                            GsonUtils.fromJson(
                                it.optString(getEmptyString("VVRGUQ==")),
                                TimeWidgetsInfo::class.java
                            )
                        }
                    if (data == null) return
                    lastRunTimes[OperationType.iconTimeWidgets] = System.currentTimeMillis()
                    IconTimeWidgetsManager.update(data)
                }

                override fun onFailure(json: JSONObject?) {
                    lastRunTimes[OperationType.iconTimeWidgets] = 0L
                    scheduleAlarm(OperationType.iconTimeWidgets)
                }
            }
        )
    }

    /**
     * Each check is independent, so one call starts anywhere from zero to four requests, in the
     * order shown.
     */
    fun refreshAll() {
        // 仅在尚无数据或上次拉取失败时发起拉取
        if (shouldFetch(OperationType.brandNewWallpapers)) {
            fetchBrandNewWallpapers()
        }
        if (shouldFetch(OperationType.timeWidgets)) {
            fetchTimeWidgets()
        }
        if (shouldFetch(OperationType.iconTimeWidgets)) {
            fetchIconTimeWidgets()
        }
        if (shouldFetch(OperationType.dailyRecommendation)) {
            fetchDailyRecommendation()
        }
    }
}
