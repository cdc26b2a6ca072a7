package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.WindowManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.widget_new.AirpodsService
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView

/**
 * AirPods 弹窗：保存所选样式与名称（[AirpodsConfig]，存于 SPUtils），设了样式时运行耳机连接监听服务
 * （AirpodsService）。耳机连上时在其他应用之上弹出所存样式与名称的耳机弹窗（[AirpodsPopView]，点空白处收起），
 * 断开时收起。
 */
class AirpodsManager private constructor() {

    /** 当前连着的耳机，断开或关闭后为 null */
    var connectedDevice: BluetoothDevice? = null
        private set

    /** 显示中的耳机弹窗 */
    private var popView: AirpodsPopView? = null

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
        showPopView()
    }

    /** 耳机断开 */
    fun release() {
        connectedDevice = null
        hidePopView()
    }

    /** 弹出耳机弹窗：像设置页的预览那样，弹窗就位后设样式、名称，再滑入；没有悬浮窗权限时不弹 */
    private fun showPopView() {
        if (popView != null || !PermissionUtils.isGrantedDrawOverlays()) return
        val config = getConfig()
        try {
            val view = AirpodsPopView(Utils.getApp())
            view.onDismissListener = object : AirpodsPopView.OnDismissListener {
                override fun onDismiss() {
                    hidePopView()
                }
            }
            windowManager().addView(view, layoutParams())
            popView = view
            view.setAirpodsStyle(config.widgetCode)
            view.setAirpodsName(config.customName)
            view.show()
        } catch (_: Exception) {
        }
    }

    private fun hidePopView() {
        popView?.let { windowManager().removeView(it) }
        popView = null
    }

    private fun windowManager() = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private fun layoutParams() = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
        PixelFormat.TRANSLUCENT
    )

    private fun serviceIntent(context: Context): Intent = Intent(context, AirpodsService::class.java)

    companion object {
        private const val KEY_CONFIG = "airpods_config"

        private val holder by lazy { AirpodsManager() }

        @JvmStatic
        fun getInstance(): AirpodsManager = holder
    }
}
