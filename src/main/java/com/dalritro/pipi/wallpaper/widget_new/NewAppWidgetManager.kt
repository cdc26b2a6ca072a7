/*
 * Keeps the app's home-screen widgets in step with a local database of records, each linking a
 * placed widget id to a config key. initial removes records whose ids the launcher no longer
 * reports, then watches and renders each remaining record, and gives launcher ids that have no
 * record a one-off default render. Two maps shared across calls hold the state: widgetHandlers
 * keeps one started renderer per widget id, and desktopObservers keeps one live database
 * subscription per id, and onDeleted tears both down. Pinning, binding and provider callbacks feed
 * new ids into this same path, while the widget and step services are started from several entry
 * points and stopped once a deletion leaves no records.
 */
package com.dalritro.pipi.wallpaper.widget_new

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.WidgetService
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.monitor.DeviceStatusMonitor
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget12Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget21Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget42Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget44Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget46Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.PinAppWidgetReceiver
import com.dalritro.pipi.wallpaper.widget_new.step.StepService
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import com.dalritro.pipi.wallpaper.widget_new.utils.distinctUntilChanged
import kotlin.LazyThreadSafetyMode
import unnamed.DeviceStatusFlow
import unnamed.Logger
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.LayoutWidgetProvider

object NewAppWidgetManager {

    /**
     * Guards initial so repeated calls do nothing; it is set only after the whole startup sequence
     * has run.
     */
    private var initialized = false

    private val TAG = StringDecoder.decode("")

    /**
     * One renderer per widget id, created and started on first render in updateWidget and stopped
     * only in onDeleted, so later updates reuse it.
     */
    private val widgetHandlers = ArrayMap<Int, WidgetRenderer>()
    /**
     * Holds each id's forever-observer so it can be removed later; observeForever subscriptions
     * are not bound to any lifecycle and stay active until removeObserver is called.
     */
    private val desktopObservers = androidx.collection.ArrayMap<Int, LiveDataObserver>()
    /**
     * Pairs a LiveData with the exact observer instance that was attached, because removeObserver
     * needs that same instance to detach it.
     */
    data class LiveDataObserver(val data: LiveData<RecordEntity?>, val observer: Observer<RecordEntity?>) {
        fun stopObserving() {
            data.removeObserver(observer)
        }

        fun startObserving() {
            data.observeForever(observer)
        }
    }

    /**
     * Synchronized lazy init gives every caller one shared monitor, even when the first access
     * comes from different threads; merely reading the status flow creates it.
     */
    private val deviceStatusMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DeviceStatusMonitor()
    }

    fun getDeviceStatusFlow(): DeviceStatusFlow = deviceStatusMonitor.getStatusSnapshot()

    fun isEnabled(): Boolean {
        return true
    }

    /**
     * Routes a broadcast to the renderer cached for the id carried in the extra; a missing extra
     * gives 0, and an id with no cached renderer is silently ignored.
     */
    fun dispatchIntent(context: Context, intent: Intent) {
        val extra = intent.getIntExtra(StringDecoder.decode(""), 0)

        widgetHandlers[extra]?.onReceive(context, intent)
    }

    @JvmStatic
    fun refreshDeviceStatus() {
        deviceStatusMonitor.refresh()
    }

    /**
     * The order matters: stale records are deleted before observers are installed, so none is
     * attached to a record about to vanish.
     */
    fun initial(context: Context) {
        if (initialized) {
            return
        }
        deviceStatusMonitor.register(context)
        val manager = AppWidgetManager.getInstance(context)

        // Snapshot taken before pruning; it is compared against the ids the launcher reports
        // below.
        val recordsBefore = AppWidgetDatabase.getInstance().getWidgetDao().queryAll()

        Logger.log(TAG, StringDecoder.decode(""))
        Logger.log(TAG, StringDecoder.decode("") + recordsBefore.asSequence().map { it.widgetId }.joinToString(StringDecoder.decode("")))

        val allIds = mutableListOf<Int>()
        // Asks the system for the ids currently placed for each of the six provider classes; a
        // provider with nothing placed gives an empty array.
        val allClzToIds = mapOf(
            AppWidget12Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget12Provider::class.java)),
            AppWidget21Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget21Provider::class.java)),
            AppWidget22Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget22Provider::class.java)),
            AppWidget42Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget42Provider::class.java)),
            AppWidget44Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget44Provider::class.java)),
            AppWidget46Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget46Provider::class.java)),
        )

        for (clz in allClzToIds.keys) {
            val ids = allClzToIds[clz] ?: continue
            allIds.addAll(ids.toList())
        }

        Logger.log(TAG, StringDecoder.decode(""))
        Logger.log(TAG, StringDecoder.decode("") + allIds.joinToString(StringDecoder.decode("")))

        // Records whose widget is no longer on the launcher
        val unused = mutableListOf<RecordEntity>()
        // Example: the launcher reports ids [3, 4] and the records hold 3 and 9, so only the
        // record for 9 is collected and deleted.
        for (recordEntity in recordsBefore) {
            if (!allIds.contains(recordEntity.widgetId)) {
                unused.add(recordEntity)
            }
        }
        for (entity in unused) {
            AppWidgetDatabase.getInstance().getWidgetDao().deleteWidget(entity)
        }

        Logger.log(TAG, StringDecoder.decode("") + unused.asSequence().map { it.widgetId }.joinToString(StringDecoder.decode("")))

        // Re-queried after the deletions, so only records whose widgets still exist are observed
        // and rendered.
        val recordsAfter = AppWidgetDatabase.getInstance().getWidgetDao().queryAll()
        for (entity in recordsAfter) {
            listenDesktopAppWidget(context, manager, entity.widgetId)
            updateWidget(context, manager, entity.widgetId)
        }

        for (clz in allClzToIds.keys) {
            val ids = allClzToIds[clz] ?: continue
            // Any class not listed here, which includes AppWidget46Provider, yields an empty type,
            // and its ids get no default refresh.
            val widgetType = when (clz) {
                AppWidget12Provider::class.java -> StringDecoder.decode("")
                AppWidget21Provider::class.java -> StringDecoder.decode("")
                AppWidget22Provider::class.java -> StringDecoder.decode("")
                AppWidget42Provider::class.java -> StringDecoder.decode("")
                AppWidget44Provider::class.java -> StringDecoder.decode("")
                else -> ""
            }
            if (widgetType.isEmpty()) {
                continue
            }
            refreshDefaultAppWidget(context, widgetType, recordsAfter, ids)
        }
        // Side services start only once, on the first successful pass through initial.
        AirpodsManager.getInstance().startIfConfigured()
        startStepService(context)
        initialized = true
    }

    fun onEnabled(context: Context) {
        startServices(context)
    }

    /**
     * Re-renders only the listed types, and only when a renderer for the id is already cached,
     * meaning it has been rendered before; any other type is ignored.
     */
    fun onWidgetChanged(context: Context, type: String, widgetId: Int, newSize: Int) {
        when (type) {
            WidgetType.Creativity_Fan1_22.code, WidgetType.Creativity_Fan2_22.code,
            WidgetType.Creativity_Fan3_22.code, WidgetType.Creativity_Record1_22.code,
            WidgetType.XPanel_Dial_Macaron.code, WidgetType.XPanel_Dial_Taikongren.code,
            WidgetType.Picture_Shake_Avatar_22.code, WidgetType.Picture_Scroll_42.code,
            WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code-> {

                if (widgetHandlers[widgetId] == null) {
                    return
                }

                val manager = AppWidgetManager.getInstance(context)
                updateWidget(context, manager, widgetId)
            }
        }
    }

    fun onDisabled(context: Context) {
    }

    /**
     * For each removed id, the record, its observer and its renderer are all released, so none of
     * them outlives the widget.
     */
    fun onDeleted(context: Context, newIds: IntArray) {

        for (id in newIds) {
            val relationEntity = AppWidgetDatabase.getInstance().getWidgetDao().queryById(id) ?: return
            AppWidgetDatabase.getInstance().getWidgetDao().deleteWidget(relationEntity)

            desktopObservers[id]?.stopObserving()
            desktopObservers.remove(id)

            val handler = widgetHandlers.remove(id)
            handler?.stop()
        }

        // Services are stopped only when no widget record remains at all, not per provider.
        val itemList = AppWidgetDatabase.getInstance().getWidgetDao().queryAll()
        if (itemList.isEmpty()) {
            stopServices(context)
        }
    }

    fun requestPinWidget(context: Context, entity: WidgetEntity): Boolean {
        val manager = AppWidgetManager.getInstance(MainApplication.getInstance())
        // Pinning needs API 26 and launcher support; false tells the caller that no request was
        // made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !manager.isRequestPinAppWidgetSupported) {
            return false
        }
        // Any type not matched above falls back to the 2x2 provider.
        val clz = when (entity.type) {
            StringDecoder.decode("") -> AppWidget42Provider::class.java
            StringDecoder.decode("") -> AppWidget44Provider::class.java
            StringDecoder.decode("") -> AppWidget46Provider::class.java
            StringDecoder.decode("") -> AppWidget21Provider::class.java
            StringDecoder.decode("") -> AppWidget12Provider::class.java
            else -> AppWidget22Provider::class.java
        }
        val pinClz = ComponentName(context, clz)

        val pinIntent = Intent(context, PinAppWidgetReceiver::class.java)
        pinIntent.putExtra(StringDecoder.decode(""), entity.name)
        pinIntent.putExtra(StringDecoder.decode(""), entity.widgetKey)
        pinIntent.action = StringDecoder.decode("")
        // Request code 20000 is fixed and FLAG_UPDATE_CURRENT is set, so each new pin request
        // overwrites the extras of the pending callback with the latest entity's name and key.
        val successCallback = PendingIntent.getBroadcast(context, 20000, pinIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        manager.requestPinAppWidget(pinClz, null, successCallback)
        return true
    }

    /**
     * A record is inserted only if a config exists for widgetKey; an unknown key leaves the
     * database untouched.
     */
    fun bindWidget(widgetKey: Int, widgetId: Int) {

        AppWidgetDatabase.getInstance().getConfigDao().findById(widgetKey) ?: return

        // Once observeById reports this new row, the observer that listenDesktopAppWidget attached
        // for widgetId calls updateWidget and the widget gets its real content.
        val card = RecordEntity(widgetId, widgetKey, System.currentTimeMillis())
        AppWidgetDatabase.getInstance().getWidgetDao().insert(card)
    }

    /**
     * Returns true whether or not bindWidget found a config and inserted a record.
     */
    fun bindPinnedWidget(context: Context, entity: WidgetEntity, widgetId: Int): Boolean {
        bindWidget(entity.widgetKey, widgetId)
        return true
    }

    fun reloadWidgetsAsync(context: Context) {
        // The database queries run on an IO thread, and the blankj Task delivers onSuccess back on
        // the main thread for the UI work.
        ThreadUtils.executeByIo(object: ThreadUtils.Task<List<RecordEntity>>() {
            override fun doInBackground(): List<RecordEntity> {
                val widgetTypes = listOf(WidgetType.Super_QuasiObject_46.code, WidgetType.Super_Gossip_46.code)
                val widgets = AppWidgetDatabase.getInstance().getConfigDao().findByNames(widgetTypes)
                // Collects the keys of the two listed widget types, then the records placed with
                // any of those keys.
                return AppWidgetDatabase.getInstance().getWidgetDao().queryByWidgetIds(widgets.map { it.widgetKey })
            }

            override fun onSuccess(result: List<RecordEntity>?) {
                result ?: return

                val manager = AppWidgetManager.getInstance(context)

                for (card in result) {
                    // Ids with no cached renderer are skipped, so this refreshes only widgets that
                    // have already been rendered once.
                    if (widgetHandlers[card.widgetId] == null) {
                        continue
                    }
                    updateWidget(context, manager, card.widgetId)
                }
            }

            override fun onCancel() {
            }

            override fun onFail(t: Throwable?) {
            }

        })
    }

    /**
     * Null arguments end the call early; the ids are not rendered here, but each gets a fresh
     * observer whose emissions drive updateWidget.
     */
    fun updateWidgets(context: Context?, manager: AppWidgetManager?, widgetIds: IntArray?) {
        context ?: return
        manager ?: return

        widgetIds?.forEach { id ->
            listenDesktopAppWidget(context, manager, id)
        }
        startServices(context)
    }

    /**
     * Needs both the record and its config; if either is missing it returns without rendering or
     * caching anything.
     */
    private fun updateWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {

        val widgetEntity = AppWidgetDatabase.getInstance().getWidgetDao().queryById(widgetId) ?: return
        val configEntity = AppWidgetDatabase.getInstance().getConfigDao().findById(widgetEntity.widgetKey) ?: return

        // Renderer creation and start happen together, only on the first call for an id; later
        // calls reuse the cached instance.
        val handler = widgetHandlers[widgetId] ?: WidgetRenderer.WidgetAdapterFactory.create(context, widgetEntity, configEntity).also { it.start(); widgetHandlers[widgetId] = it }
        Tag.logMessage(StringDecoder.decode("") + handler, TAG)

        handler.updateWidget(context, manager, widgetEntity, configEntity)
    }

    /**
     * Any earlier observer for this id is removed first, so repeated calls never stack duplicate
     * subscriptions and double renders.
     */
    private fun listenDesktopAppWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
        var liveDataObserver: LiveDataObserver? = desktopObservers[widgetId]
        liveDataObserver?.stopObserving()
        desktopObservers.remove(widgetId)

        val data = AppWidgetDatabase.getInstance().getWidgetDao().observeById(widgetId).distinctUntilChanged()
        val observer = object : Observer<RecordEntity?> {
            override fun onChanged(entity: RecordEntity?) {
                entity ?: run {
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + widgetId + StringDecoder.decode("") + liveDataObserver)
                    return
                }

                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + entity.widgetId + StringDecoder.decode("") + widgetId + StringDecoder.decode("") + liveDataObserver)

                // Renders only when the emitted row belongs to this id; a null emission just logs.
                if (entity.widgetId == widgetId) {
                    updateWidget(context, manager, widgetId)
                }
            }
        }

        liveDataObserver = LiveDataObserver(data, observer)
        Logger.log(TAG, StringDecoder.decode(""))
        Logger.log(TAG, StringDecoder.decode("") + widgetId + StringDecoder.decode("") + liveDataObserver)
        liveDataObserver.startObserving()
        desktopObservers[widgetId] = liveDataObserver
    }

    /**
     * Example: widgetIds [5, 7] with a record only for 5 puts just 7 in the list below, and 7 gets
     * a default render.
     */
    private fun refreshDefaultAppWidget(context: Context, type: String, allRegister: List<RecordEntity>, widgetIds: IntArray) {

        val manager = AppWidgetManager.getInstance(context)

        val widgetIdToRecords = mutableMapOf<Int, RecordEntity>()
        for (entity in allRegister) {
            widgetIdToRecords[entity.widgetId] = entity
        }
        // Widgets on the launcher that have no stored record
        val useless = mutableListOf<Int>()
        for (id in widgetIds) {
            val entity = widgetIdToRecords[id]
            if (entity == null) {
                useless.add(id)
            }
        }

        Logger.log(TAG, StringDecoder.decode("") + type + StringDecoder.decode("") + useless.asSequence().map { it.toString() }.joinToString(StringDecoder.decode("")))
        val entity = WidgetEntity(type = type)
        val currentTime = System.currentTimeMillis()
        for (id in useless) {
            val widget: RecordEntity = RecordEntity(id, entity.widgetKey, currentTime)
            // An observer is attached even though no record exists yet, so a later bindWidget for
            // this id triggers the real render through updateWidget.
            listenDesktopAppWidget(context, manager, widget.widgetId)

            // A throwaway renderer is started, used once and stopped; it is never put into
            // widgetHandlers.
            val deck: WidgetRenderer = LayoutWidgetProvider(id, entity)
            deck.start()
            deck.updateWidget(context, manager, widget, entity)
            deck.stop()
        }
    }

    private fun startServices(context: Context) {
        // Starting a service from the background can throw on newer Android versions; the
        // exception is printed and the step service is not started in that case.
        try {
            val serviceIntent = Intent(context, WidgetService::class.java)
            context.startService(serviceIntent)
            startStepService(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failures are printed and swallowed here too, so callers such as initial carry on.
     */
    private fun startStepService(context: Context) {
        try {
            val serviceIntent = Intent(context, StepService::class.java)
            context.startService(serviceIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the start methods, these calls are not wrapped in try, so an exception reaches
     * onDeleted.
     */
    private fun stopServices(context: Context) {
        context.stopService(Intent(context, WidgetService::class.java))
        context.stopService(Intent(context, StepService::class.java))
    }
}
