/*
 * Stores the decoration settings through SPUtils and drives a bound DecorateService through a
 * weakly held binder. saveWallpaper or startDecorateIfPermitted sets the enabled flag and binds
 * the service, and the connection callback stores the binder. updateDecorate and
 * notifyDecorateBinder then use that binder to show or hide the view, and onKeyChanged picks one
 * of the two according to the overlay and lock-screen toggles. A separate path checks the
 * accessibility setting and passes a permission activity's result to a single pending callback.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.DecorateAccessibilityService
import com.dalritro.pipi.wallpaper.decorate.DecorateService
import com.dalritro.pipi.wallpaper.decorate.PermissionForDecorateViewActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.lang.ref.WeakReference

object DecorateServiceManager {
    /**
     * All but wallpaperKeyA and wallpaperKeyB are SPUtils storage keys; those two are only
     * compared with the key passed to onKeyChanged.
     */
    private val wallpaperJsonKey = StringDecoder.emptyString("")
    private val serviceEnabledKey = StringDecoder.emptyString("")
    private val overlayEnabledKey = StringDecoder.emptyString("")
    private val lockScreenEnabledKey = StringDecoder.emptyString("")
    private val wallpaperKeyA = StringDecoder.emptyString("")
    private val wallpaperKeyB = StringDecoder.emptyString("")
    private val opacityKey = StringDecoder.emptyString("")

    interface PermissionResultListener {
        fun onGranted()
        fun onFailed()
    }

    /**
     * Weak, so the binder can be collected; getBinder then yields null and show or hide calls are
     * skipped.
     */
    private var binderRef: WeakReference<DecorateService.DecorateBinder>? = null
    private var cachedWallpaper: WallPaperBean? = null
    private var pendingPermissionListener: PermissionResultListener? = null

    /**
     * Held in memory only and starts at 50 in each process; setProgress persists the derived
     * opacity, not this value.
     */
    var progress = 50
        private set

    fun isDecorateEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(serviceEnabledKey, false)
    }

    private fun enableDecorate() {
        SPUtils.getInstance().put(serviceEnabledKey, true)
    }

    private fun disableDecorate() {
        SPUtils.getInstance().put(serviceEnabledKey, false)
    }

    fun isOverlayEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(overlayEnabledKey, false)
    }

    fun isLockScreenEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(lockScreenEnabledKey, false)
    }

    fun setOverlayEnabled(enabled: Boolean) {
        SPUtils.getInstance().put(overlayEnabledKey, enabled)
    }

    fun setLockScreenEnabled(enabled: Boolean) {
        SPUtils.getInstance().put(lockScreenEnabledKey, enabled)
    }

    fun getOpacity(): Float {
        return SPUtils.getInstance().getFloat(opacityKey, 0.5f)
    }

    /**
     * Loads the stored JSON on first use and keeps the result in memory. A missing or empty string
     * gives null, and so does a parse failure, which leaves the cache empty so the next call
     * parses again.
     */
    fun getCachedWallpaper(): WallPaperBean? {
        if (cachedWallpaper == null) {
            val json = SPUtils.getInstance().getString(wallpaperJsonKey)
            if (!TextUtils.isEmpty(json)) {
                try {
                    cachedWallpaper = GsonUtils.fromJson(json, WallPaperBean::class.java)
                } catch (e: Exception) {
                    return null
                }
            }
        }
        return cachedWallpaper
    }

    fun setBinderRef(ref: WeakReference<DecorateService.DecorateBinder>?) {
        binderRef = ref
    }

    fun getBinderRef(): WeakReference<DecorateService.DecorateBinder>? {
        return binderRef
    }

    private fun getBinder(): DecorateService.DecorateBinder? {
        val ref = binderRef ?: return null
        return ref.get()
    }

    /**
     * Example: p = 50 gives 0.5 * 0.6 + 0.1 = 0.4. p is not clamped, so p = 150 stores 1.0.
     */
    fun setProgress(p: Int) {
        progress = p
        // maps 0..100 to an opacity between 0.1 and 0.7
        SPUtils.getInstance().put(opacityKey, (p.toFloat() / 100f) * 0.6f + 0.1f)
    }

    /**
     * Does nothing while the enabled flag is off. wallpaperKeyA shows the view only with the
     * overlay toggle on, and wallpaperKeyB only with the lock-screen toggle on. A matching key
     * whose toggle is off does nothing, and any other key hides the view.
     */
    fun onKeyChanged(key: String) {
        if (!isDecorateEnabled()) return
        when (key) {
            wallpaperKeyA -> {
                if (isOverlayEnabled()) {
                    refreshDecorateState()
                }
            }
            wallpaperKeyB -> {
                if (isLockScreenEnabled()) {
                    refreshDecorateState()
                }
            }
            else -> {
                stopDecorateService()
            }
        }
    }

    private fun refreshDecorateState() {
        updateDecorate()
    }

    private fun stopDecorateService() {
        notifyDecorateBinder()
    }

    fun notifyDecorateBinder() {
        getBinder()?.hideView()
    }

    /**
     * The flag and the in-memory copy are set before binding, so later getCachedWallpaper calls
     * return at once without parsing the JSON.
     */
    fun saveWallpaper(context: Context, wallpaper: WallPaperBean) {
        enableDecorate()
        cachedWallpaper = wallpaper
        val json = GsonUtils.toJson(wallpaper)
        SPUtils.getInstance().put(wallpaperJsonKey, json)
        bindDecorateService(context)
    }

    private fun bindDecorateService(context: Context) {
        val intent = Intent(context, DecorateService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running; the binder reaches this
        // object only later, in onServiceConnected.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.logDefault(StringDecoder.emptyString(""))
            val decorateService = service as DecorateService.DecorateBinder
            DecorateServiceManager.setBinderRef(WeakReference(decorateService))
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Tag.logDefault(StringDecoder.emptyString(""))
        }
    }

    /**
     * Returns true only when the secure integer setting reads 1 and an entry of the secure string
     * setting matches "package/canonical class name" of DecorateAccessibilityService by
     * PathMatcher.matches. Entries are split on colons, so "a/X:b/Y" is checked as "a/X", then
     * "b/Y". A null string gives false.
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        val pkg = context.packageName
        val cls = DecorateAccessibilityService::class.java.canonicalName
        val expectedService = "$pkg/$cls"
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.applicationContext.contentResolver, StringDecoder.emptyString(""))
        } catch (e: Settings.SettingNotFoundException) {
            // a missing setting counts as disabled
        }
        val splitter = TextUtils.SimpleStringSplitter(':')
        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(context.applicationContext.contentResolver, StringDecoder.emptyString(""))
            if (settingValue != null) {
                splitter.setString(settingValue)
                while (splitter.hasNext()) {
                    val service = splitter.next()
                    if (PathMatcher.matches(service, expectedService, true))
                        return true
                }
            }
        }
        return false
    }

    /**
     * Clears the listener after notifying it, so a second call does nothing.
     */
    fun completePendingPermission() {
        pendingPermissionListener?.onGranted()
        pendingPermissionListener = null
    }

    fun failPendingPermission() {
        pendingPermissionListener?.onFailed()
        pendingPermissionListener = null
    }

    /**
     * Only one request can be pending, so a new call replaces the earlier listener, which then
     * never fires. The callback gets 1 on grant or 0 on failure, through completePendingPermission
     * or failPendingPermission.
     */
    fun requestPermission(context: Context, callback: Callback2<Int>) {
        pendingPermissionListener = object : PermissionResultListener {
            override fun onFailed() {
                callback.call(0)
            }
            override fun onGranted() {
                callback.call(1)
            }
        }
        val intent = Intent(context, PermissionForDecorateViewActivity::class.java)
        context.startActivity(intent)
    }

    fun startDecorateIfPermitted(context: Context) {
        if (isLockScreenEnabled() || isOverlayEnabled()) {
            enableDecorate()
            bindDecorateService(context)
        }
    }

    /**
     * Shows the view only when a wallpaper can be loaded and the binder is still reachable.
     */
    fun updateDecorate() {
        getCachedWallpaper() ?: return
        getBinder()?.show()
    }

    fun openAccessibilitySettings(context: Context) {
        val intent = Intent(StringDecoder.emptyString(""))
        context.startActivity(intent)
    }
}
