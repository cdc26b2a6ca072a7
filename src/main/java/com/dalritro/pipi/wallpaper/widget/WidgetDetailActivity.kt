/*
 * Shows one home-screen widget style, chosen by a style number and a display name read from the
 * launching intent in initFromIntent and again in onNewIntent. After those fields are set,
 * refreshData logs a view event, sets the title, picks the preview image and builds the styled
 * hint text. Style numbers 1 to 9 map both to a preview image in updateWidgetImage and to a
 * provider class in requestPinWidget. On Android O and later, a pin request carries a broadcast
 * whose action matches the filter of pinReceiver. That receiver is registered in initFromIntent
 * and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 小组件详情 Activity。
 */
class WidgetDetailActivity : BaseActivity() {

    companion object {
        @JvmField
        val EXTRA_STYLE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_NAME: String  = StringDecoder.decode("")

        /**
         * The same value is used as the PendingIntent action in requestPinWidget and as the
         * IntentFilter action in initFromIntent, so pinReceiver only fires if both match.
         */
        private val ACTION_WIDGET_PINNED = StringDecoder.decode("")
    }

    /**
     * Defaults to 0 when the extra is missing; 0 matches no branch in updateWidgetImage and falls
     * to AppWidget1 in requestPinWidget.
     */
    var widgetStyle: Int = 0
    /**
     * Shown as the title and passed to the view event and the pin broadcast.
     */
    var widgetName: String = ""

    /** 接收小组件固定结果的广播 receiver，在 initFromIntent 中注册、onDestroy 中注销。 */
    private val pinReceiver = AppWidgetBroadcastReceiver()

    override fun getLayoutResId(): Int = R.layout.activity_widget_detail

    override fun bindListeners() {
        super.bindListeners()

        // The title bar leaves the screen the same way the back key does, through goToMain.
        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener { goToMain() }

        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener { onWidgetSetDone() }
    }

    /**
     * Reads widgetStyle and widgetName, so both must be assigned before this runs, as onNewIntent
     * does.
     */
    override fun refreshData() {
        super.refreshData()
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEventData(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                widgetName
            )
        )
        findViewById<TextView>(R.id.tvTitle).text = widgetName
        updateWidgetImage()
        setupSpans()
    }

    private fun onWidgetSetDone() {
        // 点击设置按钮时不执行任何操作
    }

    /**
     * Does nothing below Android O or when the launcher reports no pin support. Otherwise the
     * style picks the provider: for example, 4 gives AppWidget4 and 12 falls back to AppWidget1.
     * The provider is then requested with a broadcast callback that carries widgetName.
     */
    private fun requestPinWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager: AppWidgetManager = getSystemService(AppWidgetManager::class.java)
            val widgetClass = when (widgetStyle) {
                1 -> AppWidget1::class.java
                2 -> AppWidget2::class.java
                3 -> AppWidget3::class.java
                4 -> AppWidget4::class.java
                5 -> AppWidget5::class.java
                6 -> AppWidget6::class.java
                7 -> AppWidget7::class.java
                8 -> AppWidget8::class.java
                9 -> AppWidget9::class.java
                else -> AppWidget1::class.java
            }
            val myProvider = ComponentName(this, widgetClass)
            val pinned: PendingIntent? = if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val intent = Intent()
                intent.action = ACTION_WIDGET_PINNED
                intent.putExtra(StringDecoder.decode(""), widgetName)
                // With the fixed request code 20001 and FLAG_UPDATE_CURRENT, a later request
                // reuses the same PendingIntent and replaces its extras, so the callback carries
                // the latest name.
                PendingIntent.getBroadcast(this, 20001, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                null
            }
            if (pinned != null) {
                appWidgetManager.requestPinAppWidget(myProvider, null, pinned)
            }
        }
    }

    /**
     * On Android O and later, Huawei, OPPO or a ROM whose name equals a fixed constant pin the
     * widget directly; every other device, and anything below O, gets the tutorial screen instead.
     */
    private fun setupWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.getRomInfo().name == StringDecoder.decode("")) {
                requestPinWidget()
            } else {
                openCourse()
            }
        } else {
            openCourse()
        }
    }

    /**
     * Starts the tutorial on top of this screen without finishing it.
     */
    private fun openCourse() {
        startActivity(Intent(this, WidgetCourseAct::class.java))
    }

    /**
     * finish removes this screen after MainActivity starts, so returning from the main screen does
     * not come back here.
     */
    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * In SpanUtils, setForegroundColor colours only the segment appended just before it. In tv2
     * that is the second of three segments, and in tv4 it is the app name.
     */
    private fun setupSpans() {
        SpanUtils.with(findViewById<TextView>(R.id.tv2))
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .create()

        SpanUtils.with(findViewById<TextView>(R.id.tv4))
            .append(StringDecoder.decode(""))
            .append(resources.getString(R.string.app_name))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
    }

    /**
     * A style outside 1 to 9 leaves whatever image the layout already shows.
     */
    private fun updateWidgetImage() {
        when (widgetStyle) {
            1 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_sim)
            2 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_simple)
            3 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_tech)
            4 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_tech)
            5 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_two_2)
            6 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_two_1)
            7 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_clock_1)
            8 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_calander)
            9 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_scan)
        }
    }

    /**
     * Going back opens MainActivity through goToMain instead of just popping this screen.
     */
    override fun onBackPressed() {
        goToMain()
    }

    /**
     * Unregisters the receiver that initFromIntent registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(pinReceiver)
    }

    /**
     * Handles an intent delivered to the running instance. A null intent gives style 0, and
     * refreshData redraws with the new values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        widgetStyle = intent?.getIntExtra(EXTRA_STYLE, 0) ?: 0
        widgetName = intent?.getStringExtra(EXTRA_NAME) ?: StringDecoder.decode("")
        refreshData()
    }

    override fun initFromIntent() {
        super.initFromIntent()
        // A missing style extra gives 0.
        widgetStyle = intent.getIntExtra(EXTRA_STYLE, 0)
        widgetName = intent.getStringExtra(EXTRA_NAME) ?: StringDecoder.decode("")
        // 注册固定小组件结果的接收器，与 onDestroy 的 unregister 配对
        registerReceiver(pinReceiver, IntentFilter().apply {
            addAction(ACTION_WIDGET_PINNED)
        })
    }

    /**
     * Declared as a nested class, not inner, so it holds no reference to the activity. It takes
     * the name from the broadcast's own extras, shows a toast and logs an event with that name.
     */
    class AppWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ToastUtils.showShort(StringDecoder.decode(""))
            val name = intent.getStringExtra(StringDecoder.decode("")) ?: ""
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.buildEventData(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    name
                )
            )
        }
    }
}
