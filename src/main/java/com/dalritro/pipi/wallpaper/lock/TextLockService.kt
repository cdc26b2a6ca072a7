/*
 * Shows a full-screen overlay above the lock screen that holds a text-password unlock view on top
 * of a looping wallpaper video, and keeps it up only while a client is bound. A client binds to
 * get a TextLockBinder and calls showLockView. That inflates the layout, attaches the player's
 * TextureView, starts the clock refresh and adds the window. A correct entry, a verified
 * secret-protection answer or release all go through hideLockView, which pauses the player and
 * removes the window. The binder's state field is the shared guard (0 unlocked, 1 locked), so
 * repeated show or hide calls return early.
 */
package com.dalritro.pipi.wallpaper.lock

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import unnamed.EventTracker
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * 描述：锁屏文字服务
 */
class TextLockService : Service() {

    /**
     * Replaced with a new instance on every onBind, so onDestroy releases only the latest one.
     */
    private var binder: TextLockBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Starts the app's foreground service as soon as this service is created.
        MyForegroundService.startService(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        binder = TextLockBinder()
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the clock timer and removes any overlay still shown, so no window stays attached
        // to the window manager after the service is gone.
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Inner class, so it can use the enclosing service as the Context for the window manager, the
     * player and the layout inflater.
     */
    inner class TextLockBinder : Binder() {

        private val winManager by lazy { getSystemService(StringDecoder.decode("")) as WindowManager }
        /**
         * Full-screen overlay parameters. From API 26 only TYPE_APPLICATION_OVERLAY is accepted
         * for app overlays; older versions use the deprecated system type. The flags keep the
         * window visible over the keyguard and in full-screen mode.
         */
        private val wmParams by lazy {
            LayoutParams().apply {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LayoutParams.TYPE_APPLICATION_OVERLAY
                else @Suppress("DEPRECATION") LayoutParams.TYPE_SYSTEM_ERROR
                flags = flags or LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                        LayoutParams.FLAG_FULLSCREEN
            }
        }

        /**
         * Built on first use, then set to single-item repeat and volume 0 and prepared. A
         * wallpaper that is set later loops until it is paused, and playWallpaperVideo sets the
         * real volume.
         */
        private val exoPlayer by lazy {
            ExoPlayer.Builder(this@TextLockService)
                .build()
                .run {
                    //仅单个视频循环播放
                    setRepeatMode(Player.REPEAT_MODE_ONE)
                    setVolume(0f)
                    setRepeatMode(Player.REPEAT_MODE_ONE)
                    prepare()
                    this
                }
        }
        private var state = 0   //0未锁屏，1已锁屏
        private var rootLayout: ViewGroup? = null
        private var timer: Timer? = null

        /**
         * Both are derived from state; only 0 and 1 are ever assigned, so exactly one of them is
         * true.
         */
        private val isLocked get() = state == 1
        val isUnlocked get() = state == 0

        /**
         * Exposes the clock timer so it can be read or replaced from outside; startTimer cancels
         * whatever timer is stored here before making a new one.
         */
        fun getTimer(): Timer? {
            return timer
        }

        fun setTimer(timer: Timer?) {
            this.timer = timer
        }

        /**
         * When already unlocked, hideLockView returns at once, so only the timer is cancelled.
         */
        fun release() {
            timer?.cancel()
            hideLockView()
        }

        //播放本地视频
        fun playWallpaperVideo(context: Context) {
            // With no current wallpaper, or a missing file, nothing plays and the overlay shows
            // without video.
            val currWallpaper = TextLockManager.getCurrentWallPaper()
            if (currWallpaper != null) {
                val filePath = WallPaperModuleHelper.getWallpaperFilePath(context, currWallpaper)
                val file = File(filePath)

                //播放壁纸至锁屏界面
                if (file.exists()) {
                    val uri = Uri.fromFile(file)
                    exoPlayer.setMediaItem(MediaItem.fromUri(uri))
                    //服务启动状态下开启声音，否则静音
                    exoPlayer.setVolume(if (TextLockManager.isServiceStarted()) 1f else 0f)
                    exoPlayer.play()
                }
            }
        }

        fun showLockView() {
            try {
                // Returning early keeps a second call from adding another overlay window.
                if (isLocked) return
                state = 1
                // The view is inflated and bound to the player before it is added, and the timer
                // starts before addView, so the first clock refresh comes 10 s after showing. Any
                // exception in these steps is caught and ignored.
                rootLayout = createLockView(this@TextLockService)
                startTimer()
                winManager.addView(rootLayout, wmParams)
                //埋点上报
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                // Playback starts last, after createLockView has pointed the player at the new
                // TextureView.
                playWallpaperVideo(this@TextLockService)
            } catch (e: Exception) {
            }
        }

        fun hideLockView() {
            if (isUnlocked) return
            // The player is paused, not released, so the same instance serves the next
            // showLockView.
            exoPlayer.pause()
            rootLayout?.visibility = View.GONE
            rootLayout?.let {
                winManager.removeView(it)
            }
            // Clearing rootLayout turns later timer ticks into no-ops in updateTime; the timer
            // itself keeps running until release or the next startTimer.
            rootLayout = null
            state = 0
        }

        //更新时间的循环
        private fun startTimer() {
            //先清除已存在的循环更新
            timer?.cancel()
            timer = Timer()
            // The task runs on the Timer's own background thread, so postToMain moves the view
            // update to the main thread. The first run is after 10 000 ms, then every 10 000 ms.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    postToMain { updateTime() }
                }
            }, 10_000, 10_000)
        }

        //更新时间显示
        private fun updateTime() {
            // Skipped when no overlay is shown; both formatters are rebuilt on each tick with
            // Locale.CHINA.
            rootLayout?.apply {
                val date = Date()
                val timeFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
                val dateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
                val tvTime = findViewById<TextView>(R.id.tvTime)
                val tvDate = findViewById<TextView>(R.id.tvDate)
                tvTime.text = timeFormat.format(date)
                tvDate.text = dateFormat.format(date)
            }
        }

        fun createLockView(context: Context): ViewGroup {
            // Inflated with no parent because it is attached straight to the window manager, not
            // to a view hierarchy.
            val lockView = LayoutInflater.from(context).inflate(R.layout.layout_text_un_lock_view, null) as ViewGroup
            lockView.apply {
                findViewById<TextLockerView>(R.id.textLockView).run {
                    setMode(LockViewMode.UNLOCK)
                    // Only two states are handled. An error recolors the hint text and replaces
                    // its message; a finished unlock records the check time and removes the
                    // overlay. All other states are ignored.
                    setLockViewStateChangeListener {
                        when (it) {
                            LockViewState.ERROR_UNLOCK -> {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    EventTracker.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                                lockView.findViewById<TextView>(R.id.tvHintInfo).apply {
                                    setTextColor(Color.parseColor(StringDecoder.decode("")))
                                    text = StringDecoder.decode("")
                                }
                            }
                            LockViewState.FINISH_UNLOCK -> {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    EventTracker.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                                TextLockManager.recordCheckTime()
                                hideLockView()
                            }
                            else -> {}
                        }
                    }
                }
                // Only tracks the click and shows a short toast; it does not open the protection
                // view.
                findViewById<TextView>(R.id.tvForgetPwd).setOnClickListener {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
                findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView).apply {
                    setSecretProtectionListener(object : TextLockSecretProtectionView.SecretProtectionListener {
                        // A verified answer removes the overlay like a correct entry, but without
                        // TextLockManager.recordCheckTime.
                        override fun onVerified() {
                            hideLockView()
                        }

                        override fun onClose() {
                            // Closing hides just the protection view; the lock overlay stays.
                            findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView).visibility = View.GONE
                        }
                    })
                }
            }
            lockView.findViewById<TextureView>(R.id.player).apply {
                // Each new overlay redirects the single shared player's video output to its own
                // TextureView.
                exoPlayer.setVideoTextureView(this)
            }
            return lockView
        }

    }
}
