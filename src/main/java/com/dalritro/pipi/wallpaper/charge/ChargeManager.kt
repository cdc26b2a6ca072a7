/*
 * Runs a charging overlay from one process-wide object. It holds a single looping ExoPlayer,
 * builds a floating view with the player surface, clock, battery text and controls, and binds to
 * ChargeAnimServices, whose binder shows or removes the overlay. The enabled flag, voice flag,
 * chosen wallpaper and permission config are stored in SPUtils, and the wallpaper is also cached
 * in memory. attach must run first: it keeps the application context, builds the player and, when
 * enabled, calls initialize, which binds the service, registers the broadcast receiver and starts
 * a refresh timer. The receiver and the view's controls share screenOn and floatShowing to decide
 * when to show the overlay and when to tear it down through resetAndNotify.
 */
package com.dalritro.pipi.wallpaper.charge

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.os.BatteryManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.net.toUri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import unnamed.Flag
import com.google.android.exoplayer2.MediaItem
import unnamed.PermissionState
import unnamed.StringDecoder
import unnamed.TypeHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize

/**
 * Kotlin object, so every caller shares the player, the view references and the flags below.
 */
object ChargeManager {

    /**
     * One player for the whole process, built once in initPlayer and handed to each newly inflated
     * float view.
     */
    private var player: ExoPlayer? = null
    /**
     * Set true and false by two of the receiver's actions; while it is true, the actions that
     * would show the overlay call doNothing instead.
     */
    private var screenOn = false
    /**
     * Set true by one receiver action and false in resetAndNotify; another receiver action shows
     * the overlay again only while this is true.
     */
    private var floatShowing = false
    /**
     * Weak, so the manager does not keep the context alive; once it is cleared,
     * updateTimeAndBattery cannot get a BatteryManager and shows a fallback string.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Filled in onServiceConnected; until then, or after the binder is collected, getBinder
     * returns null and the show and remove calls do nothing.
     */
    private var serviceBinderRef: WeakReference<ChargeAnimServices.ChargeBinder>? = null
    /**
     * Latest inflated float view; getView returns null once it is collected, and the timer refresh
     * then skips its work.
     */
    private var floatViewRef: WeakReference<ViewGroup>? = null
    /**
     * Strong reference to the surface in the current float view, so the next createFloatView can
     * detach the player from it.
     */
    private var playerView: StyledPlayerView? = null
    /**
     * Preference keys, decoded once when the object is initialised.
     */
    private val configKey = StringDecoder.decode("")
    private val wallpaperKey = StringDecoder.decode("")
    private val voiceKey = StringDecoder.decode("")
    private val enabledKey = StringDecoder.decode("")
    /**
     * Replaced by each initTimer call, which first cancels the old timer so repeated initialize
     * calls do not stack refresh tasks.
     */
    private var timer: Timer? = null
    /**
     * In-memory copy of the chosen wallpaper, set by enableWithWallpaper or loaded lazily from
     * preferences by loadWallpaperBean.
     */
    private var currentWallpaper: WallPaperBean? = null

    private var chargeCallback: ChargeCallback? = null
    /**
     * Kept so initBatteryListener can unregister the previous receiver before it registers a new
     * one.
     */
    private var batteryReceiver: BroadcastReceiver? = null

    fun getContextRef(): WeakReference<Context>? {
        return contextRef
    }

    /**
     * Restarts whatever media item is set; does nothing before initPlayer has built the player.
     */
    fun resume() {
        player?.play()
    }

    fun setContextRef(value: WeakReference<Context>?) {
        this.contextRef = value
    }


    fun getBinderRef(): WeakReference<ChargeAnimServices.ChargeBinder>? {
        return serviceBinderRef
    }

    fun setBinderRef(value: WeakReference<ChargeAnimServices.ChargeBinder>?) {
        this.serviceBinderRef = value
    }

    fun isScreenOn(): Boolean {
        return screenOn
    }

    fun setScreenOn(value: Boolean) {
        this.screenOn = value
    }

    fun isFloatShowing(): Boolean {
        return floatShowing
    }

    fun setFloatShowing(value: Boolean) {
        this.floatShowing = value
    }

    fun getChargeCallback(): ChargeCallback? {
        return chargeCallback
    }

    fun setChargeCallback(value: ChargeCallback?) {
        this.chargeCallback = value
    }

    /**
     * A missing or empty stored string gives a default PermissionState; otherwise the JSON written
     * by saveConfig is parsed back.
     */
    fun getConfig(): PermissionState {
        val json = SPUtils.getInstance().getString(this@ChargeManager.configKey)
        return if (TextUtils.isEmpty(json)) {
            PermissionState()
        } else GsonUtils.fromJson(
            json,
            PermissionState::class.java
        )
    }


    /**
     * The context has to be stored before initialize runs, because the timer's first refresh reads
     * it to get the battery level.
     */
    fun attach(application: Application) {
        contextRef = WeakReference(application)
        initPlayer(application)
        if (isEnabled()) {
            initialize(application)
        }
    }

    /**
     * Does nothing after the first call. Repeat mode ONE loops the single video. playWhenReady is
     * true, so playback starts as soon as playWallpaperVideo sets an item. The volume follows the
     * stored voice flag.
     */
    private fun initPlayer(context: Context) {

        if (player != null) {
            return
        }

        player = ExoPlayer.Builder(context).build()
        player?.setRepeatMode(Player.REPEAT_MODE_ONE)
        // The listener only logs player events and does not change any state.
        player?.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.sharedTag(StringDecoder.decode(""))
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                Tag.sharedTag(StringDecoder.decode("") + videoSize.width + StringDecoder.decode("") + videoSize.height)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.sharedTag(StringDecoder.decode("") + error.errorCodeName)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> Tag.sharedTag(StringDecoder.decode(""))
                    Player.STATE_BUFFERING -> Tag.sharedTag(StringDecoder.decode(""))
                    Player.STATE_READY -> Tag.sharedTag(StringDecoder.decode(""))
                    Player.STATE_ENDED -> Tag.sharedTag(StringDecoder.decode(""))
                }
            }

        })
        player?.setPlayWhenReady(true)
        player?.setVolume(if (isVoiceOn()) 1f else 0f)
        player?.prepare()
    }

    fun createFloatView(context: Context): ViewGroup {

        // Inflated with no parent; each call creates a new view, which replaces the one held in
        // floatViewRef.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_float_window, null)


        val viewGroup = view as ViewGroup

        val tvHint = viewGroup.findViewById<TextView>(R.id.tvHint)

        SpanUtils.with(tvHint)
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()


        val ivClose = viewGroup.findViewById<ImageView>(R.id.imgClose)

        ivClose.setOnClickListener {

            onCloseClicked(it)

        }

        tvHint.setOnClickListener {
            onAppSwitchClicked(context, it)
        }

        val ivSet = viewGroup.findViewById<ImageView>(R.id.imgSet)

        ivSet.setOnClickListener {
            toggleControls(viewGroup, it)
        }


        // The checkbox is set before its listener is attached below, so this setChecked does not
        // fire onVoiceChecked or its tracking event.
        if (isVoiceOn()) {
            viewGroup.findViewById<CheckBox>(R.id.cbVoice).setChecked(true)
            player?.setVolume(1f)
        } else {
            viewGroup.findViewById<CheckBox>(R.id.cbVoice).setChecked(false)
            player?.setVolume(0f)
        }

        viewGroup.findViewById<CheckBox>(R.id.cbVoice)
            .setOnCheckedChangeListener { buttonView, isChecked ->

                onVoiceChecked(buttonView, isChecked)

            }


        viewGroup.findViewById<CheckBox>(R.id.cbSwitch)
            .setOnCheckedChangeListener { buttonView, isChecked ->

                onSwitchChecked(buttonView, isChecked)

            }

        viewGroup.findViewById<TextView>(R.id.tvChange).setOnClickListener {

            onChangeClicked(context, it)

        }


        // Detaches the player from the previous view's surface, so only the new view renders it.
        playerView?.player = null

        playerView = viewGroup.findViewById(R.id.player)

        playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)

        playerView?.useController = false

        playerView?.player = player

        // The view is stored so that getView, the timer refresh and resetAndNotify's callers can
        // reach it later.
        floatViewRef = WeakReference(viewGroup)

        // Fills the clock and battery level at once instead of waiting for the first timer tick.
        updateTimeAndBattery()


        return viewGroup
    }


    /**
     * Returns early when no wallpaper is stored. The second loadWallpaperBean call then gets the
     * cached bean. If the file is missing, the current media item stays as it is.
     */
    fun playWallpaperVideo(context: Context) {

        this@ChargeManager.loadWallpaperBean() ?: return

        val path =
            WallPaperModuleHelper.getWallpaperFilePath(
                context,
                this@ChargeManager.loadWallpaperBean()!!
            )

        val file = File(path)

        if (file.exists()) {
            val uri = file.toUri()
            val item = MediaItem.fromUri(uri)
            player?.setMediaItem(item)
            player?.play()
        }

    }

    fun getView(): ViewGroup? {
        return floatViewRef?.get()
    }

    /**
     * Also called from enableWithWallpaper. The receiver and the timer are replaced, but
     * bindService runs again on every call.
     */
    fun initialize(application: Application) {


        bindChargeService(application)
        initBatteryListener(application)
        initTimer()

    }

    private fun bindChargeService(application: Application) {

        application.bindService(
            Intent(application, ChargeAnimServices::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )

    }

    private fun initBatteryListener(application: Application) {
        // Unregisters the previous receiver so that repeated initialize calls do not deliver each
        // broadcast twice.
        batteryReceiver?.let { application.unregisterReceiver(it) }

        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode(""))
        intentFilter.addAction(StringDecoder.decode(""))
        intentFilter.addAction(StringDecoder.decode(""))
        intentFilter.addAction(StringDecoder.decode(""))
        intentFilter.addAction(StringDecoder.decode(""))


        intentFilter.addAction(StringDecoder.decode(""))
        intentFilter.addAction(StringDecoder.decode(""))
        intentFilter.addAction(StringDecoder.decode(""))

        batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                // While the charge feature is disabled, every broadcast is ignored, even though
                // the receiver stays registered.
                if (!isEnabled()) {
                    return
                }

                when (intent?.action) {
                    // Marks the screen as on, removes the overlay and pauses the video.
                    StringDecoder.decode("") -> {
                        setScreenOn(true)
                        Tag.sharedTag(StringDecoder.decode(""))

                        notifyBinder()

                        pausePlayer()

                    }
                    // Takes the same tear-down path as the close button.
                    StringDecoder.decode("") -> resetAndNotify()
                    // Shows the overlay again only if it was marked as showing and the screen flag
                    // is false.
                    StringDecoder.decode("") -> {
                        Tag.sharedTag(StringDecoder.decode(""))
                        if (isFloatShowing()) {

                            if (!isScreenOn()) {
                                refreshBinder()

                            } else {
                                doNothing()
                            }

                        }
                    }
                    // Only clears the screen flag; it does not show the overlay.
                    StringDecoder.decode("") -> {
                        setScreenOn(false)
                        Tag.sharedTag(StringDecoder.decode(""))
                    }

                    // Marks the overlay as showing, then shows it unless the screen flag is set.
                    StringDecoder.decode("") -> {
                        setFloatShowing(true)
                        if (!isScreenOn()) {
                            refreshBinder()

                        } else {
                            doNothing()
                        }
                    }

                }


            }

        }

        application.registerReceiver(batteryReceiver, intentFilter)

    }

    fun notifyBinder() {
        getBinder()?.removeOverlay()
    }

    fun pausePlayer() {
        player?.pause()
    }

    /**
     * Needs a stored wallpaper; with none, the overlay is not shown.
     */
    fun refreshBinder() {

        if (loadWallpaperBean() != null) {
            getBinder()?.showOverlay()
        }

    }

    private fun getBinder(): ChargeAnimServices.ChargeBinder? {
        return serviceBinderRef?.get()
    }

    private fun initTimer() {
        // TimerTask runs on the Timer's own thread, so the task below posts to the main looper
        // before touching views.
        timer?.cancel()

        timer = Timer()

        // Every 10 seconds the clock and battery level of the float view are refreshed on the main thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post { updateTimeAndBattery() }
            }
        }, 10 * 1000L, 10 * 1000L)

    }

    /**
     * The cast to ChargeBinder requires the service to return that binder type.
     * onServiceDisconnected leaves serviceBinderRef unchanged.
     */
    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.sharedTag(StringDecoder.decode(""))

            val binder = service as ChargeAnimServices.ChargeBinder
            this@ChargeManager.setBinderRef(WeakReference(binder))

        }

        override fun onServiceDisconnected(name: ComponentName) {
            Tag.sharedTag(StringDecoder.decode(""))

        }

    }

    /**
     * The flag is set before initialize, so the new receiver accepts broadcasts at once. The bean
     * is cached and also saved as JSON for the next process start.
     */
    fun enableWithWallpaper(activity: Activity, bean: WallPaperBean) {
        enableCharge()
        initialize(activity.application)
        currentWallpaper = bean
        SPUtils.getInstance().put(wallpaperKey, GsonUtils.toJson(bean))
    }


    fun enableCharge() {
        SPUtils.getInstance().put(this@ChargeManager.enabledKey, true)

    }

    fun disableCharge() {
        SPUtils.getInstance().put(this@ChargeManager.enabledKey, false)
    }

    fun isEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(this@ChargeManager.enabledKey, false)
    }

    /**
     * Changes the live volume and also persists the choice, which initPlayer and createFloatView
     * read later.
     */
    fun enableVoice() {
        player?.setVolume(1f)
        SPUtils.getInstance().put(this@ChargeManager.voiceKey, true)
    }

    fun isVoiceOn(): Boolean {
        return SPUtils.getInstance().getBoolean(voiceKey, false)
    }

    fun muteVoice() {
        player?.setVolume(0f)
        SPUtils.getInstance().put(this@ChargeManager.voiceKey, false)
    }

    /**
     * Stored as JSON under configKey; getConfig reads it back.
     */
    fun saveConfig(bean: PermissionState) {

        SPUtils.getInstance().put(this@ChargeManager.configKey, GsonUtils.toJson(bean))

    }

    private fun onCloseClicked(it: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        resetAndNotify()
    }

    private fun onSwitchChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Unchecking both disables the feature and tears down the current overlay; checking only
        // sets the flag.
        if (isChecked) {
            enableCharge()
        } else {
            disableCharge()
            resetAndNotify()
        }
    }

    private fun onChangeClicked(context: Context, it: View?) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Both branches tear down the overlay. The launcher activity is started only when the app
        // is not in the foreground, with NEW_TASK because the context need not be an activity.
        if (AppUtils.isAppForeground()) {
            resetAndNotify()
        } else {
            context.startActivity(
                Intent(context, MyLauncherActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            resetAndNotify()
        }
    }

    /**
     * NEW_TASK is needed because the context may not be an activity. The overlay is torn down
     * after the start request.
     */
    private fun onAppSwitchClicked(context: Context, view: View) {
        context.startActivity(
            Intent(context, AppSwitchActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        resetAndNotify()

    }

    private fun onVoiceChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        if (isChecked) {
            enableVoice()
            // Other subscribers get the voice state through EventBus as a Flag.
            EventBus.getDefault().post(Flag(true))
        } else {

            muteVoice()

            EventBus.getDefault().post(Flag(false))


        }
    }

    /**
     * Shows or hides the settings row each time the settings icon is tapped.
     */
    private fun toggleControls(view: ViewGroup, it: View) {

        val llSwitchRoot = view.findViewById<LinearLayout>(R.id.llSwitchRoot)

        if (llSwitchRoot.visibility == View.VISIBLE) {
            llSwitchRoot.visibility = View.GONE
        } else {
            llSwitchRoot.visibility = View.VISIBLE
        }
    }

    // Returns the cached wallpaper, else the one stored in preferences.
    private fun loadWallpaperBean(): WallPaperBean? {

        // Starts from the cache; preferences are read only while the cache is empty.
        var res = currentWallpaper

        if (currentWallpaper == null) {

            val json = SPUtils.getInstance().getString(wallpaperKey)

            // With no stored JSON, no wallpaper is returned, and refreshBinder and
            // playWallpaperVideo then do nothing.
            if (TextUtils.isEmpty(json)) {
                return null

            } else {
                try {
                    res = GsonUtils.fromJson(json, WallPaperBean::class.java)
                } catch (e: Exception) {
                    // On a parse failure the cache stays null, so the next call reads preferences
                    // again.
                    return null
                }
                try {
                    // Caches the parsed bean, so later calls skip preferences.
                    currentWallpaper = res
                } catch (e: Exception) {

                }

            }

        }

        return res

    }


    fun setBatteryReceiver(batteryReceiver: BroadcastReceiver?) {
        this.batteryReceiver = batteryReceiver
    }

    fun getBatteryReceiver(): BroadcastReceiver? {
        return batteryReceiver
    }

    fun setTimer(timer: Timer?) {
        this.timer = timer
    }

    fun getChargeCallbackField(): Timer? {
        return timer
    }

    /**
     * Clears the showing flag, pauses the video, asks the service to remove the overlay, then
     * posts a TypeHolder event for subscribers.
     */
    private fun resetAndNotify() {
        setFloatShowing(false)

        pausePlayer()

        notifyBinder()

        EventBus.getDefault().post(TypeHolder())
    }

    private fun updateTimeAndBattery() {

        // Does nothing when the float view was never created or has been collected.
        getView()?.let {

            val date = Date()

            // Both formats use Locale.CHINA, so the text does not change with the device locale.
            val h = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(date)

            val mDay = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(date)

            // If the context is gone, the cast gives null and bfl falls back to the decoded string
            // instead of a number.
            val batteryManager = contextRef?.get()?.getSystemService(StringDecoder.decode("")) as BatteryManager?

            val bfl: Any = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                ?: StringDecoder.decode("")

            it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTime).text = h
            it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDate).text = mDay
            // A capacity of 76 shows as the decoded prefix followed by 76%.
            it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvChargeNum).text =
                StringDecoder.decode("") + bfl + "%"

        }

    }

    fun doNothing() {
    }

    abstract class ChargeCallback {
        abstract fun onChargeEvent()
    }
}
