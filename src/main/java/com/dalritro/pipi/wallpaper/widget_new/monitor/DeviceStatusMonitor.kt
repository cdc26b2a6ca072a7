/*
 * Listens for the broadcasts handled by the time, battery, Wi‑Fi and Bluetooth receivers, for
 * changes to a system brightness setting and for mobile data connection changes, and turns them
 * into batched EventBus posts. register(context) sets up every listener; all but the time receiver
 * first write the current value into the shared StorageState cache, and their callbacks later
 * update that cache and pass an action string to scheduleUpdate. scheduleUpdate gathers those
 * strings in pendingActions and reposts one delayed Runnable on the main looper, so a burst of
 * changes yields a single ChangeListHolder. Callers read the cache through getStatusSnapshot and
 * can force a post with refresh.
 */
package com.dalritro.pipi.wallpaper.widget_new.monitor

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import com.dalritro.pipi.wallpaper.MainApplication
import org.greenrobot.eventbus.EventBus
import unnamed.ChangeListHolder
import unnamed.StorageState
import unnamed.StringDecoder
import java.lang.reflect.Method

/**
 * 设备系统状态监听器。
 *
 * 统一监听时间、电量、亮度、WiFi、蓝牙、蜂窝网络变化，
 * 并在状态更新时以 500ms 防抖经 EventBus 发出通知。
 */
class DeviceStatusMonitor {

    companion object {
        /**
         * 广播防抖间隔（毫秒）。
         */
        private const val NOTIFY_DEBOUNCE_MS = 500L

        @JvmField
        val STRING_CONST_1: String = StringDecoder.decode("")
        @JvmField
        val STRING_CONST_2: String = StringDecoder.decode("")
        @JvmField
        val STRING_CONST_3: String = StringDecoder.decode("")
        @JvmField
        val STRING_CONST_4: String = StringDecoder.decode("")
        @JvmField
        val STRING_CONST_5: String = StringDecoder.decode("")
        @JvmField
        val STRING_CONST_6: String = StringDecoder.decode("")
        @JvmField
        val STRING_CONST_7: String = StringDecoder.decode("")
        @JvmField
        val STRING_CONST_8: String = StringDecoder.decode("")
        @JvmField
        val STRING_CONST_9: String = StringDecoder.decode("")
    }

    // 内部状态缓存
    private var status = StorageState()

    /**
     * 待通知的动作集合。
     */
    private val pendingActions: HashSet<String> = HashSet()

    /**
     * 主线程 Handler，用于延迟发送合并后的通知。
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 防抖通知 Runnable：取出并清空待通知动作，经 EventBus 发出。
     */
    private val notifyRunnable: Runnable by lazy {
        // Runs on the main looper after the debounce delay and drains every action gathered since
        // the last post.
        Runnable {
            // The set is copied before clearing, so the list handed to ChangeListHolder is not
            // emptied by the clear() on the next line.
            val actionList = ArrayList(pendingActions)
            pendingActions.clear()
            EventBus.getDefault().post(ChangeListHolder(actionList))
        }
    }

    /**
     * 时间变化接收器。
     */
    private val timeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            // Actions that match neither branch fall through without scheduling anything.
            when (intent.action) {
                // Any of these three actions schedules the same action string, so they merge into
                // one entry in pendingActions.
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
                    scheduleUpdate(StringDecoder.decode(""))
                }
                StringDecoder.decode("") -> {
                    scheduleUpdate(StringDecoder.decode(""))
                }
            }
        }

        /**
         * 注册时间变化监听。
         */
        fun register(context: Context) {
            // The filter registers four actions, and onReceive branches on the same decoded action
            // strings.
            val filter = IntentFilter().apply {
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
            }
            context.registerReceiver(this, filter)
        }
    }

    /**
     * 电池变化接收器，更新电量百分比。
     */
    private val batteryChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            when (intent.action) {
                StringDecoder.decode("") -> {
                    val level = intent.getIntExtra(StringDecoder.decode(""), 0)
                    val scale = intent.getIntExtra(StringDecoder.decode(""), 0)
                    // Integer percent from the level and scale extras, e.g. level 45 and scale 50
                    // give 4500 / 50 = 90.
                    val percent = level * 100 / scale
                    status.updateStorageInfo(percent)
                    scheduleUpdate(StringDecoder.decode(""))
                }
                else -> {
                    Log.d(StringDecoder.decode(""), intent.action.toString())
                }
            }
        }

        /**
         * 注册电池监听并立即读取一次当前电量。
         */
        fun register(context: Context) {
            // 主动读取一次当前电量
            val batteryManager = context.getSystemService(StringDecoder.decode("")) as BatteryManager
            // Reads the capacity property directly so the cache holds a value before the first
            // broadcast arrives; registration does not call scheduleUpdate.
            val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            status.updateStorageInfo(level)

            val filter = IntentFilter(StringDecoder.decode(""))
            context.registerReceiver(this, filter)
        }
    }

    /**
     * 系统亮度观察者，监听亮度变化并更新状态。
     */
    private val brightnessObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {

        /** 系统最大亮度值 */
        val maxBrightness: Int

        // Runs when DeviceStatusMonitor is constructed, because brightnessObserver is a property
        // initializer, so MainApplication.getInstance() must already be available at that point.
        init {
            // 获取系统最大亮度值
            val res = MainApplication.getInstance().applicationContext
            val resId = res.resources.getIdentifier(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // The maximum is looked up once, by resource name, and reused for every later
            // percentage.
            maxBrightness = res.resources.getInteger(resId)
        }

        // The observer's Handler is built on the main looper, so this callback and scheduleUpdate
        // run on the main thread.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val percent = readBrightnessPercent()
            status.setStorageLimitAndLog(percent)
            scheduleUpdate(StringDecoder.decode(""))
        }

        /**
         * 读取当前系统亮度百分比（0-100）。
         */
        private fun readBrightnessPercent(): Int {
            return try {
                val value = Settings.System.getInt(
                    MainApplication.getInstance().contentResolver,
                    StringDecoder.decode("")
                )
                // Scales the raw setting to a percentage, e.g. 150 with a maximum of 200 gives 75;
                // if maxBrightness is not positive, the raw value is returned unscaled.
                if (maxBrightness > 0) (value.toFloat() / maxBrightness * 100).toInt() else value
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while reading the setting is reported as 0 percent rather than
                // propagated.
                0
            }
        }

        /**
         * 注册亮度变化监听，并立即将当前亮度写入状态缓存。
         */
        fun register(context: Context) {
            // 主动读取一次当前亮度
            val percent = readBrightnessPercent()
            status.setStorageLimitAndLog(percent)
            // The true argument also reports changes to descendant URIs of the observed setting.
            context.contentResolver.registerContentObserver(
                Settings.System.getUriFor(StringDecoder.decode("")),
                true,
                this
            )
        }
    }

    /**
     * WiFi 状态变化接收器，监听 WiFi 开关。
     */
    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            if (intent.action == StringDecoder.decode("")) {
                // Only the fully enabled and fully disabled states count as a change; transitional
                // states leave the cache alone and post nothing.
                var isChanged = true
                // A missing state extra defaults to WIFI_STATE_DISABLED, so it is treated as Wi‑Fi
                // being switched off.
                val wifiState = intent.getIntExtra(StringDecoder.decode(""), WifiManager.WIFI_STATE_DISABLED)
                when (wifiState) {
                    WifiManager.WIFI_STATE_DISABLED -> {
                        status.setPinnedAndLog(false)
                    }
                    WifiManager.WIFI_STATE_ENABLED -> {
                        status.setPinnedAndLog(true)
                    }
                    else -> {
                        isChanged = false
                    }
                }
                if (isChanged) {
                    scheduleUpdate(StringDecoder.decode(""))
                }
            }
        }

        /**
         * 注册 WiFi 监听，初始读取当前 WiFi 开关状态。
         */
        fun register(context: Context) {
            val wifiManager = context.applicationContext.getSystemService(StringDecoder.decode("")) as WifiManager
            status.setPinnedAndLog(wifiManager.isWifiEnabled)
            val filter = IntentFilter().apply {
                addAction(StringDecoder.decode(""))
            }
            context.registerReceiver(this, filter)
        }
    }

    /**
     * 蓝牙状态变化接收器，监听蓝牙开关。
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Unlike the other receivers, this one does not check context, because the callback
            // never uses it.
            if (intent == null || intent.action != StringDecoder.decode("")) return
            val state = intent.getIntExtra(
                StringDecoder.decode(""),
                BluetoothAdapter.ERROR
            )
            var isChanged = true
            when (state) {
                BluetoothAdapter.STATE_OFF -> status.setVisibleAndLog(false)
                BluetoothAdapter.STATE_ON -> status.setVisibleAndLog(true)
                else -> isChanged = false
            }
            if (isChanged) {
                scheduleUpdate(StringDecoder.decode(""))
            }
        }

        /**
         * 注册蓝牙监听，初始读取蓝牙开关状态（默认 OFF）。
         */
        fun register(context: Context) {
            // With no Bluetooth adapter on the device, getDefaultAdapter() returns null and the
            // cached value is false.
            val isEnabled = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
            status.setVisibleAndLog(isEnabled)
            val filter = IntentFilter().apply {
                addAction(StringDecoder.decode(""))
            }
            context.registerReceiver(this, filter)
        }
    }

    /**
     * 注册数据网络开关监听，初始读取当前数据网络开关（默认关闭）。
     */
    private fun listenDataState(context: Context) {
        val telephonyManager = context.getSystemService(StringDecoder.decode("")) as TelephonyManager
        var isEnabled = false
        try {
            // 通过反射读取数据网络开关状态
            val method: Method = TelephonyManager::class.java.getDeclaredMethod(StringDecoder.decode(""))
            // A call that throws, or a result that is not a Boolean, leaves the initial value
            // false.
            isEnabled = method.invoke(telephonyManager) as? Boolean ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        status.setEnabledAndLog(isEnabled)
        telephonyManager.listen(object : PhoneStateListener() {
            override fun onDataConnectionStateChanged(state: Int) {
                super.onDataConnectionStateChanged(state)
                when (state) {
                    // Only the connected and disconnected states re-read the setting; other data
                    // connection states are ignored.
                    TelephonyManager.DATA_CONNECTED,
                    TelephonyManager.DATA_DISCONNECTED -> {
                        var enabled = false
                        try {
                            // Uses the same reflective lookup as the initial read, repeated on
                            // every qualifying callback.
                            val getDataEnabledMethod: Method = TelephonyManager::class.java
                                .getDeclaredMethod(StringDecoder.decode(""))
                            enabled = getDataEnabledMethod.invoke(telephonyManager) as? Boolean ?: false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        status.setEnabledAndLog(enabled)
                        if (enabled) {
                            scheduleUpdate(StringDecoder.decode(""))
                        }
                    }
                }
            }
        }, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)
    }

    /**
     * 手动刷新状态。
     */
    fun refresh() {
        // Adds the fixed action STRING_CONST_9 and goes through the same debounce, so a refresh
        // made during a burst merges with the pending actions.
        scheduleUpdate(STRING_CONST_9)
    }

    /**
     * 注册所有系统广播接收器和设置监听器。
     */
    fun register(context: Context) {
        // Each registration fills in its part of the cache without calling scheduleUpdate, so
        // nothing is posted until a change arrives or refresh() is called.
        timeChangeReceiver.register(context)       // 注册时间变化监听
        batteryChangeReceiver.register(context)    // 注册电池变化监听
        brightnessObserver.register(context)       // 注册亮度监听（使用 ContentObserver）
        wifiReceiver.register(context)            // 注册 WiFi 监听（使用广播接收器）
        bluetoothReceiver.register(context)         // 注册蓝牙监听（使用广播接收器）
        listenDataState(context)          // 注册数据网络监听
    }

    /**
     * 获取当前完整状态的快照副本。
     *
     * @return 状态的拷贝。
     */
    fun getStatusSnapshot(): StorageState = status.copy()

    /**
     * 标记某个动作发生变化，并以 [NOTIFY_DEBOUNCE_MS] 防抖方式触发 EventBus 通知。
     *
     * 短时间内多次调用的结果会合并成一条 [ChangeListHolder]，在最后一次调用
     * 500ms 后才发送。
     *
     * @param action 状态变化的描述字符串。
     */
    fun scheduleUpdate(action: String) {
        // Because pendingActions is a HashSet, repeats of the same action within one window
        // collapse into a single entry, and their order is not kept.
        pendingActions.add(action)
        // Cancelling before reposting restarts the delay, e.g. calls at 0 ms and 200 ms produce a
        // single post at about 700 ms that holds both actions.
        mainHandler.removeCallbacks(notifyRunnable)
        mainHandler.postDelayed(notifyRunnable, NOTIFY_DEBOUNCE_MS)
    }
}
