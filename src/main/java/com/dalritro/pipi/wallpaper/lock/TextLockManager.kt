/*
 * Coordinates a text lock feature. It gates setup behind overlay and accessibility permission
 * checks, downloads the chosen wallpaper if its file is absent, then persists the wallpaper and
 * selected package names and binds TextLockService. Most flags live in SPUtils preferences, while
 * the last text and page tag go through PrefsHolder; the current wallpaper and selected apps are
 * also cached in memory. Once the service is bound, its binder is held weakly, and
 * handleForegroundApp uses the saved package list to show or hide the lock view through it.
 * Showing also requires a loadable wallpaper and more than rebindInterval milliseconds since
 * recordCheckTime.
 */
package com.dalritro.pipi.wallpaper.lock

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.DecorateAccessibilityService
import com.dalritro.pipi.wallpaper.decorate.PermissionForDecorateViewActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.dialog.Permission4TextLockDialog
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import unnamed.Callback2
import unnamed.DialogHelper
import unnamed.DownloadCallback
import unnamed.PageTagHelper
import unnamed.PrefsHolder
import unnamed.StringDecoder
import unnamed.TextMatcher
import unnamed.UserSettingsManager
import java.io.File
import java.lang.ref.WeakReference

object TextLockManager {

    private val wallPaperJsonKey = StringDecoder.emptyString("")
    private var currentWallPaper: WallPaperBean? = null
    private val savedTextKey = StringDecoder.emptyString("")
    private val textLockEnabledKey = StringDecoder.emptyString("")
    private val lastTextKey = StringDecoder.emptyString("")
    private val pageTagKey = StringDecoder.emptyString("")
    private val selectedPackagesKey= StringDecoder.emptyString("")
    private val tipShownKey = StringDecoder.emptyString("")
    private val guideShownKey = StringDecoder.emptyString("")
    private val settingsFlagKey = StringDecoder.emptyString("")
    private val serviceStartedKey = StringDecoder.emptyString("")
    /**
     * Weak, so the manager does not keep the binder alive. getBinder yields null before
     * onServiceConnected runs or after the binder is collected, and show or hide calls then do
     * nothing.
     */
    var binderReference: WeakReference<TextLockService.TextLockBinder>? = null
    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.logDefault(StringDecoder.emptyString(""))
            // The cast assumes the bound service returns a TextLockService.TextLockBinder; any
            // other IBinder would throw ClassCastException here.
            binderReference = WeakReference<TextLockService.TextLockBinder>(service as TextLockService.TextLockBinder)
        }

        // Only logs; binderReference is not cleared here and is only replaced on the next
        // onServiceConnected.
        override fun onServiceDisconnected(name: ComponentName) {
            Tag.logDefault(StringDecoder.emptyString(""))
        }
    }

    /**
     * Kept in memory only until openTextLockFunction calls persistSelectedApps, which stores just
     * their package names.
     */
    private var selectedApps: ArrayList<AppInfoBean>? = null
    /**
     * Holds at most one pending request: a second requestTextLockPermission replaces the first,
     * and each notify method clears it after one call.
     */
    private var permissionCallback: PermissionCallback? = null
    /**
     * Set by recordCheckTime and read by isRebindDue; starting at 0 makes the first check pass
     * because the clock is far beyond rebindInterval.
     */
    private var lastCheckTime = 0L

    private var rebindInterval: Long = 1000L

    interface PermissionCallback {
        fun onGranted()
        fun onFailed()
    }

    fun canDrawOverlays(): Boolean {
        // Below Android M the overlay permission is granted at install, so the runtime check is
        // skipped.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()
    }

    fun enableTextLock() {
        SPUtils.getInstance().put(textLockEnabledKey, true)
    }

    /**
     * A null activity or bean ends the call without invoking setSuccessfulCallBack. Otherwise it
     * runs checkPermission, then downloadIfMissing, then openTextLockFunction, and each stage
     * continues only on code 200. A refused permission or a failed download therefore stops the
     * chain silently.
     */
    fun setTextLock(
        context: Activity?,
        bean: WallPaperBean?,
        setSuccessfulCallBack: () -> Unit = { }
    ) {
        if (context == null) return
        if (bean == null) return
        
        checkPermission(context, call = { code ->
            Tag.logDefault(StringDecoder.emptyString(""))
            downloadIfMissing(context, bean, function = { code ->
                Tag.logDefault(StringDecoder.emptyString(""))
                openTextLockFunction(context, bean, setSuccessfulCallBack)
            })
        })
    }

    fun openSettings(context: Context) {
        context.startActivity(Intent(StringDecoder.emptyString("")))
    }

    fun setSelectedApps(list: ArrayList<AppInfoBean>?) {
        selectedApps = list
    }

    fun getSelectedApps(): ArrayList<AppInfoBean>? {
        return selectedApps
    }

    /**
     * The enabled flag and the wallpaper, both in memory and as JSON, are stored before binding,
     * so getCurrentWallPaper finds them once the lock view is asked to show. bindService is
     * asynchronous, so the binder may not exist yet when function runs.
     */
    fun openTextLockFunction(activity: Activity, bean: WallPaperBean, function: () -> Unit = { }) {
        enableTextLock()
        currentWallPaper = bean
        SPUtils.getInstance().put(wallPaperJsonKey, GsonUtils.toJson(bean))
        bindTextLockService(activity)
        WallPaperModuleHelper.showSettingSuccessfulDialog(activity, SetSuccessScene.TEXT_LOCK, bean, PageTagHelper.getPageTag(activity))
        persistSelectedApps()
        markTipShown()
        function()
    }

    /**
     * Maps the outcome to callback as 1 for notifyPermissionGranted and 0 for
     * notifyPermissionFailed. Nothing is delivered until one of those notify methods is called
     * after PermissionForDecorateViewActivity starts.
     */
    fun requestTextLockPermission(context: Context, callback: Callback2<Int>) {
        permissionCallback = object: PermissionCallback{
            override fun onGranted() {
                callback.call(1)
            }

            override fun onFailed() {
                callback.call(0)
            }
        }
        context.startActivity(Intent(context, PermissionForDecorateViewActivity::class.java))
    }

    fun hideTextLock() {
        getBinder()?.hideLockView()
    }

    fun notifyPermissionGranted() {
        permissionCallback?.onGranted()
        permissionCallback = null
    }

    fun notifyPermissionFailed() {
        permissionCallback?.onFailed()
        permissionCallback = null
    }

    fun markServiceStopped() {
        SPUtils.getInstance().put(serviceStartedKey, false)
    }

    fun recordCheckTime() {
        lastCheckTime = System.currentTimeMillis()
    }

    /**
     * s is compared as a package name. With the lock enabled, a package in the saved selection
     * shows the lock and any other package hides it; with it disabled, neither is called.
     */
    fun handleForegroundApp(s: String) {
        if (isTextLockEnabled()) {
            if (getSelectedPackages().contains(s)) {
                showTextLock()
            } else {
                hideTextLock()
            }
        }
    }

    /**
     * Parses the package-name JSON written by saveSelectedApps back into a list of strings.
     */
    fun getSelectedPackages() : MutableList<String> {
        return GsonUtils.fromJson(SPUtils.getInstance()
            .getString(selectedPackagesKey, StringDecoder.emptyString("")),
            GsonUtils.getListType(String::class.java))
    }

    /**
     * Chooses one of three decoded strings by comparing s with the info of two PageTag values;
     * null or any other value takes the last branch.
     */
    fun resolvePageTitle(s: String?): String {
        return if (s == PageTag.TEXT_LOCK_LIST_VIEW.info) {
            StringDecoder.emptyString("")
        } else if (s == PageTag.VIDEO_COMMUNITY.info) {
            StringDecoder.emptyString("")
        } else {
            StringDecoder.emptyString("")
        }
    }

    fun getSavedText(): String {
        return SPUtils.getInstance().getString(savedTextKey, StringDecoder.emptyString(""))
    }

    fun showTextLock() {
        // Shows only when a wallpaper loads and isRebindDue is true. For example, with the default
        // 1000 ms interval and recordCheckTime called at t, a call at t+800 does nothing and one
        // at t+1200 shows. A missing binder also makes this a no-op.
        if (getCurrentWallPaper() == null || !isRebindDue()) { } else {
            getBinder()?.showLockView()
        }
    }

    fun getPageTag(): String {
        return PrefsHolder.getPrefs().getString(pageTagKey, "")
    }

    /**
     * s goes to the last-text entry and s1 to the page-tag entry, both in PrefsHolder.
     */
    fun saveTextAndPage(s: String, s1: String) {
        saveLastText(s)
        savePageTag(s1)
    }

    fun restoreTextLock(context: Context) {
        // Rebinds only when the persisted enabled flag is already true; writing the flag again
        // stores the same value.
        if (isTextLockEnabled()) {
            enableTextLock()
            bindTextLockService(context)
        } else { }
    }

    fun isGuideShown(): Boolean {
        return SPUtils.getInstance().getBoolean(guideShownKey, false)
    }

    fun markServiceStarted() {
        SPUtils.getInstance().put(serviceStartedKey, true)
    }

    fun getLastText(): String {
        return PrefsHolder.getPrefs().getString(lastTextKey, "")
    }

    fun isTipShown(): Boolean {
        return SPUtils.getInstance().getBoolean(tipShownKey, false)
    }

    fun getCurrentWallPaper(): WallPaperBean? {
        // Lazily loads from the stored JSON. A parse exception leaves the cache null, and because
        // only a non-null result is kept, the preference is read again on every later call until
        // one parses.
        if (currentWallPaper == null) {
            val string = SPUtils.getInstance().getString(wallPaperJsonKey)
            if (!TextUtils.isEmpty(string)) {
                try {
                    currentWallPaper = GsonUtils.fromJson<WallPaperBean>(string, WallPaperBean::class.java)
                } catch (e: Exception) {
                    currentWallPaper = null
                }
            }
        }
        return currentWallPaper
    }

    fun markGuideShown() {
        SPUtils.getInstance().put(guideShownKey, true)
    }

    fun saveSelectedApps(list: ArrayList<AppInfoBean>?) {
        // Only package names are stored, so a list of two apps becomes a JSON array of their two
        // packageName values. A null list stores an empty array.
        val arrayList = ArrayList<String>()
        if (list != null) {
            for (app in list) {
                arrayList.add(app.packageName)
            }
        }
        SPUtils.getInstance().put(selectedPackagesKey, GsonUtils.toJson(arrayList))
    }

    fun isTextLockEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(textLockEnabledKey, false)
    }

    fun disableTextLock() {
        SPUtils.getInstance().put(textLockEnabledKey, false)
    }

    /**
     * Returns true only when the integer secure setting reads 1 and an entry in the service list
     * matches packageName/canonical class name of DecorateAccessibilityService, as decided by
     * TextMatcher with true as its third argument.
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        val string = context.packageName + "/" + DecorateAccessibilityService::class.java.canonicalName
        var i: Int = 0
        try {
            i = Settings.Secure.getInt(context.applicationContext.contentResolver, StringDecoder.emptyString(""))
        } catch (e: Settings.SettingNotFoundException) { }

        // the enabled services are stored as one ':'-separated list
        val simpleStringSplitter = TextUtils.SimpleStringSplitter(':')
        if (i == 1) {
            val string2 =
                Settings.Secure.getString(context.applicationContext.contentResolver, StringDecoder.emptyString(""))
            if (string2 != null) {
                simpleStringSplitter.setString(string2)
                while (simpleStringSplitter.hasNext()) {
                    val componentNameString = simpleStringSplitter.next()
                    if (TextMatcher.matches(componentNameString, string, true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    // the interval never drops below one second
    fun setRebindInterval(interval: Long) {
        // For example, 500 becomes 1000, while 3000 stays 3000.
        this.rebindInterval = if (interval < 1000) 1000 else interval
    }

    fun saveText(s: String) {
        SPUtils.getInstance().put(savedTextKey, s)
    }

    fun isServiceStarted(): Boolean {
        return SPUtils.getInstance().getBoolean(serviceStartedKey, false)
    }

    private fun markTipShown() {
        SPUtils.getInstance().put(tipShownKey, true)
    }

    /**
     * Calls call(200) at once when overlays and accessibility are both granted. Otherwise it shows
     * Permission4TextLockDialog and forwards only a 200 result, so any other dialog code ends the
     * flow with no callback.
     */
    private fun checkPermission(activity: Activity, call: (Int) -> Unit) {
        if (canDrawOverlays() && isAccessibilityEnabled(activity)) {
            call(200)
        } else {
            DialogHelper.DialogBuilder(activity).setDialog(Permission4TextLockDialog(activity) { code ->
                if (code == 200) {
                    call(200)
                }
            }).show()
        }
    }

    private fun persistSelectedApps() {
        saveSelectedApps(this.selectedApps)
    }

    private fun isRebindDue() : Boolean {
        // The comparison is strictly greater-than, so exactly rebindInterval ms after the last
        // check is not yet due.
        return System.currentTimeMillis() - this.lastCheckTime > this.rebindInterval
    }

    private fun getBinder() = binderReference?.get()

    /**
     * Calls function(200) at once if the wallpaper file exists; otherwise it shows progress and
     * downloads. On success the path is recomputed, and function runs only if the activity is not
     * destroyed and the file now exists. Failure only hides progress, so the caller never hears of
     * it.
     */
    private fun downloadIfMissing(
        activity: Activity,
        bean: WallPaperBean,
        function: (Int) -> Unit
    ) {
        val path = WallPaperModuleHelper.getWallpaperFilePath(activity, bean)
        if (File(path).exists()) {
            function(200)
        } else {
            UserSettingsManager.showProgress( message = StringDecoder.emptyString(""),
                activity = activity)
            DownloadHelper.download(activity, bean, object : DownloadCallback<WallPaperBean> {
                override fun onSuccess(downloaded: WallPaperBean) {
                    UserSettingsManager.hideProgress(activity)
                    if (!activity.isDestroyed) {
                        val path = WallPaperModuleHelper.getWallpaperFilePath(activity, bean)
                        if (File(path).exists()) { function(200) }
                    }
                }

                override fun onFailure() { UserSettingsManager.hideProgress(activity) }
                override fun onProgress(progress: Int, max: Int) {}
            })
        }
    }

    private fun saveLastText(s: String?) {
        PrefsHolder.getPrefs().put(lastTextKey, s)
    }

    private fun bindTextLockService(context: Context) {
        // Binding through the application context keeps it off the activity's lifetime, and
        // BIND_AUTO_CREATE creates the service if needed. Every call binds again with the same
        // serviceConnection.
        context.applicationContext.bindService(Intent(context, TextLockService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun savePageTag(s: String?) {
        PrefsHolder.getPrefs().put(pageTagKey, s)
    }
}
