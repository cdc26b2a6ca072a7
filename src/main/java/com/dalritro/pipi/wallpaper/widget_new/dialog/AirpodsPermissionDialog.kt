/*
 * Bottom popup that shows two permission rows, Bluetooth (decided by OS level alone) and
 * draw-over-other-apps, and lets the user open the matching settings or request the permission.
 * onCreate wires the click listeners and, for an AppCompatActivity context, registers a lifecycle
 * observer whose ON_START handler restyles both rows. onDismiss removes that observer. Showing,
 * dismissing and most clicks report an analytics event through trackDialogEvent. The setting
 * button passes 0 to the callback and closes the popup, but only once the overlay permission is
 * granted.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.AppNavigator
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.SettingsIntentLauncher
import unnamed.StringDecoder

/**
 * 桌面小组件权限
 */
@SuppressLint("ViewConstructor")
class AirpodsPermissionDialog : BaseBottomPopupView {
    /**
     * These three texts are not shown by this class; they are only copied into every event that
     * trackDialogEvent reports.
     */
    private val titleText: String
    private val messageText: String
    private val actionText: String
    private val callback: Callback2<Int>

    /**
     * 动态监听
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(){
            refreshBluetoothStatus()
            refreshWindowStatus()
        }

    }

    constructor(context: Context, titleText: String = "", messageText: String = "", actionText: String = "", callback: Callback2<Int>) : super(context) {
        this.titleText = titleText
        this.messageText = messageText
        this.actionText = actionText
        this.callback = callback
    }

    override fun onCreate() {
        bindListeners(this)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_airpods_permission

    private fun isBelowAndroid12(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    /**
     * 更新权限状态样式（文本、背景、文字色）
     */
    private fun applyStatusStyle(isEnabled: Boolean, statusView: TextView) {
        // Both branches set the text, background and text colour, so a row can switch either way
        // on a later refresh without keeping any styling from before.
        when (isEnabled) {
            true -> { // 已开启
                statusView.text = StringDecoder.emptyString("")
                statusView.background = null
                statusView.setTextColor(Color.WHITE)
            }

            false -> { // 未开启
                statusView.text = StringDecoder.emptyString("")
                statusView.setBackgroundResource(R.drawable.bg_white_c14)
                statusView.setTextColor(Color.parseColor(StringDecoder.emptyString("")))
            }
        }
    }

    /**
     * 刷新蓝牙权限状态
     */
    private fun refreshBluetoothStatus() {
        // The Bluetooth row depends only on the API level. Below API 31 it gets the enabled style
        // and the guide button is hidden; from API 31 on it gets the disabled style and the guide
        // button is shown.
        val belowAndroid12 = isBelowAndroid12()
        // 更新蓝牙状态
        val tvBluetoothOpen = findViewById<TextView>(R.id.tvBluetoothOpen)
        applyStatusStyle(belowAndroid12, tvBluetoothOpen)
        // 显示/隐藏蓝牙引导按钮
        val tvBluetoothGuide = findViewById<TextView>(R.id.tvBluetoothGuide)
        tvBluetoothGuide.visibility = if (belowAndroid12) View.GONE else View.VISIBLE
    }

    /**
     * 刷新悬浮窗权限状态
     */
    private fun refreshWindowStatus() {

        val granted = isWindowPermissionGranted()

        // 更新悬浮窗状态
        val tvFloatOpen = findViewById<TextView>(R.id.tvWindowOpen)
        applyStatusStyle(granted, tvFloatOpen)
        // 显示/隐藏设置按钮
        val btSettingFloat = findViewById<AddWidgetButton>(R.id.abSetting)
        // The setting button is shown only when the permission is granted, which matches its click
        // handler: that handler does nothing while the permission is missing.
        btSettingFloat.visibility = if (granted) View.VISIBLE else View.GONE
    }

    /**
     * 检查悬浮窗权限是否已授予
     */
    private fun isWindowPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.isGrantedDrawOverlays()
        } else {
            true // Android 6.0 以下默认有权限
        }
    }

    private fun bindListeners(view: AirpodsPermissionDialog) {
        // If the context is not an AppCompatActivity, no observer is added, so neither refresh
        // method ever runs and the status rows stay unstyled.
        if(context is AppCompatActivity){
            (context as AppCompatActivity).lifecycle.addObserver(lifecycleObserver)
        }
        findViewById<ImageView>(R.id.close)
            .setOnClickListener { view.dismiss() }
        findViewById<TextView>(R.id.tvBluetoothOpen)
            .setOnClickListener {
                // This runs only from API 31 on. On older versions the row is styled as enabled
                // and tapping it does nothing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    trackDialogEvent(
                        title = StringDecoder.emptyString(""),
                        button = StringDecoder.emptyString(""),
                        status = if (isWindowPermissionGranted()) StringDecoder.emptyString("") else ""
                    )
                    SettingsIntentLauncher.openPermissionSettings(context, 200)
                }
            }

        findViewById<TextView>(R.id.tvWindowOpen)
            .setOnClickListener {
                // If the permission is already granted, the handler returns early, so no event is
                // tracked and no ad is requested.
                if (isWindowPermissionGranted())
                    return@setOnClickListener

                trackDialogEvent(
                    title = StringDecoder.emptyString(""),
                    button = StringDecoder.emptyString(""),
                    status = if (isWindowPermissionGranted()) StringDecoder.emptyString("") else ""
                )
                FullScreenAdLifecycle.requestAd()
                // onGranted does nothing here. The row changes only when the lifecycle observer's
                // ON_START refresh runs.
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.emptyString(""))
                    }

                })
            }

        findViewById<TextView>(R.id.tvBluetoothGuide)
            .setOnClickListener {
                AppNavigator.navigate(context)
            }


        findViewById<AddWidgetButton>(R.id.abSetting)
            .setOnClickListener {
                if (isWindowPermissionGranted()) {
                    callback.call(0)
                    view.dismiss()
                }
            }
    }

    /**
     * Combines the per-call fields (title, message, button, source, status) with the three
     * constructor texts in the argument order EventTracker.buildEvent expects, then reports the
     * result. Defaults fill in message and source when the caller leaves them out.
     */
    private fun trackDialogEvent(
        title: String,
        message: String = StringDecoder.emptyString(""),
        button: String = "",
        status: String = "",
        source: String = StringDecoder.emptyString("")
    ) {
        val event = EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            title,
            message,
            button,
            source,
            titleText,
            messageText,
            actionText,
            status
        )
        EventTracker.report(StringDecoder.emptyString(""), event)
    }

    override fun onShow() {
        super.onShow()
        trackDialogEvent(
            title = "",
            message = StringDecoder.emptyString(""),
            button = StringDecoder.emptyString(""),
            status = if (isWindowPermissionGranted()) StringDecoder.emptyString("") else ""
        )
    }

    override fun onDismiss() {
        // Matches the addObserver call in bindListeners. Without this removal, the activity would
        // keep the observer and keep refreshing this popup's views on every later start.
        if(context is AppCompatActivity){
            (context as AppCompatActivity).lifecycle.removeObserver(lifecycleObserver)
        }
        super.onDismiss()
        trackDialogEvent(
            title = StringDecoder.emptyString(""),
            message = StringDecoder.emptyString(""),
            button = StringDecoder.emptyString(""),
            status = if (isWindowPermissionGranted()) StringDecoder.emptyString("") else ""
        )
    }



}
