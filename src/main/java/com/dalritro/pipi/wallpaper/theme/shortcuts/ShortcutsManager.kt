/*
 * Queues apps to be pinned as home-screen shortcuts one at a time, pinning the next one each time
 * a pin-result broadcast arrives. startListening must run first: it registers the receiver and
 * stores the context that pinning needs. setSingleBean or setPendingBeans then fill the queue, and
 * scheduleNext pins the first bean and starts a 1.5-second delayed toast. Each broadcast matching
 * pinAction cancels that toast and pins the next bean. When pinNextShortcut pins nothing (empty
 * queue or no live context), a toast is shown and a WallpaperEvent is posted on EventBus.
 * getInstalledApps and getLauncherActivity supply the app list and the launch class used in the
 * shortcut intents.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.NullIcon4ThemeAct

import java.lang.ref.WeakReference
import java.util.Collections

import org.greenrobot.eventbus.EventBus

import unnamed.StringDecoder
import unnamed.WallpaperEvent

/**
 * 管理桌面快捷方式的创建、监听和广播发送。
 */
object ShortcutsManager {

    /**
     * Used both in the callback PendingIntent given to the launcher and in the receiver's
     * IntentFilter, so the two always match and the queue advances.
     */
    private val pinAction: String = StringDecoder.emptyString("")

    /**
     * Held weakly so this singleton does not keep an Activity alive; set by startListening and
     * cleared by stopListening. pinNextShortcut pins nothing while it is null or collected.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Consumed from index 0. Single add and remove calls are synchronized, but clear-then-add in
     * the setters is not one atomic step.
     */
    private val pendingBeans: MutableList<AppInfoBean> =
        Collections.synchronizedList(ArrayList<AppInfoBean>())

    /**
     * Below API 26, getInstalledApps keeps an app only if one of its requested permissions equals
     * this value; from API 26 on it is not read.
     */
    var pendingText: String = StringDecoder.emptyString("")
    
    /**
     * Any message, whatever its what value, just triggers showReadyToast.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            showReadyToast()
        }
    }

    /**
     * Replaces the whole queue with this one bean and starts pinning at once. If startListening
     * has not stored a context, the finishing toast and WallpaperEvent fire immediately.
     */
    fun setSingleBean(bean: AppInfoBean) {
        pendingBeans.clear()
        pendingBeans.add(bean)
        scheduleNext()
    }

    /**
     * Same as setSingleBean but for a list; an empty list goes straight to the finishing toast and
     * WallpaperEvent.
     */
    fun setPendingBeans(beans: List<AppInfoBean>) {
        pendingBeans.clear()
        pendingBeans.addAll(beans)
        scheduleNext()
    }

    // 获取已安装应用列表，跳过无启动入口的系统应用
    fun getInstalledApps(context: Context): List<AppInfoBean> {
        val appList = mutableListOf<AppInfoBean>()
        val pm = context.packageManager
        val packages = pm.getInstalledPackages(0)
        for (pkg in packages) {
            // A system app is skipped only when it also has no launch intent, so launchable system
            // apps stay in the list.
            if ((pkg.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 && pm.getLaunchIntentForPackage(
                    pkg.applicationInfo.packageName
                ) == null) {
                continue
            }

            // A second lookup with GET_PERMISSIONS is needed because the list above was fetched
            // with flags 0, which leaves requestedPermissions unset.
            val pkgInfo: PackageInfo = pm.getPackageInfo(
                pkg.applicationInfo.packageName,
                PackageManager.GET_PERMISSIONS
            )
            // From API 26 every remaining app is kept. Below that, an app is kept only on a
            // permission match, and a null permission array keeps it out.
            var hasInternet = true
            // 检查权限（兼容API < 26）
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                hasInternet = false
                pkgInfo.requestedPermissions?.forEach { perm ->
                    if (pendingText == perm) {
                        hasInternet = true
                    }
                }
            }

            if (hasInternet) {
                val appName = pm.getApplicationLabel(pkg.applicationInfo).toString()
                val packageName = pkg.applicationInfo.packageName
                val icon = pkg.applicationInfo.loadIcon(pm)
                appList.add(AppInfoBean(appName, packageName, icon = icon))
            }
        }
        return appList
    }

    fun startListening(context: Context) {
        contextRef = WeakReference(context)
        context.registerReceiver(this.receiver , this.filter)
    }

    fun stopListening(context: Context) {
        context.unregisterReceiver(this.receiver)
        contextRef = null
    }

    /**
     * 获取指定包名应用的启动 Activity 类名
     * @param context 上下文
     * @param packageName 目标应用包名
     * @return 启动 Activity 名称，如 com.example.app.MainActivity
     */
    @SuppressLint("WrongConstant")
    fun getLauncherActivity(context: Context, packageName: String): String {
        var launcherActivity = ""
        try {
            val intent = Intent()
            intent.action = StringDecoder.emptyString("")
            intent.addCategory(StringDecoder.emptyString(""))

            val pm = context.packageManager
            val intents: MutableList<ResolveInfo> =
                pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)

            // The loop does not stop at the first match, so if a package has several matching
            // activities, the last one returned by the query wins.
            for (ri: ResolveInfo in intents) {
                if (TextUtils.equals(ri.activityInfo.packageName, packageName)) {
                    launcherActivity = ri.activityInfo.name
                }
            }
        } catch (e: Exception) {
        }

        // Stays empty when nothing matches or the query throws.
        return launcherActivity
    }

    /**
     * If a bean was pinned, any earlier timer is dropped and a new 1.5 s ready toast is scheduled.
     * Otherwise the finishing toast and WallpaperEvent fire.
     */
    private fun scheduleNext() {
        if (!pinNextShortcut()) {
            ToastUtils.showShort(StringDecoder.emptyString(""))
            EventBus.getDefault().post(WallpaperEvent())
        } else {
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(4096, 1500)
        }
    }

    /**
     * Returns false without touching the queue when the context is gone, so the remaining beans
     * stay queued. ShortcutsReceiver also calls this.
     */
    fun pinNextShortcut(): Boolean {
        val ctx = contextRef?.get() ?: return false
        return if (pendingBeans.isNotEmpty()) {
            val bean = pendingBeans.removeAt(0)
            pinShortcut(ctx, bean)
            true
        } else {
            false
        }
    }

    /**
     * The shortcut id is themeId followed by packageName. Theme 3 with package a.b gives "3a.b",
     * so the same app under another theme gets a separate id.
     */
    private fun pinShortcut(context: Context, bean: AppInfoBean) {
        val activity = getLauncherActivity(context, bean.packageName)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
            if (shortcutManager.isRequestPinShortcutSupported) {
                // On API 26+, the shortcut opens ShortcutsTransitAct, which reads the package and
                // launch class from these extras and starts the real app.
                val pinIntent = Intent(context, ShortcutsTransitAct::class.java)
                pinIntent.action = StringDecoder.emptyString("")
                pinIntent.addCategory(StringDecoder.emptyString(""))
                pinIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                pinIntent.putExtra(StringDecoder.emptyString(""), bean.packageName)
                pinIntent.putExtra(StringDecoder.emptyString(""), activity)

                val shortCutBuilder = ShortcutInfo.Builder(context, bean.themeId.toString() + bean.packageName)
                    .setShortLabel(bean.label.toString())

                // On Vivo ROMs the shortcut is not tied to NullIcon4ThemeAct; on others it is.
                if(!RomUtils.isVivo()){
                    shortCutBuilder.setActivity(ComponentName(context, NullIcon4ThemeAct::class.java))
                }
                shortCutBuilder.setIcon(Icon.createWithBitmap(ConvertUtils.drawable2Bitmap(bean.icon)))
                    .setIntent(pinIntent)

                val shortCutInfo = shortCutBuilder.build()

                // The callback broadcast carries pinAction, which drives the receiver below.
                // Request code 1000 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // request.
                shortcutManager.requestPinShortcut(
                    shortCutInfo, PendingIntent.getBroadcast(
                        context,
                        1000 /* request code */,
                        Intent(pinAction),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    ).intentSender
                )
            }
        } else {
            // Below API 26, the shortcut intent targets the app's launch activity directly instead
            // of the transit activity.
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {// Android 8.0 以下
                val pinTargetIntent = Intent()
                pinTargetIntent.action = StringDecoder.emptyString("")
                pinTargetIntent.setClassName(
                    bean.packageName, activity
                )
                pinTargetIntent.addCategory(StringDecoder.emptyString(""))
                pinTargetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                pinTargetIntent.putExtra(StringDecoder.emptyString(""), false)

                // 创建快捷方式
                val shortcutInfo =
                    ShortcutInfoCompat.Builder(context, bean.themeId.toString() +  bean.packageName)
                        .setShortLabel(" " + bean.label + " ")
                        .setActivity(ComponentName(context,NullIcon4ThemeAct::class.java))
                        .setIcon(
                            IconCompat.createWithBitmap(
                                ConvertUtils.drawable2Bitmap(
                                    bean.icon
                                )
                            )
                        ).setIntent(pinTargetIntent).build()
                val pinnedShortcutCallbackIntent =
                    PendingIntent.getBroadcast(
                        context,
                        1000 /* request code */,
                        Intent(pinAction),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                // Any exception from the request is swallowed, and the queue is left unchanged.
                try {
                    ShortcutManagerCompat.requestPinShortcut(
                        context, shortcutInfo,
                        pinnedShortcutCallbackIntent.intentSender
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Created on first registration and matches only pinAction.
     */
    private val filter by lazy IntentFilter@{
        val intentFilter = IntentFilter()
        intentFilter.addAction(pinAction)
        return@IntentFilter intentFilter
    }

    /**
     * Lazy, so registerReceiver and unregisterReceiver get the same instance.
     */
    private val receiver by lazy BroadcastReceiver@{
        return@BroadcastReceiver object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Cancels the ready toast but does not restart the timer, so that toast appears
                // only if 1.5 s pass before the first callback.
                handler.removeCallbacksAndMessages(null)
                if (!pinNextShortcut()) {
                    ToastUtils.showShort(StringDecoder.emptyString(""))
                    EventBus.getDefault().post(WallpaperEvent())
                }
            }
        }
    }

    /**
     * Shown only while the stored context is still alive, though the toast itself does not use it.
     */
    private fun showReadyToast() {
        contextRef?.get()?.let {
            ToastUtils.showShort(StringDecoder.emptyString(""))
        }
    }
}
