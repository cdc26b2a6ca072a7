/*
 * Holds app-wide user and account state in one singleton, mixing in-memory fields with values kept
 * in SPUtils preferences. Server replies from RequestSender are parsed with GsonUtils and stored
 * through saveUserInfo. getUserInfo parses the stored JSON again on every call, so each VIP, sex,
 * first-day and A/B check reads fresh data. Account info is loaded lazily and cached by
 * loadAccountInfo. Dialog texts come from string resources first and from per-channel built-ins
 * second. A progress overlay is added to and removed from an activity's decor view, and many alias
 * methods forward to showProgress and hideProgress.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.util.AESUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.dream.tmbz.R
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.base.AppMode
import com.dalritro.pipi.wallpaper.base.AppStyle
import com.dalritro.pipi.wallpaper.base.MainBodyType
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.appconfig.VideoRingtoneConfig
import com.dalritro.pipi.wallpaper.base.bean.DeviceInfo
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.HomeInsertTagBean
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.StringDecoder.emptyString

/**
 * Kotlin object, so every field below is one shared instance per process; none of the in-memory
 * fields are persisted except through the explicit SPUtils calls.
 */
object UserSettingsManager {

    /**
     * In-memory cache for the account, filled by loadAccountInfo or setAccountInfo; the private
     * setter keeps outside code on those two paths.
     */
    var accountInfo: Settings2? = null
        private set

    /**
     * Drives isAppStyleControlled and getAppStyle; while it is null, both fall back to their
     * defaults.
     */
    var mainTab: MainTabBean? = null
        private set

    /**
     * Replaced on each successful requestHomeInsertTag reply, including with null when the reply
     * body is null.
     */
    var homeInsertTag: HomeInsertTagBean? = null
    /**
     * Read by isIapMode and isIaaMode; it starts as IAA until something assigns it.
     */
    var appMode: AppMode = AppMode.IAA
    /**
     * Backs isPersonal and isCompany; with the COMPANY default, isCompany is true before any
     * assignment.
     */
    var bodyType: MainBodyType = MainBodyType.COMPANY
    /**
     * Read through isAdReady; markAdReady is the method here that sets it to true.
     */
    var adReady: Boolean = false
    /**
     * A constant true, so in isFeatureUnlocked the term !featureEnabled is always false and the
     * first test depends only on the two company checks.
     */
    private val featureEnabled: Boolean = true
    /**
     * Kept only in memory and starts as a fresh default VideoRingtoneConfig; getRingtoneConfig
     * returns the same instance that setRingtoneConfig stored.
     */
    private var ringtoneConfig: VideoRingtoneConfig = VideoRingtoneConfig()

    /**
     * Preference key for the popup-shown flag; isPopupShown and markPopupShown both use the
     * current value, so reassigning it points both at a different stored flag.
     */
    var popupShownKey: String = emptyString("")

    /**
     * Callback for the request methods, which report 0 on failure and 1 on success.
     */
    interface ResultCallback {
        fun onResult(status: Int)
    }

    /**
     * With no main tab loaded this answers true; otherwise it mirrors the tab's controlAppStyle
     * flag.
     */
    private fun isAppStyleControlled(): Boolean {
        if (mainTab == null) {
            return true
        }
        return mainTab!!.controlAppStyle
    }

    /**
     * NATURAL_MODE is returned unless a main tab exists and its naturalStatus is false. For
     * example, a null tab gives NATURAL_MODE and a tab with naturalStatus=false gives
     * NO_NATURAL_MODE.
     */
    private fun getAppStyle(): AppStyle {
        var appStyle = AppStyle.NATURAL_MODE
        if (mainTab != null) {
            if (!mainTab!!.naturalStatus) {
                appStyle = AppStyle.NO_NATURAL_MODE
            }
        }
        return appStyle
    }

    /**
     * Scans the whole stored VIP list without stopping early and returns true if any entry's
     * vipType equals target. A missing user, DTO or list gives false.
     */
    private fun hasVipType(target: Int): Boolean {
        var hasVipType = false
        val userInfo = getUserInfo()
        if (userInfo != null) {
            val wallpaperVipList = userInfo.wallpaperVipDto?.wallpaperVipList
            if (wallpaperVipList != null) {
                for (it in wallpaperVipList) {
                    if (target == it.vipType) {
                        hasVipType = true
                    }
                }
            }
        }
        return hasVipType
    }

    /**
     * Resolves the channel for the given code through VariantResolver and compares it with the
     * string from emptyString.
     */
    fun isChannelMatch(channel: Int): Boolean {
        val appChannel: String = VariantResolver.getChannel(channel)
        return emptyString("") == appChannel
    }

    /**
     * Same lookup and comparison as isChannelMatch.
     */
    fun isChannelMatchAlt(channel: Int): Boolean {
        val appChannel: String = VariantResolver.getChannel(channel)
        return emptyString("") == appChannel
    }

    /**
     * The JvmName renames this getter so it does not clash on the JVM with the isIapMode()
     * function of the same signature below. The same pattern is used for the other dual
     * property/function pairs.
     */
    @get:JvmName("isIapModeValue")
    val isIapMode: Boolean get() = (appMode == AppMode.IAP)

    @get:JvmName("isIaaModeValue")
    val isIaaMode: Boolean get() = (appMode == AppMode.IAA)

    // 调用处也写成函数形式
    fun isIapMode(): Boolean = isIapMode
    /**
     * Both function forms only read the properties, which compare appMode on each call, so a later
     * change to appMode shows up at once.
     */
    fun isIaaMode(): Boolean = isIaaMode
    /**
     * Read-only view of adReady.
     */
    val isAdReady: Boolean get() = adReady

    /**
     * Returns false until markPopupShown has stored true under the current popupShownKey.
     */
    fun isPopupShown(): Boolean {
        return SPUtils.getInstance().getBoolean(popupShownKey, false)
    }

    /**
     * Returns true only when the stored flag is exactly 1; a missing user info counts as 0 and
     * gives false.
     */
    fun isSlideHomeAdEnabled(): Boolean {
        val info = getUserInfo()
        return (info?.isPopAdForSlideHomeList ?: 0) == 1
    }

    /**
     * Empty string when there is no cached account or no credentials; it reads the cache only and
     * does not call loadAccountInfo.
     */
    val accountName: String get() = accountInfo?.credentials?.username ?: ""

    /**
     * Exactly one of isPersonal and isCompany holds for these two values; any other MainBodyType
     * makes both false.
     */
    val isPersonal: Boolean get() = bodyType == MainBodyType.PERSONAL
    val isCompany: Boolean get() = bodyType == MainBodyType.COMPANY

    /**
     * Builds the device/app report body from AppContextHolder, DeviceInformation and DeviceUtil.
     * JSONObject.put replaces an earlier value under an equal key, so an entry survives only if
     * its key differs from every later key.
     */
    fun buildReportJson(): JSONObject {
        val currentTime = System.currentTimeMillis()
        val reportBody = JSONObject()
        val systemContext = AppContextHolder
        val deviceInfo = DeviceInformation
        val deviceUtil = DeviceUtil

        reportBody.put(emptyString(""), systemContext.getChannel())
        reportBody.put(emptyString(""), systemContext.getChannel())
        // The device id is passed through AESUtils.encrypt before it is stored.
        reportBody.put(emptyString(""), AESUtils.encrypt(deviceInfo.getDeviceId()))
        // The same currentTime is written here and fed to generateSign on the next line, so the
        // sent timestamp and the signature are built from one value.
        reportBody.put(emptyString(""), currentTime)
        reportBody.put(emptyString(""), AESUtils.generateSign(currentTime, emptyString("")))
        reportBody.put(emptyString(""), emptyString(""))
        reportBody.put(emptyString(""), emptyString(""))

        // Version name and code are each read more than once, as the native Int and as a String,
        // under keys taken from emptyString.
        reportBody.put(emptyString(""), deviceUtil.getVersionName(systemContext.getContext()))
        reportBody.put(emptyString(""), deviceUtil.getVersionCode(systemContext.getContext()))
        reportBody.put(emptyString(""), deviceUtil.getVersionCode(systemContext.getContext()).toString())
        reportBody.put(emptyString(""), deviceUtil.getVersionName(systemContext.getContext()))
        reportBody.put(emptyString(""), deviceInfo.getModel())
        reportBody.put(emptyString(""), deviceInfo.getModel())
        reportBody.put(emptyString(""), deviceInfo.getBrand())
        reportBody.put(emptyString(""), deviceInfo.getManufacturer())
        reportBody.put(emptyString(""), deviceUtil.getSdkVersion())
        reportBody.put(emptyString(""), emptyString(""))
        reportBody.put(emptyString(""), systemContext.getSourceChannel())
        reportBody.put(emptyString(""), systemContext.getMasterChannel())
        reportBody.put(emptyString(""), systemContext.getMasterChannel())
        reportBody.put(emptyString(""), deviceInfo.getBrand())
        reportBody.put(emptyString(""), deviceInfo.getOsVersion())
        reportBody.put(emptyString(""), deviceInfo.getScreenSize())
        reportBody.put(emptyString(""), deviceInfo.getNetworkType())
        // Adds whether AppConfigLoader reports ready, the same value that isLoginFlag and
        // isAuditMode return.
        reportBody.put(emptyString(""), AppConfigLoader.isReady())

        return reportBody
    }

    /**
     * Serializes the whole object to JSON and overwrites any earlier stored copy; getUserInfo
     * reads the same key back.
     */
    fun saveUserInfo(userInfo: DevicesUserInfo) {
        val json: String = GsonUtils.toJson(userInfo)
        SPUtils.getInstance().put(emptyString(""), json)
    }

    /**
     * There is no in-memory cache: each call reads the preference and deserializes a new object.
     * Changes to a returned object are lost unless passed to saveUserInfo. An empty or missing
     * value gives null.
     */
    fun getUserInfo(): DevicesUserInfo? {
        val json = SPUtils.getInstance().getString(emptyString(""))
        return if (TextUtils.isEmpty(json)) {
            null
        } else {
            GsonUtils.fromJson(json, DevicesUserInfo::class.java)
        }
    }

    /**
     * Maps the first-day flag to 1 or 0; null user info gives 0.
     */
    fun getFirstDayFlag(): Int {
        val info = getUserInfo()
        return if (info?.firstDay == true) 1 else 0
    }

    fun isFirstDay(): Boolean {
        val info = getUserInfo()
        return info != null && info.firstDay
    }

    /**
     * Defaults to 0 when no user info is stored.
     */
    fun getSex(): Int {
        val info = getUserInfo()
        return info?.sex ?: 0
    }

    /**
     * Despite the name, this only returns AppConfigLoader.isReady().
     */
    fun isLoginFlag(): Boolean {
        return AppConfigLoader.isReady()
    }

    fun hasAdFlag(): Boolean {
        return false
    }

    /**
     * Shows an ad through AdManager and waits for onFinish, ignoring intermediate statuses. Only
     * then does it tear down the activity stack and open the launcher.
     */
    fun restartToLauncher(activity: Activity) {
        AdManager.showAdWithListener(activity, object : ActionCallback {
            override fun onStatus(status: Int) {}

            override fun onFinish() {
                // All activities are finished first, so the launcher started next is the only
                // screen left; the passed activity is still used as the Intent context.
                ActivityUtils.finishAllActivities()
                val intent = Intent(activity, MyLauncherActivity::class.java)
                activity.startActivity(intent)
            }
        })
    }

    /**
     * Read-increment-write on one int preference, starting from 0. The first call stores 1 and the
     * second stores 2, with the new count logged before it is saved.
     */
    fun increaseLaunchCount() {
        val count = SPUtils.getInstance().getInt(emptyString(""), 0) + 1
        Tag.logDefault(emptyString("") + count)
        SPUtils.getInstance().put(emptyString(""), count)
    }

    /**
     * Returns 0 until increaseLaunchCount has run once.
     */
    fun getLaunchCount(): Int {
        return SPUtils.getInstance().getInt(emptyString(""), 0)
    }

    /**
     * True only when the stored count is exactly 1. With count 0, before any increment, it is
     * false; after the first increment it is true; from the second increment on it is false.
     */
    @get:JvmName("isFirstLaunchValue")
    val isFirstLaunch: Boolean get() = getLaunchCount() == 1

    fun isFirstLaunch(): Boolean = isFirstLaunch

    /**
     * Requires AppConfigLoader to be ready and the master channel to equal the emptyString value;
     * hasCompanyPrivilege performs the same check.
     */
    fun isCompanyUnlocked(): Boolean {
        return AppConfigLoader.isReady() && AppContextHolder.getMasterChannel() == emptyString("")
    }

    /**
     * Missing user info defaults to 1, which gives true; requestVipInfo uses the same default of 1
     * when the reply lacks the value.
     */
    fun isQqWxSkinAb(): Boolean {
        val userInfo = getUserInfo()
        val qqWxSkinAB = if (userInfo == null) 1 else userInfo.qqWxSkinAB
        return qqWxSkinAB == 1
    }

    /**
     * Three gates in order: the config must be ready, then the source channel must match, then the
     * channel must match. Any failed gate returns false at once.
     */
    fun isTrialUser(): Boolean {
        if (!isLoginFlag()) {
            return false
        }
        val systemContext = AppContextHolder
        if (systemContext.getSourceChannel() != emptyString("")) {
            return false
        }
        return systemContext.getChannel() == emptyString("")
    }

    /**
     * Chooses the title in priority order. First comes the jdn7 resource, but only for the
     * matching master channel. Next comes the jddk resource for any channel. Then come the
     * per-channel built-ins, and finally the channel-composed default at the end.
     */
    fun getDialogTitle(): String {
        val systemContext = AppContextHolder
        val masterChannel = systemContext.getMasterChannel()

        // StringUtils.getString reads the app's string resource; an empty result skips to the next
        // source.
        val title = StringUtils.getString(R.string.jdn7)
        if (!title.isNullOrEmpty() && masterChannel == emptyString("")) {
            return title
        }
        val appName = StringUtils.getString(R.string.jddk)
        if (!appName.isNullOrEmpty()) {
            return appName
        }

        // Built-in text per channel when no string resource is set
        val channel = systemContext.getChannel()
        // Each branch returns directly, so the first branch whose emptyString value equals the
        // channel wins; a channel that matches none falls through to the default below.
        when (channel) {
            emptyString("") -> {
                return if (masterChannel == emptyString("")) {
                    emptyString("")
                } else if (masterChannel == emptyString("")) {
                    emptyString("")
                } else {
                    emptyString("")
                }
            }

            emptyString("") -> {
                return if (masterChannel == emptyString("")) {
                    emptyString("") + systemContext.getChannel() + emptyString("")
                } else {
                    emptyString("") + systemContext.getChannel() + emptyString("")
                }
            }

            emptyString("") -> {
                return if (masterChannel == emptyString("")) {
                    emptyString("") + systemContext.getChannel() + emptyString("")
                } else {
                    emptyString("")
                }
            }

            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
        }

        // Default for unlisted channels: the current channel name is placed between two
        // emptyString pieces, with the pieces chosen by master channel.
        return if (masterChannel == emptyString("")) {
            emptyString("") + systemContext.getChannel() + emptyString("")
        } else {
            if (masterChannel == emptyString("")) {
                emptyString("") + systemContext.getChannel() + emptyString("")
            } else {
                emptyString("") + systemContext.getChannel() + emptyString("")
            }
        }
    }

    /**
     * Same condition as isCompanyUnlocked: config ready and master channel matching the
     * emptyString value.
     */
    fun hasCompanyPrivilege(): Boolean {
        return AppConfigLoader.isReady() && AppContextHolder.getMasterChannel() == emptyString("")
    }

    /**
     * Same resolution order as getDialogTitle, using jdyu for the matching master channel and jd6i
     * as the general resource, then the per-channel built-ins.
     */
    fun getDialogContent(): String {
        val systemContext = AppContextHolder
        val masterChannel = systemContext.getMasterChannel()

        val content = StringUtils.getString(R.string.jdyu)
        if (!content.isNullOrEmpty() && masterChannel == emptyString("")) {
            return content
        }
        val local = StringUtils.getString(R.string.jd6i)
        if (!local.isNullOrEmpty()) {
            return local
        }

        // Built-in text per channel when no string resource is set
        val channel = systemContext.getChannel()
        // First matching branch returns; unmatched channels use the composed default after the
        // when.
        when (channel) {
            emptyString("") -> {
                return if (masterChannel == emptyString("")) {
                    emptyString("")
                } else if (masterChannel == emptyString("")) {
                    emptyString("")
                } else {
                    emptyString("")
                }
            }

            emptyString("") -> {
                return if (masterChannel == emptyString("")) {
                    emptyString("") + systemContext.getChannel() + emptyString("")
                } else {
                    emptyString("") + systemContext.getChannel() + emptyString("")
                }
            }

            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
        }

        return if (masterChannel == emptyString("")) {
            emptyString("") + systemContext.getChannel() + emptyString("")
        } else {
            if (masterChannel == emptyString("")) {
                emptyString("") + systemContext.getChannel() + emptyString("")
            } else {
                emptyString("") + systemContext.getChannel() + emptyString("")
            }
        }
    }

    /**
     * Same resolution order again, with jdmi gated on the master channel and jdlz as the general
     * resource; getRenewUrlParam reuses this value.
     */
    fun getDialogButton(): String {
        val systemContext = AppContextHolder
        val masterChannel = systemContext.getMasterChannel()

        val button = StringUtils.getString(R.string.jdmi)
        if (!button.isNullOrEmpty() && masterChannel == emptyString("")) {
            return button
        }
        val local = StringUtils.getString(R.string.jdlz)
        if (!local.isNullOrEmpty()) {
            return local
        }

        // Built-in text per channel when no string resource is set
        val channel = systemContext.getChannel()
        // First matching branch returns; unmatched channels use the composed default after the
        // when.
        when (channel) {
            emptyString("") -> {
                return if (masterChannel == emptyString("")) {
                    emptyString("")
                } else if (masterChannel == emptyString("")) {
                    emptyString("")
                } else {
                    emptyString("")
                }
            }

            emptyString("") -> {
                return if (masterChannel == emptyString("")) {
                    emptyString("") + systemContext.getChannel() + emptyString("")
                } else {
                    emptyString("") + systemContext.getChannel() + emptyString("")
                }
            }

            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
            emptyString("") -> return if (masterChannel == emptyString("")) emptyString("") else emptyString("")
        }

        return if (masterChannel == emptyString("")) {
            emptyString("") + systemContext.getChannel() + emptyString("")
        } else {
            if (masterChannel == emptyString("")) {
                emptyString("") + systemContext.getChannel() + emptyString("")
            } else {
                emptyString("") + systemContext.getChannel() + emptyString("")
            }
        }
    }

    /**
     * True when WallPaperModuleHelper reports at least one set wallpaper of any type.
     */
    fun hasAnyWallpaper(): Boolean {
        return WallPaperModuleHelper.getSetCount(WallpaperEnumType.AllWallpaper) > 0
    }

    /**
     * Short-circuits in the order type 1, 3, 2. Each check reloads and reparses the stored user
     * info, so a false result can parse it three times.
     */
    fun hasAnyPrivilege(): Boolean {
        return hasVipTypeOne() || hasVipTypeThree() || hasVipTypeTwo()
    }

    fun hasVipTypeOne(): Boolean {
        return hasVipType(1)
    }

    fun hasVipTypeTwo(): Boolean {
        return hasVipType(2)
    }

    fun hasVipTypeThree(): Boolean {
        return hasVipType(3)
    }

    /**
     * Fetches the home insert tag. A failed request reports 0. A successful one stores the parsed
     * bean, or null for a null body, and reports 1 in both cases.
     */
    fun requestHomeInsertTag(resultCallback: ResultCallback) {
        RequestSender().sendEmptyRequest01(object : EventCenter.JsonResponseCallback {
            override fun onFailure(reservedResult: JSONObject?) {
                resultCallback.onResult(0)
            }

            override fun onSuccess(responseData: JSONObject?) {
                // optString returns an empty string when the key is absent, and that text is
                // handed straight to GsonUtils.
                val tab = if (responseData == null) {
                    null
                } else {
                    GsonUtils.fromJson(
                        responseData.optString(emptyString("VVRGUQ==")),
                        HomeInsertTagBean::class.java
                    )
                }
                homeInsertTag = tab

                resultCallback.onResult(1)
            }
        })
    }

    /**
     * Fetches device and VIP data, copies reply-level fields onto the user info, saves it, and
     * broadcasts it. When the reply or its user info is null, the callback is never invoked.
     */
    fun requestVipInfo(resultCallback: ResultCallback? = null) {
        RequestSender().sendEmptyRequest31(object : EventCenter.JsonResponseCallback {
            override fun onFailure(reservedResult: JSONObject?) {
                resultCallback?.onResult(0)
            }

            override fun onSuccess(responseData: JSONObject?) {
                val deviceInfo = if (responseData == null) {
                    null
                } else {
                    GsonUtils.fromJson(
                        responseData.optString(emptyString("VVRGUQ==")),
                        DeviceInfo::class.java
                    )
                }
                // The server sends these A/B and VIP fields beside the user info. They are copied
                // in below so that everything is saved as one DevicesUserInfo.
                val userInfo = deviceInfo?.userInfo

                if (userInfo != null) {
                    userInfo.vipDoc = deviceInfo?.vipDoc ?: ""
                    userInfo.popVipWindows = deviceInfo?.popVipWindows ?: 0
                    // Defaults for absent values are empty for vipDoc, 0 for the pop, start-ad and
                    // slide flags, and 1 for the skin A/B flag. A reply without qqWxSkinAB
                    // therefore still leads isQqWxSkinAb to return true.
                    userInfo.qqWxSkinAB = deviceInfo?.qqWxSkinAB ?: 1
                    userInfo.firstStartAdPositionAB = deviceInfo?.firstStartAdPositionAB ?: 0
                    userInfo.isPopAdForSlideHomeList = deviceInfo?.isPopAdForSlideHomeList ?: 0
                    // The task A/B value is handed to TaskAbManager separately and is not stored
                    // in the user info.
                    TaskAbManager.setTaskAb(deviceInfo?.taskAB)
                    saveUserInfo(userInfo)

                    // The save happens before the post, so subscribers that call getUserInfo see
                    // the new data.
                    val event = UserEvent()
                    event.setUserInfo(userInfo)
                    event.setVipDoc(deviceInfo?.vipDoc ?: "")
                    EventBus.getDefault().post(event)

                    resultCallback?.onResult(1)
                }
            }
        })
    }

    /**
     * Persists true under the current popupShownKey so isPopupShown stays true across restarts.
     */
    fun markPopupShown() {
        SPUtils.getInstance().put(popupShownKey, true)
    }

    fun markAdReady() {
        adReady = true
    }

    /**
     * Returns the cached account info, reading it from preferences on first use.
     */
    fun loadAccountInfo(): Settings2? {
        // When preferences hold nothing, the cache stays null and the next call reads preferences
        // again. Once a value is parsed, it is reused until setAccountInfo replaces it.
        var info: Settings2? = accountInfo
        if (info == null) {
            val raw = SPUtils.getInstance().getString(emptyString(""))
            if (!TextUtils.isEmpty(raw)) {
                info = GsonUtils.fromJson<Settings2?>(raw, Settings2::class.java)
                accountInfo = info
            }
        }
        return info
    }

    /**
     * Checks only the in-memory cache. It is false before loadAccountInfo or setAccountInfo has
     * run, even if preferences hold an account, unlike isLoggedIn, which loads.
     */
    fun hasAccountInfo(): Boolean {
        return accountInfo != null
    }

    /**
     * Returns true when either company check passes. Otherwise each of three clauses pairs a
     * channel comparison with a flag, and any clause whose channel matches and whose flag holds
     * allows the feature. Only when all three clauses fail does it return false.
     */
    fun isFeatureUnlocked(): Boolean {
        if ((!featureEnabled || !isCompanyUnlocked()) && !hasCompanyPrivilege()) {
            val systemContext = AppContextHolder
            if ((systemContext.getChannel() != emptyString("") || !isLoginFlag()) &&
                (systemContext.getChannel() != emptyString("") || !isLoginFlag()) &&
                (systemContext.getChannel() != emptyString("") || !isCompanyUnlocked())
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Shows one progress overlay on the given activity or, if none is passed, the top activity;
     * with no activity at all it does nothing. Any exception is printed and swallowed.
     */
    fun showProgress(message: String = emptyString(""), style: Int = 0, activity: Activity? = null) {
        try {
            val target = activity ?: ActivityUtils.getTopActivity()
            if (target == null) return

            val decor = target.window.decorView as ViewGroup
            // Any overlay already under clProgressRoot is removed first, so repeated calls replace
            // the overlay instead of stacking copies.
            val existing = decor.findViewById<ViewGroup?>(R.id.clProgressRoot)
            if (existing != null) {
                decor.removeView(existing)
            }

            // Inflated with a null parent and added directly to the decor view, so it draws above
            // the activity's content.
            val view = LayoutInflater.from(target).inflate(R.layout.layout_progress_bar, null)
            // The style value is only stored on the view's tag here.
            view.tag = style

            val progressText = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvProgress)
            progressText.text = message

            decor.addView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the view found under clProgressRoot from the given or top activity; nothing happens
     * if no activity or overlay exists. Errors are printed and swallowed.
     */
    fun hideProgress(activity: Activity? = null) {
        try {
            val target = activity ?: ActivityUtils.getTopActivity()
            if (target == null) return

            val decor = target.window.decorView as ViewGroup
            val progress = decor.findViewById<ViewGroup?>(R.id.clProgressRoot)
            if (progress != null) {
                decor.removeView(progress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the in-memory cache only; nothing is written to preferences, and null clears the
     * cache so the next loadAccountInfo reads preferences again.
     */
    fun setAccountInfo(info: Settings2?) {
        accountInfo = info
    }

    /**
     * Setting null returns isAppStyleControlled and getAppStyle to their defaults.
     */
    fun setMainTab(tab: MainTabBean?) {
        mainTab = tab
    }

    fun getRingtoneConfig(): VideoRingtoneConfig = ringtoneConfig

    fun setRingtoneConfig(config: VideoRingtoneConfig) {
        ringtoneConfig = config
    }

    /** 已登录：内存或本地存着账号信息。 */
    fun isLoggedIn(): Boolean = loadAccountInfo() != null

    // 调用处把下面这些读成属性
    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean get() = isLoggedIn()
    /**
     * Each of these properties forwards to its function on every read, so each read of userInfo or
     * isFirstDay parses stored JSON again.
     */
    @get:JvmName("isFirstDayValue")
    val isFirstDay: Boolean get() = isFirstDay()
    @get:JvmName("sexValue")
    val sex: Int get() = getSex()
    @get:JvmName("launchCountValue")
    val launchCount: Int get() = getLaunchCount()
    @get:JvmName("dialogTitleValue")
    val dialogTitle: String get() = getDialogTitle()
    @get:JvmName("userInfoValue")
    val userInfo: DevicesUserInfo? get() = getUserInfo()

    /**
     * Alias for loadAccountInfo, including its lazy caching.
     */
    fun getLoginInfo(): Settings2? = loadAccountInfo()

    /** 有任一种 VIP 权益。 */
    fun isVip(): Boolean = hasAnyPrivilege()

    /** 免广告的 VIP（与 AdPresenter 的判断相同）。 */
    fun isAdFree(): Boolean = hasVipTypeOne()

    /** 设壁纸前要走读写权限检查（PermissionHelper.requestPermission4RW 在已授权时直接回调授权）。 */
    fun isPermissionRequired(): Boolean = true

    /** 审核开关开着（[AppConfigLoader.isReady]）。 */
    fun isAuditMode(): Boolean = AppConfigLoader.isReady()

    /**
     * Forwards to isChannelMatch with the same channel code.
     */
    fun isFunctionOpen(channel: Int): Boolean = isChannelMatch(channel)

    /** 自动续费协议、会员协议网页地址里的参数（同设置页的协议弹窗）。 */
    fun getRenewUrlParam(): String = getDialogButton()
    /**
     * Both URL parameters reuse dialog text: the renew parameter comes from getDialogButton and
     * the agreement parameter from getDialogTitle.
     */
    fun getAgreementUrlParam(): String = getDialogTitle()

    /** 重新拉取用户（VIP）信息。 */
    fun refreshUserInfo() = requestVipInfo()
    /**
     * Every one of these names triggers the same requestVipInfo call with no callback.
     */
    fun refreshUserState() = requestVipInfo()
    fun refreshBodyType() = requestVipInfo()
    fun bodyType() = requestVipInfo()

    // 调用处把显示/隐藏加载框写成了下面这些名字
    fun showLoading(message: String = emptyString(""), style: Int = 0, activity: Activity? = null) =
        showProgress(message, style, activity)
    /**
     * All of these forward to showProgress and pass along whichever of message, style and activity
     * they take. requestAd turns a null message into an empty string.
     */
    fun showDialog(message: String = emptyString(""), style: Int = 0, activity: Activity? = null) =
        showProgress(message, style, activity)
    fun setFlag(message: String, style: Int) = showProgress(message, style)
    fun recordEvent(message: String, style: Int = 0) = showProgress(message, style)
    fun reportEvent(message: String, style: Int = 0) = showProgress(message, style)
    fun trackEvent(message: String, style: Int = 0) = showProgress(message, style)
    fun action(message: String) = showProgress(message)
    fun syncUserState(message: String = emptyString(""), style: Int = 0, activity: Activity? = null) =
        showProgress(message, style, activity)
    fun openPage(message: String, context: Activity?) = showProgress(message, activity = context)
    fun requestAd(message: String?, style: Int, activity: Activity?) = showProgress(message ?: "", style, activity)
    /**
     * These forward to hideProgress; the ones without a parameter act on the top activity.
     */
    fun hideLoading(activity: Activity? = null) = hideProgress(activity)
    fun accountInfo() = hideProgress()
    fun showProgress(context: Activity?) = showProgress(activity = context)
    fun trackClick() = hideProgress()
    fun recordAdShown() = hideProgress()
}
