package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig

/**
 * AirPods 弹窗：保存所选样式与名称（[AirpodsConfig]，存于 SPUtils），设了样式时运行耳机连接监听服务
 * （AirpodsService），耳机连上/断开时记下当前设备。
 */
class AirpodsManager private constructor() {

    /** 当前连着的耳机，断开或关闭后为 null */
    var connectedDevice: BluetoothDevice? = null
        private set

    fun getConfig(): AirpodsConfig {
        val json = SPUtils.getInstance().getString(KEY_CONFIG, "")
        if (json.isEmpty()) return AirpodsConfig()
        return runCatching { GsonUtils.fromJson(json, AirpodsConfig::class.java) }.getOrNull() ?: AirpodsConfig()
    }

    fun hasConfig(): Boolean = getConfig().widgetCode.isNotEmpty()

    fun saveConfig(config: AirpodsConfig) {
        SPUtils.getInstance().put(KEY_CONFIG, GsonUtils.toJson(config))
        startIfConfigured()
    }

    fun clearConfig() {
        SPUtils.getInstance().remove(KEY_CONFIG)
        release()
        val context = Utils.getApp()
        runCatching { context.stopService(serviceIntent(context)) }
    }

    /** 设了样式时启动耳机连接监听服务 */
    fun startIfConfigured() {
        if (!hasConfig()) return
        val context = Utils.getApp()
        runCatching { context.startService(serviceIntent(context)) }
    }

    /** 耳机连上 */
    fun onDeviceConnected(device: BluetoothDevice) {
        if (!hasConfig()) return
        connectedDevice = device
    }

    /** 耳机断开 */
    fun release() {
        connectedDevice = null
    }

    /** 监听服务按类名启动（服务类还不在构建中） */
    private fun serviceIntent(context: Context): Intent = Intent().setClassName(context, SERVICE_CLASS)

    companion object {
        private const val KEY_CONFIG = "airpods_config"
        private const val SERVICE_CLASS = "com.dalritro.pipi.wallpaper.widget_new.AirpodsService"

        private val holder by lazy { AirpodsManager() }

        @JvmStatic
        fun getInstance(): AirpodsManager = holder
    }
}
