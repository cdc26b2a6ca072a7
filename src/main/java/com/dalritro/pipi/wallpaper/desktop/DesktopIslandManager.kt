/*
 * Keeps the floating desktop island's settings in SPUtils preferences and drives a background
 * island view from charging, foreground and timer events. initIsland binds DesktopIslandServices,
 * registers one broadcast receiver and starts a repeating timer. The receiver and
 * handleForegroundApp update the in-memory charging, foreground and islandType flags, then either
 * show or remove the service's views through the bound binder. View updates only take effect after
 * createBackgroundFloatView has cached a view, because every refresh quietly does nothing while
 * that weak reference is empty or cleared. All state lives in this singleton's fields without
 * synchronization, and timer ticks are posted to the main thread before touching views.
 */
package com.dalritro.pipi.wallpaper.desktop

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.BatteryManager
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.desktop.enum_class.DesktopIslandType
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.desktop.service.DesktopIslandServices

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

import unnamed.IslandPetParser
import unnamed.StringDecoder
import unnamed.PathMatcher

object DesktopIslandManager {
    /**
     * Each setting's getter and setter share one of these keys. Changing a key leaves values
     * already stored under the old key unread.
     */
    private val islandEnabledKey = StringDecoder.decode("")
    private val dateIslandKey = StringDecoder.decode("")
    private val chargeEnabledKey = StringDecoder.decode("")
    private val bannerEnabledKey = StringDecoder.decode("")
    private val scaleKey = StringDecoder.decode("")
    private val alphaKey = StringDecoder.decode("")
    private val sizeKey = StringDecoder.decode("")
    private val islandStyleKey = StringDecoder.decode("")
    private val islandTypeKey = StringDecoder.decode("")
    private val petKeyPrefix = StringDecoder.decode("")
    private val beanJsonKey = StringDecoder.decode("")
    private val chargeTipKey = StringDecoder.decode("")

    /**
     * Held weakly so the manager never keeps an inflated view alive. Once it is collected,
     * getIslandView returns null and every refresh becomes a no-op.
     */
    private var islandView: WeakReference<ViewGroup>? = null // 背景浮窗view的缓存
    /**
     * Kept only in memory, unlike the stored settings, so it starts as DATE again in every new
     * process.
     */
    private var islandType: DesktopIslandType = DesktopIslandType.DATE
    /**
     * At most one timer is meant to run; initTimer cancels whatever is stored here before creating
     * a new one.
     */
    private var refreshTimer: Timer? = null
    /**
     * Set by the receiver. Together with isForeground it decides whether charge events may switch
     * the island or ask the service to show.
     */
    private var isCharging = false
    private var isForeground = false

    /**
     * Filled only by onServiceConnected. Because it is weak, getBinder may return null, and the
     * binder calls in updateBinderCharge and requestBinderRefresh are then skipped.
     */
    private var serviceBinder: WeakReference<DesktopIslandServices.DesktopIslandBinder>? = null
    private var batteryReceiver: BroadcastReceiver? = null
    /**
     * Written by attachApplication and setAppContextRef; within this object only getAppContextRef
     * reads it.
     */
    private var appContext: WeakReference<Context?>? = null
    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName,
            service: IBinder
        ) {
            Tag.logTagged(StringDecoder.decode(""))
            // Assumes the service's onBind returns a DesktopIslandBinder. Any other binder type
            // throws ClassCastException here.
            val specificBinder = service as DesktopIslandServices.DesktopIslandBinder
            setServiceBinder(WeakReference(specificBinder))
        }

        // Only logs; the stored binder reference is left in place, so later calls depend on
        // whether the weak reference still resolves.
        override fun onServiceDisconnected(name: ComponentName) {
            Tag.logTagged(
                StringDecoder.decode("")
            )
        }
    }

    /**
     * Falls back to 0.5 when nothing has been saved; size and alpha use the same default.
     */
    fun getIslandScale(): Float {
        return SPUtils.getInstance().getFloat(scaleKey, 0.5f)
    }

    fun getIslandSize(): Float {
        return SPUtils.getInstance().getFloat(sizeKey, 0.5f)
    }

    fun setIslandSize(size: Float) {
        SPUtils.getInstance().put(sizeKey, size)
    }

    /**
     * Defaults to style 1 when unset.
     */
    fun getIslandStyle(): Int {
        val style = SPUtils.getInstance().getInt(islandStyleKey, 1)
        return style
    }

    fun getIslandType(): DesktopIslandType {
        return islandType
    }

    fun setIslandType(dtt: DesktopIslandType) {
        islandType = dtt
    }

    private val launcherPackage: String = StringDecoder.decode("")

    /**
     * Binding is asynchronous, so binder-dependent calls made before onServiceConnected do
     * nothing. Each call binds again, re-registers the receiver and restarts the timer.
     */
    fun initIsland(application: Application) {
        // 绑定Service
        bindIslandService(application)

        // 注册广播接收器
        initBatteryListener(application)

        // 启动定时刷新
        initTimer()
    }

    private fun bindIslandService(application: Application) {
        val intent = Intent(application, DesktopIslandServices::class.java)
        application.bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Unregistering first keeps repeated initIsland calls down to one registered receiver. A
     * receiver supplied through setBatteryReceiver that was never registered would make
     * unregisterReceiver throw IllegalArgumentException.
     */
    private fun initBatteryListener(application: Application) {
        // 先注销之前的接收器（如果存在）
        batteryReceiver?.let { application.unregisterReceiver(it) }

        // Eight actions are subscribed, but the when block below handles only five; any other
        // action that arrives matches no branch and is ignored.
        val batteryFilter = IntentFilter()
        batteryFilter.addAction(StringDecoder.decode(""))
        batteryFilter.addAction(StringDecoder.decode(""))
        batteryFilter.addAction(StringDecoder.decode(""))
        batteryFilter.addAction(StringDecoder.decode(""))
        batteryFilter.addAction(StringDecoder.decode(""))
        batteryFilter.addAction(StringDecoder.decode(""))
        batteryFilter.addAction(StringDecoder.decode(""))
        batteryFilter.addAction(StringDecoder.decode(""))

        batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // 检查灵动岛是否开启
                if (!isIslandEnabled()) return

                when (intent?.action) {
                    // Marks charging and switches to CHARGE only when not in the foreground state.
                    // switchIslandType additionally requires the charge island to be enabled.
                    StringDecoder.decode("") -> {
                        setCharging(true)
                        if (!isForeground()) switchIslandType(DesktopIslandType.CHARGE)
                    }

                    // Clears charging and returns to DATE whatever the foreground state is.
                    StringDecoder.decode("") -> {

                        setCharging(false)
                        switchIslandType(DesktopIslandType.DATE)
                    }

                    // Asks the service to show its views, but only while charging and not in the
                    // foreground state.
                    StringDecoder.decode("") -> {
                        Tag.logTagged(StringDecoder.decode(""))
                        if (isCharging() && !isForeground()) {
                            updateBinderCharge() // 只在充电且不在前台时更新
                        }
                    }

                    // Sets the foreground flag and then removes the service's views through the
                    // binder.
                    StringDecoder.decode("") -> {
                        setForeground(true)
                        Tag.logTagged(StringDecoder.decode(""))
                        requestBinderRefresh()

                    }

                    // Only clears the flag; views are not shown again until a later charge or
                    // foreground-app event calls updateBinderCharge.
                    StringDecoder.decode("") -> {
                        setForeground(false)
                        Tag.logTagged(StringDecoder.decode(""))
                    }
                }
            }
        }

        application.registerReceiver(batteryReceiver, batteryFilter)
    }

    /**
     * First run is 10 s after start, then every 10 s. TimerTask runs on the timer's own thread,
     * which is why the update is posted to the UI thread.
     */
    private fun initTimer() {
        refreshTimer?.cancel()
        refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                // 视图只能在主线程更新
                ThreadUtils.runOnUiThread {
                    updateDateAndCharge()
                }
            }
        }, 10000L, 10000L) // 延迟10000ms，间隔10000ms
    }

    /**
     * Despite the name, this only calls show() on the binder and does nothing when no binder is
     * available.
     */
    fun updateBinderCharge() {
        getBinder()?.let { binder ->
            binder.show()
        }
    }

    /**
     * Rewrites the date text, battery text and progress bar on each tick. It does nothing when no
     * background view is cached.
     */
    private fun updateDateAndCharge() {
        getIslandView()?.let { view ->
            // 更新时间显示
            val now = Date()
            val timeFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val currentTime = timeFormat.format(now)

            val dateFormat = MyAppWidgetHelper.getDateText()

            view.findViewById<View>(R.id.islandTypeDate)
                .findViewById<TextView>(R.id.tvDate).text =
                "$currentTime $dateFormat"

            // 更新电量显示 - 使用ChargeManager的方法
            val batteryLevel = (ChargeManager.getContextRef()
                ?.get()
                ?.getSystemService(StringDecoder.decode("")) as BatteryManager?)
                ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 50
            view.findViewById<View>(R.id.islandTypeCharge)
                .findViewById<TextView>(R.id.progressText).text =
                "$batteryLevel%"
            view.findViewById<View>(R.id.islandTypeCharge)
                .findViewById<ProgressBar>(R.id.chargeProgress)
                .progress = batteryLevel
        }
    }

    /**
     * Chooses the pet from the stored name returned by getIslandTypeName, not from the islandType
     * enum. IslandPetEnum.Null hides the animation with INVISIBLE; any other value loads that
     * pet's assets and starts playing.
     */
    private fun updatePet() {
        getIslandView()?.let { view ->
            val ipe = IslandPetParser.parse(getIslandTypeName())
            if (ipe == IslandPetEnum.Null) {
                view.findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.INVISIBLE
            } else {
                view.findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility =
                    View.VISIBLE
                view.findViewById<LottieAnimationView>(R.id.islandPetLottie)
                    .setImageAssetsFolder(ipe.lottieImageAssets)
                view.findViewById<LottieAnimationView>(R.id.islandPetLottie)
                    .setAnimation(ipe.lottieFileName)
                view.findViewById<LottieAnimationView>(R.id.islandPetLottie).playAnimation()
            }
        }
    }

    /**
     * The flag defaults to false. It gates the receiver, attachApplication and
     * handleForegroundApp.
     */
    fun enableIsland() {
        SPUtils.getInstance().put(islandEnabledKey, true)
    }

    fun disableIsland() {
        SPUtils.getInstance().put(islandEnabledKey, false)
    }

    fun isIslandEnabled(): Boolean {

        val enabled = SPUtils.getInstance().getBoolean(islandEnabledKey, false)
        return enabled
    }

    fun enableDateIsland() {
        SPUtils.getInstance().put(dateIslandKey, true)
    }

    fun hideDateIsland() {
        SPUtils.getInstance().put(dateIslandKey, false)
    }

    /**
     * Defaults to true, unlike isIslandEnabled; the charge and banner flags also default to true.
     */
    fun isDateIslandEnabled(): Boolean {
        val enabled = SPUtils.getInstance().getBoolean(dateIslandKey, true)
        return enabled
    }

    fun enableChargeIsland() {
        SPUtils.getInstance().put(chargeEnabledKey, true)
    }

    fun disableChargeIsland() {
        SPUtils.getInstance().put(chargeEnabledKey, false)
    }

    fun isChargeIslandEnabled(): Boolean {
        val enabled = SPUtils.getInstance().getBoolean(chargeEnabledKey, true)
        return enabled
    }

    fun enableBanner() {
        SPUtils.getInstance().put(bannerEnabledKey, true)
    }

    fun disableBanner() {
        SPUtils.getInstance().put(bannerEnabledKey, false)
    }

    fun isBannerEnabled(): Boolean {
        val enabled = SPUtils.getInstance().getBoolean(bannerEnabledKey, true)
        return enabled
    }

    fun setIslandStyle(style: Int) {
        SPUtils.getInstance().put(islandStyleKey, style)
    }

    fun setIslandScale(scale: Float) {
        SPUtils.getInstance().put(scaleKey, scale)
    }

    fun setIslandAlpha(alpha: Float) {
        SPUtils.getInstance().put(alphaKey, alpha)
    }

    fun getIslandAlpha(): Float {
        return SPUtils.getInstance().getFloat(alphaKey, 0.5f)
    }

    /**
     * Each pet gets its own flag, stored under the prefix plus its petId.
     */
    fun unlockPet(petId: IslandPetEnum) {
        SPUtils.getInstance().put(petKeyPrefix + petId.petId, true)
    }

    /**
     * IslandPetEnum.Null always counts as unlocked; other pets need a stored true.
     */
    fun isPetUnlocked(petId: IslandPetEnum): Boolean {
        if (petId == IslandPetEnum.Null) return true
        val unlocked = SPUtils.getInstance().getBoolean(petKeyPrefix + petId.petId, false)
        return unlocked
    }

    /**
     * Enabling is persisted before init, so later attachApplication calls in new processes also
     * start the island.
     */
    fun setupFromActivity(activity: Activity) {
        enableIsland()
        initIsland(activity.application)
    }

    /**
     * Replacing the timer here does not cancel the old one; only initTimer cancels the stored
     * timer.
     */
    fun setRefreshTimer(timer: Timer?) {
        refreshTimer = timer
    }

    fun getRefreshTimer(): Timer? {
        return refreshTimer
    }


    fun setForeground(foreground: Boolean) {
        isForeground = foreground
    }

    fun isForeground(): Boolean {
        return isForeground
    }


    /**
     * Returns an empty string when unset. setIslandStyleString writes this same key, and the value
     * serves both as the pet lookup and as the code passed when the island is clicked.
     */
    fun getIslandTypeName(): String {
        return SPUtils.getInstance().getString(islandTypeKey, "")
    }

    fun setIslandStyleString(style: String) {
        SPUtils.getInstance().put(islandTypeKey, style)
    }


    /**
     * This view is not cached in islandView, so timer and event refreshes never touch it. A click
     * opens DesktopIslandMainActivity with the name stored at click time.
     */
    fun createIslandView(ctx: Context): ViewGroup {
        val view = LayoutInflater.from(ctx).inflate(
            R.layout.layout_desktop_island_for_float,
            null
        ) as ViewGroup

        val islandType = view.findViewById<ViewGroup>(R.id.islandType)
        islandType?.setOnClickListener {
            DesktopIslandMainActivity.startWithCode(ctx, getIslandTypeName())
        }

        return view
    }


    /**
     * The view is cached first so that refreshIslandType, updatePet and updateDateAndCharge can
     * find it. After that, any saved bean overrides the root's scale and position; without a saved
     * bean, the layout's own values remain.
     */
    fun createBackgroundFloatView(ctx: Context): ViewGroup {
        val view = LayoutInflater.from(ctx).inflate(
            R.layout.layout_desktop_island_for_float_background,
            null
        ) as ViewGroup

        islandView = WeakReference(view)
        refreshIslandType()
        updatePet()
        updateDateAndCharge()

        // Apply saved position/scale settings to the background view
        getDesktopBean()?.let { raw ->
            view.findViewById<ConstraintLayout>(R.id.desktopIslandRootView).scaleX = raw.scale
            view.findViewById<ConstraintLayout>(R.id.desktopIslandRootView).scaleY = raw.scale
            view.findViewById<ConstraintLayout>(R.id.desktopIslandRootView).x = raw.x
            view.findViewById<ConstraintLayout>(R.id.desktopIslandRootView).y = raw.y
        }

        Tag.logTagged(StringDecoder.decode(""))
        return view
    }

    private fun getIslandView(): ViewGroup? {
        return islandView?.get()
    }

    fun setCharging(charging: Boolean) {
        isCharging = charging
    }


    fun isCharging(): Boolean {
        return isCharging
    }

    /**
     * Every type other than CHARGE shows the date layout.
     */
    private fun refreshIslandType() {
        when (islandType) {
            DesktopIslandType.CHARGE -> {
                showChargeIsland()
            }

            DesktopIslandType.DATE -> {
                showDateIsland()
            }

            else -> {
                showDateIsland()
            }
        }
    }

    /**
     * CHARGE is accepted only when the charge island is enabled; otherwise islandType is
     * unchanged. For example, with charge disabled and the current type DATE, the call leaves DATE
     * shown.
     */
    fun switchIslandType(type: DesktopIslandType) {
        if (type == DesktopIslandType.CHARGE) {
            if (isChargeIslandEnabled()) {
                islandType = type
                refreshIslandType()
            }
        } else {
            islandType = type
            refreshIslandType()
        }
    }

    private fun showDateIsland() {
        islandView?.get()?.let { view ->
            view.findViewById<ViewGroup?>(com.dream.tmbz.R.id.islandTypeDate)?.visibility = View.VISIBLE
            view.findViewById<ViewGroup?>(com.dream.tmbz.R.id.islandTypeCharge)?.visibility = View.INVISIBLE
        }
    }

    private fun showChargeIsland() {
        islandView?.get()?.let { view ->
            view.findViewById<ViewGroup?>(com.dream.tmbz.R.id.islandTypeCharge)?.visibility = View.VISIBLE
            view.findViewById<ViewGroup?>(com.dream.tmbz.R.id.islandTypeDate)?.visibility = View.INVISIBLE
        }
    }

    /**
     * The context is stored even when the island is disabled; initialization happens only when it
     * is enabled.
     */
    fun attachApplication(application: Application) {
        appContext = WeakReference(application)
        // 初始化灵动岛
        if (isIslandEnabled()) {
            initIsland(application)
        }
    }

    fun getAppContextRef(): WeakReference<Context?>? {
        return appContext
    }

    fun setAppContextRef(reference: WeakReference<Context?>?) {
        appContext = reference
    }

    fun getBatteryReceiver(): BroadcastReceiver? {
        return batteryReceiver
    }

    fun setBatteryReceiver(receiver: BroadcastReceiver?) {
        batteryReceiver = receiver
    }

    /**
     * An empty or missing JSON string yields null, so callers such as createBackgroundFloatView
     * skip applying position and scale.
     */
    fun getDesktopBean(): DesktopIsLandBean? {
        val json = SPUtils.getInstance().getString(beanJsonKey)
        return if (!TextUtils.isEmpty(json))
            GsonUtils.fromJson<DesktopIsLandBean>(json, DesktopIsLandBean::class.java)
        else
            null
    }

    fun saveDesktopBean(bean: DesktopIsLandBean) {
        SPUtils.getInstance().put(beanJsonKey, GsonUtils.toJson(bean))
    }

    fun getServiceBinder(): WeakReference<DesktopIslandServices.DesktopIslandBinder>? {
        return serviceBinder
    }

    fun setServiceBinder(reference: WeakReference<DesktopIslandServices.DesktopIslandBinder>?) {
        serviceBinder = reference
    }

    private fun getBinder(): DesktopIslandServices.DesktopIslandBinder? {
        return serviceBinder?.get()
    }


    /**
     * Despite the name, this removes the service's views rather than redrawing them, and it is a
     * no-op without a binder.
     */
    fun requestBinderRefresh() {
        getBinder()?.let { binder ->
            binder.removeViews()
        }
    }

    /**
     * Does nothing when the island is disabled. If the name matches any of the four patterns, the
     * service is asked to show. Otherwise its views are removed, unless the name exactly equals
     * launcherPackage, in which case nothing changes.
     */
    fun handleForegroundApp(name: String) {
        if (isIslandEnabled()) {
            // 匹配任一前缀时显示，否则在非指定包名时刷新
            if (!PathMatcher.matches(name, StringDecoder.decode(""))
                && !PathMatcher.matches(name, StringDecoder.decode(""))
                && !PathMatcher.matches(name, StringDecoder.decode(""))
                && !PathMatcher.matches(name, StringDecoder.decode(""))
            ) {
                if (name != launcherPackage) {
                    requestBinderRefresh()
                }
            } else {
                updateBinderCharge()
            }
        }
    }


}
