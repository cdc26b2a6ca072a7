/*
 * Gathers device, storage and date data for the home-screen widgets and keeps their shared state
 * in one singleton. The weak Application context that init stores is read by the storage text, the
 * battery level and the timer refresh, so init must run first. If it has not, these return empty
 * text, zero or no refresh. Widget ids live in SPUtils preferences as a JSON-serialized
 * WidgetConfig. Timer refreshes run on the main thread and reach all eight widget classes, and
 * click intents send taps to the launcher activity.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.text.format.Formatter
import android.widget.RemoteViews

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone

import unnamed.DateConverter
import unnamed.StringDecoder
import unnamed.WidgetConfig

object MyAppWidgetHelper {
    /**
     * Preference key shared by loadConfig and both write paths, so all three read and write the
     * same stored config.
     */
    private val prefKey = StringDecoder.emptyString("")

    private fun loadConfig(): WidgetConfig {
        val str = SPUtils.getInstance().getString(prefKey)
        // An absent or empty stored string gives a fresh default WidgetConfig instead of being
        // parsed.
        return if (TextUtils.isEmpty(str)) {
            WidgetConfig()
        } else {
            GsonUtils.fromJson(str, WidgetConfig::class.java)
        }
    }

    fun addWidgetId(widgetId: Int) {
        // Each call reads the whole config, changes it and writes the whole object back, so the
        // stored ids keep every earlier call's change.
        val config: WidgetConfig = loadConfig()
        config.getWidgetIds().add(widgetId)
        SPUtils.getInstance().put(prefKey, GsonUtils.toJson(config))
    }

    fun removeWidgetId(widgetId: Int) {
        val config: WidgetConfig = loadConfig()
        // The id is passed boxed, so it is matched as a value.
        config.getWidgetIds().remove(Integer.valueOf(widgetId))
        SPUtils.getInstance().put(prefKey, GsonUtils.toJson(config))
    }

    private var contextRef: WeakReference<Context>? = null

    //初始化
    fun init(context: Application) {
        // Held weakly so this singleton does not keep the Application alive; every reader must
        // cope with an unset or cleared reference.
        contextRef = WeakReference<Context>(context)
        checkContext()
    }

    //获取初始化的 Context
    fun getContextRef(): WeakReference<Context>? {
        return contextRef
    }

    fun checkContext() {
    }

    //设置 Context
    fun setContextRef(ctx: WeakReference<Context>?) {
        contextRef = ctx
    }

    fun getDeviceModel(): String {
        return DeviceUtils.getModel()
    }

    //获取剩余存储空间
    fun getAvailableStorageText(): String? {
        var text = ""
        try {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize: Long = stat.blockSizeLong
            val availableBlocks: Long = stat.availableBlocksLong
            // If no context was set, the non-null assertion throws and the catch returns the empty
            // text.
            text = Formatter.formatFileSize(getContextRef()?.get()!!, blockSize * availableBlocks)
            return text
        } catch (ignored: Exception) {
            return text
        }
    }

    //获取日期文本
    fun getDateText(): String {
        val calendar: Calendar = Calendar.getInstance()
        // The zone is set before the fields are read, so year, month and day are taken in that
        // zone.
        calendar.timeZone = TimeZone.getTimeZone(StringDecoder.emptyString(""))
        // The returned array is used by index as year, month and day.
        val arr: IntArray = DateConverter.convert(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
        )
        return StringDecoder.emptyString("") + DateConverter.monthText(
            arr[1], false
        )+ DateConverter.dayText(
            arr[2]
        )
    }

    //获取剩余天数
    fun getRemainingDaysOfYear(): Int {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(StringDecoder.emptyString(""))
        val arr: IntArray = DateConverter.convert(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
        )
        val a: Int = arr[0]
        val b: Int = arr[1]
        // Days left in the current month, then whole later months are added. For example, on day
        // 20 of month 11, with 30 and 31 days in months 11 and 12, the result is 10 + 31 = 41.
        var result: Int = DateConverter.daysInMonth(a, b) - arr[2]
        // The range stops before 13, so it covers months up to 12 and adds nothing in month 12.
        for (i in b + 1 until 13) {
            result += DateConverter.daysInMonth(a, i)
        }
        return result
    }

    fun getBatteryLevelPercent(): Int {
        var level = 0
        val ctx = getContextRef()
        if (ctx == null) {
            return level
        }

        // Registering a null receiver only returns the current sticky intent that matches the
        // filter; nothing stays subscribed.
        val batteryIntent =
            getContextRef()?.get()
                ?.registerReceiver(null, IntentFilter(StringDecoder.emptyString("")))

        level = batteryIntent?.getIntExtra(StringDecoder.emptyString(""), 0) ?: 0

        val scale: Int = batteryIntent?.getIntExtra(StringDecoder.emptyString(""), 100) ?: 100

        // With no intent the result is 0 * 100 / 100 = 0. A level of 45 on a scale of 50 gives 90.
        return level * 100 / scale
    }

    fun updateAppWidgetByTimer() {
        postToMain {
            // Returns quietly when the context was never set or has been collected.
            val context = getContextRef()?.get() ?: return@postToMain
            Tag.log(StringDecoder.emptyString(""))
            for (i in 1..8) updateAppWidget(context, i)
        }
    }

    fun updateAppWidget(context: Context, widgetId: Int) {
        // Ids outside 1..8 match no branch and refresh nothing.
        when (widgetId) {
            1 -> AppWidget1.updateWidget(context)
            2 -> AppWidget2.updateWidget(context)
            3 -> AppWidget3.updateWidget(context)
            4 -> AppWidget4.updateWidget(context)
            5 -> AppWidget5.updateWidget(context)
            6 -> AppWidget6.updateWidget(context)
            7 -> AppWidget7.updateWidget(context)
            8 -> AppWidget8.updateWidget(context)
        }
    }

    //存储空间使用百分比
    fun getStorageUsedPercent(): Int {
        var percent = 0
        try {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val totalBlocks = stat.blockCountLong
            val availableBlocks = stat.availableBlocksLong
            // For example, 1000 blocks with 250 available gives 75. Zero total blocks yields NaN,
            // which toInt turns into 0.
            percent = (((totalBlocks - availableBlocks) * 1.0 / totalBlocks) * 100).toInt()
        } catch (_: Exception) {
        }
        return percent
    }

    //移动数据是否可用
    fun isMobileDataAvailable(): Boolean {
        return PhoneUtils.isSimCardReady() && NetworkUtils.getMobileDataEnabled()
    }

    //Wifi是否可用
    fun isWifiEnabled(): Boolean {
        return NetworkUtils.getWifiEnabled()
    }

    //蓝牙是否可用
    fun isBluetoothEnabled(): Boolean {
        // getDefaultAdapter gives null on devices without Bluetooth, and that reads as disabled.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }

    //点击控件时打开启动页
    fun setClickIntent(
        context: Context, widgetId: Int, value: String, flag: Int,
        remoteViews: RemoteViews, id: Int
    ) {
        val intent = Intent(context, MyLauncherActivity::class.java)
        intent.putExtra(StringDecoder.emptyString(""), widgetId)
        intent.putExtra(StringDecoder.emptyString(""), value)
        // flag is the request code. Intents for the same activity that differ only in extras count
        // as the same PendingIntent, so distinct codes keep each widget's click separate.
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                flag,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        remoteViews.setOnClickPendingIntent(id, pendingIntent)
    }
}
