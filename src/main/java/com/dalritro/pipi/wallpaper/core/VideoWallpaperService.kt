/*
 * Plays local video files as a live wallpaper through ExoPlayer, in either a single-wallpaper mode
 * or a multiclass mode that rotates through a saved set. The companion object holds the shared
 * mode and sends command intents that onStartCommand forwards to every live PlayerEngine. Each
 * engine owns one player and posts all player work to that player's application looper via a
 * Handler. Surface creation triggers changeWallpaper, which picks the next set item or the last
 * saved bean and hands it to prepareAndPlay. Visibility changes pause or resume playback, and a
 * Timer or a double tap can advance the set.
 */
package com.dalritro.pipi.wallpaper.core

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import com.google.android.exoplayer2.MediaItem
import unnamed.RefreshEvent
import unnamed.StringDecoder

/**
 * Keeps every created engine in a list so that command intents reach all of them, while the engine
 * field points only at the most recent one.
 */
class VideoWallpaperService : WallpaperService() {

    companion object {
        private val TAG = StringDecoder.emptyString("")
        @JvmField
        val EXTRA_COMMAND = StringDecoder.emptyString("")
        @JvmField
        val COMMAND_NEXT = StringDecoder.emptyString("")
        @JvmField
        val COMMAND_MUTE = StringDecoder.emptyString("")
        @JvmField
        val COMMAND_UNMUTE = StringDecoder.emptyString("")

        /**
         * Stored in the companion, so one mode value is shared by every service instance and
         * engine in the process until enableMulticlass or enableSingle changes it.
         */
        private var mode = WallpaperMode.SINGLE

        fun getMode(): WallpaperMode {
            return mode
        }

        /**
         * Returns true only when the current live wallpaper's service class and package both match
         * this service, compared ignoring case; a null context or no live wallpaper gives false.
         */
        private fun isServiceActive(context: Context?): Boolean {
            val wallpaperManager = WallpaperManager.getInstance(context)
            wallpaperManager?.wallpaperInfo?.let {
                if (context != null && it.serviceName.equals(VideoWallpaperService::class.java.name, true) &&
                    it.packageName.equals(context.packageName, true)
                ) {
                    return true
                }
            }
            return false
        }

        fun enableMulticlass() {
            mode = WallpaperMode.MULTICLASS
        }

        /**
         * Does nothing unless this service is the active wallpaper; otherwise it starts the
         * service so onStartCommand makes every engine call changeWallpaper(true).
         */
        fun sendNextCommand(context: Context) {
            if (!isServiceActive(context)) return
            val intent = Intent(context, VideoWallpaperService::class.java)
            intent.putExtra(VideoWallpaperService.EXTRA_COMMAND, VideoWallpaperService.COMMAND_NEXT)
            context.startService(intent)
        }

        /**
         * Starts the service with the mute command, which makes each engine in the list set its
         * player volume to zero.
         */
        fun sendMuteCommand(context: Context) {
            val intent = Intent(context, VideoWallpaperService::class.java)
            intent.putExtra(VideoWallpaperService.EXTRA_COMMAND, VideoWallpaperService.COMMAND_MUTE)
            context.startService(intent)
        }

        /**
         * Skips sending when this service is not the active wallpaper; otherwise each engine's
         * volume is set back to 1.
         */
        fun sendUnmuteCommand(context: Context) {
            if (!isServiceActive(context)) return
            val intent = Intent(context, VideoWallpaperService::class.java)
            intent.putExtra(VideoWallpaperService.EXTRA_COMMAND, VideoWallpaperService.COMMAND_UNMUTE)
            context.startService(intent)
        }

        fun enableSingle() {
            mode = WallpaperMode.SINGLE
        }
    }

    /**
     * Latest engine from onCreateEngine; service onDestroy acts on this one only.
     */
    private var engine: PlayerEngine? = null
    /**
     * Filled in onCreateEngine and emptied as each engine's own onDestroy removes itself.
     */
    private val engines = mutableListOf<PlayerEngine>()
    /**
     * Set by prepareAndPlay once a file is prepared, and read by the error listener to report
     * which wallpaper failed.
     */
    private var currentBean: WallPaperBean? = null

    /**
     * Each call makes a fresh engine, records it as the current one and adds it to the list before
     * returning it.
     */
    override fun onCreateEngine(): WallpaperService.Engine {
        Log.e(TAG, StringDecoder.emptyString(""))
        engine = PlayerEngine()
        engines.add(engine!!)
        return engine!!
    }

    /**
     * The base onDestroy is posted to the player's looper only when the latest engine still has a
     * player, then that player is released on the same looper.
     */
    override fun onDestroy() {
        engine?.looper?.let {
            Handler(it).post { VideoWallpaperService@ super.onDestroy() }
        }
        engine?.destroyPlayer()
    }

    /**
     * An intent without the extra or with an unknown command leaves every engine untouched; the
     * base result is returned in all cases.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            for (engine in engines) {
                // The same command string is compared against the three known values for each
                // engine, so every engine gets the same action.
                val command = intent.getStringExtra(EXTRA_COMMAND)
                if (TextUtils.equals(command, COMMAND_NEXT)) {
                    engine.changeWallpaper(true)
                } else if (TextUtils.equals(command, COMMAND_MUTE)) {
                    engine.mute()
                } else if (TextUtils.equals(command, COMMAND_UNMUTE)) {
                    engine.unmute()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Wraps one ExoPlayer per wallpaper surface; methods that touch the player post to its
     * application looper, as ExoPlayer expects calls on that thread.
     */
    inner class PlayerEngine : Engine() {

        private var player: ExoPlayer? = null

        var playlist: ArrayList<WallPaperBean>? = null

        /**
         * Position in the saved set; syncIndex overwrites it with the set's total before a
         * multiclass change, and nextWallpaper increments it after each pick.
         */
        var index = -1

        /**
         * Auto-rotation timer; replaced by startTimer and cancelled by applyCurrentBean.
         */
        var timer: Timer? = null

        private var gestureDetector: GestureDetector? = null

        /**
         * Null once the player is cleared, so callers using this skip their posted work.
         */
        val looper: Looper?
            get() = player?.applicationLooper

        /**
         * Builds the player on the calling thread's looper, falling back to the main looper, and
         * then queues initPlayer onto that same looper.
         */
        private fun createPlayer() {
            if (Looper.myLooper() == null) {
                Looper.prepare()
                Looper.loop()
            }
            player = ExoPlayer.Builder(this@VideoWallpaperService)
                .setLooper(Looper.myLooper() ?: Looper.getMainLooper())
                .build()
            player?.let { player ->
                player.applicationLooper?.let {
                    Handler(it).post {
                        initPlayer(this, this@VideoWallpaperService)
                    }
                }
            }
        }

        /**
         * Registers the playback listener and prepares the player with no media yet;
         * prepareAndPlay later sets the item and its own repeat mode.
         */
        private fun initPlayer(engine: PlayerEngine, service: VideoWallpaperService) {
            // prepareAndPlay later replaces this with REPEAT_MODE_ALL each time a file is loaded.
            engine.player?.repeatMode = Player.REPEAT_MODE_ONE
            engine.player?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            Log.d(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
                        }
                        Player.STATE_BUFFERING -> {
                            Log.d(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
                        }

                        // Starts playback once buffered only while the wallpaper is visible, so a
                        // hidden wallpaper stays paused when it becomes ready.
                        Player.STATE_READY -> {
                            Log.d(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
                            if (engine.isVisible) {
                                engine.player?.play()
                            }
                        }

                        Player.STATE_ENDED -> {
                            Log.d(StringDecoder.emptyString(""), StringDecoder.emptyString(""))

                        }
                    }

                }

                // On any playback error the player is stopped, and an event is reported only if a
                // wallpaper has been played, carrying its id, the error code name and the category
                // name or an empty string.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Log.d(StringDecoder.emptyString(""), StringDecoder.emptyString("") + error.errorCodeName)
                    engine.player?.stop()
                    val bean = service.currentBean
                    bean?.let {
                        EventTracker.report(
                            StringDecoder.emptyString(""),
                            EventTracker.copy(
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                DetailPresenter.getCategoryBean()?.name ?: "",
                                it.id.toString(),
                                error.errorCodeName
                            )
                        )
                    }
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    super.onMediaItemTransition(mediaItem, reason)
                    Log.d(StringDecoder.emptyString(""), StringDecoder.emptyString("")
                    )
                }
            })
            Tag.logMessage(StringDecoder.emptyString(""))
            engine.player?.prepare()
        }

        /**
         * Double taps switch wallpaper only when multiclass is enabled and the auto mode is
         * DOUBLE_CLICK; onTouchEvent further limits input to multiclass mode.
         */
        private fun setupGestureDetector() {
            gestureDetector = GestureDetector(
                this@VideoWallpaperService.baseContext,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent?): Boolean {
                        if (MulticlassWallpaperSetHelper.isMulticlassEnabled() && MulticlassWallpaperSetHelper.getAutoMode() == AutoMode.DOUBLE_CLICK) {
                            Tag.logMessage(StringDecoder.emptyString(""))
                            nextWallpaper()
                        }
                        return super.onDoubleTap(e)
                    }
                })
        }

        /**
         * The player must exist before the surface arrives, because onSurfaceCreated only acts on
         * a non-null player.
         */
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            Tag.logMessage(StringDecoder.emptyString("") + Thread.currentThread().name)
            createPlayer()
            setupGestureDetector()
        }

        /**
         * Removes this engine from the service list so later commands skip it, then releases the
         * player on its looper and clears the field at once so other calls become no-ops.
         */
        override fun onDestroy() {
            super.onDestroy()
            engines.remove(this)
            Tag.logMessage(StringDecoder.emptyString("") + Thread.currentThread().name)
            player?.let {
                Handler(it.applicationLooper).post { releaseVideo(it) }
            }
            player = null
        }

        private fun releaseVideo(it: ExoPlayer) {
            it.release()
        }

        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            super.onOffsetsChanged(
                xOffset,
                yOffset,
                xOffsetStep,
                yOffsetStep,
                xPixelOffset,
                yPixelOffset
            )
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            Tag.logMessage(StringDecoder.emptyString("") + Thread.currentThread().name)
        }

        /**
         * Attaching the surface is posted to the player looper, and the first wallpaper is loaded
         * right after it is attached.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            Tag.logMessage(StringDecoder.emptyString("") + Thread.currentThread().name)
            player?.let { player ->
                Handler(player.applicationLooper).post {
                    attachSurface(player, holder, this)
                }
            }
        }

        /**
         * changeWallpaper(false) loads content for the new surface without posting a RefreshEvent.
         */
        private fun attachSurface(it: ExoPlayer, holder: SurfaceHolder?, engine: PlayerEngine) {
            it.setVideoSurfaceHolder(holder)
            engine.changeWallpaper(false)
        }

        /**
         * Stops playback on the player looper when the surface goes away; the player itself stays
         * alive for a later surface.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            Tag.logMessage(StringDecoder.emptyString("") + Thread.currentThread().name)
            player?.let {
                Handler(it.applicationLooper).post {
                    stopPlayer(it)
                }
            }

        }

        private fun stopPlayer(it: ExoPlayer) {
            it.stop()
        }

        /**
         * Touches are ignored outside multiclass mode, so the gesture detector sees nothing in
         * single mode.
         */
        override fun onTouchEvent(event: MotionEvent?) {
            if (getMode() != WallpaperMode.MULTICLASS) return

            /** 传入手势事件*/
            gestureDetector?.onTouchEvent(event)
        }

        /**
         * The visible flag is passed into the posted task, so handleVisibility acts on the state
         * at the time of this callback.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            Tag.logMessage(StringDecoder.emptyString("") + Thread.currentThread().name)
            Tag.logMessage(StringDecoder.emptyString("") + isVisible)
            player?.let { exoPlayer ->
                Handler(exoPlayer.applicationLooper).post {
                    handleVisibility(visible, exoPlayer)
                }
            }
        }

        /**
         * When shown, volume is 0 for a new user and 1 otherwise, and playback starts if not
         * already playing; when hidden, a playing player is paused.
         */
        private fun handleVisibility(
            visible: Boolean,
            exoPlayer: ExoPlayer
        ) {
            if (visible) {
                val isNewUser = WallPaperModuleHelper.isNewUser()
                Tag.logMessage(StringDecoder.emptyString("") + isNewUser)
                if (isNewUser) {
                    exoPlayer.volume = 0f
                } else {
                    exoPlayer.volume = 1f
                }
                if (!exoPlayer.isPlaying) {
                    Tag.logMessage(StringDecoder.emptyString(""))
                    exoPlayer.play()
                }
            } else {
                if (exoPlayer.isPlaying) {
                    Tag.logMessage(StringDecoder.emptyString(""))
                    exoPlayer.pause()
                }
            }
        }

        /**
         * Used for single mode: it always cancels the rotation timer first, even when it then
         * returns early for lack of a saved wallpaper or a player.
         */
        fun applyCurrentBean(needRefresh: Boolean = false) {
            timer?.cancel()

            /** 每次切换壁纸：
             * 1.先停止自动换壁纸的计时器
             * 2.判断是否有保存的壁纸以及播放器
             * 3.播放的bean就是当前保存的bean*/
            val bean = WallPaperModuleHelper.loadLastWallpaper() ?: return
            if (player == null) return
            applyWallpaper(bean, needRefresh)
        }

        /**
         * A bean without a local path gives an empty string and is dropped before anything is
         * posted to the player.
         */
        private fun applyWallpaper(bean: WallPaperBean, needRefresh: Boolean = false) {
            val path = bean.localPathBean?.path ?: ""
            Tag.logMessage(StringDecoder.emptyString("") + path)
            if (TextUtils.isEmpty(path)) return
            player?.let { exoPlayer ->
                Handler(exoPlayer.applicationLooper).post {
                    prepareAndPlay(path, exoPlayer, this, this@VideoWallpaperService, bean, needRefresh)
                }
            }
        }

        /**
         * Runs on the player looper: it swaps in the file, sets looping and volume, prepares, then
         * plays or pauses by visibility before recording the bean as current.
         */
        private fun prepareAndPlay(
            path: String,
            exoPlayer: ExoPlayer,
            engine: PlayerEngine,
            service: VideoWallpaperService,
            bean: WallPaperBean,
            needRefresh: Boolean = false
        ) {
            val mediaItem = MediaItem.fromUri(path)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            // Uses the same rule as handleVisibility: 0 for a new user, otherwise 1.
            exoPlayer.volume = if (WallPaperModuleHelper.isNewUser()) 0f else 1f
            exoPlayer.prepare()
            if (engine.isVisible) {
                exoPlayer.play()
            } else {
                exoPlayer.pause()
            }
            service.currentBean = bean
            // The refresh event is posted only after currentBean is updated, so receivers see the
            // new wallpaper.
            if (needRefresh) EventBus.getDefault().post(RefreshEvent())
        }

        /**
         * Volume changes are posted to the player looper; with no player nothing happens.
         */
        fun mute() {
            player?.let {
                Handler(it.applicationLooper).post { setVolumeZero(it) }
            }
        }

        private fun setVolumeZero(it: ExoPlayer) {
            it.volume = 0f
        }

        fun unmute() {
            player?.let {
                Handler(it.applicationLooper).post { setVolumeOne(it) }
            }
        }

        private fun setVolumeOne(it: ExoPlayer) {
            it.volume = 1f
        }

        /**
         * Picks the set item at index modulo the set size, plays it, advances the index and
         * restarts the timer when multiclass is enabled; an absent or empty set, or no player,
         * leaves everything unchanged.
         */
        fun nextWallpaper(needRefresh: Boolean = false) {
            Tag.logMessage(StringDecoder.emptyString(""))

            /**
             * 1.获取当前轮播集合
             * 2.获取当前播放索引（index）
             * 2.切换播放
             * 3.索引自增
             * 4.开启计时器
             */
            val saved = MulticlassWallpaperSetHelper.getSavedSet()
            val list = saved?.wallPapers ?: return
            if (list.size == 0) return

            if (player == null) return

            // For example a total of 5 with 3 items gives 5 % 3 = 2, so the third item plays and
            // index becomes 6.
            val wallpaper = list[index % list.size]
            applyWallpaper(wallpaper, needRefresh)
            index++
            if (MulticlassWallpaperSetHelper.isMulticlassEnabled()) startTimer()
        }

        /**
         * Each call cancels the old timer and creates a new one, so only one schedule runs at a
         * time.
         */
        private fun startTimer() {
            timer?.cancel()
            timer = Timer()
            val autoMode = MulticlassWallpaperSetHelper.getAutoMode()
            // One hour is 60 * 60 * 1000 = 3,600,000 ms, six hours 21,600,000 ms and ten hours
            // 36,000,000 ms; other modes, such as double click, get 0.
            val timeStamp = when (autoMode) {
                AutoMode.ONE_HOUR -> 60 * 60 * 1000L
                AutoMode.SIX_HOUR -> 6 * 60 * 60 * 1000L
                AutoMode.TEN_HOUR -> 10 * 60 * 60 * 1000L
                else -> 0L
            }
            // With a zero interval no task is scheduled, so the new timer does nothing.
            if (timeStamp == 0L) return
            Tag.logMessage(StringDecoder.emptyString("") + timeStamp)
            // Fixed-delay schedule: the first change comes after one interval and then repeats
            // every interval on the timer's thread.
            timer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        nextWallpaper()
                    }
                },
                timeStamp,
                timeStamp
            )
        }

        /**
         * Multiclass mode first resets index from the saved set's total and then advances; any
         * other mode replays the last saved wallpaper.
         */
        fun changeWallpaper(needRefresh: Boolean) {
            when (getMode()) {
                WallpaperMode.MULTICLASS -> {
                    //同步索引值
                    syncIndex()
                    nextWallpaper(needRefresh)
                }

                else -> {
                    applyCurrentBean(needRefresh)
                }
            }
        }

        fun syncIndex() {
            val saved = MulticlassWallpaperSetHelper.getSavedSet()
            index = saved?.total ?: 0
        }

        /**
         * Posts release to the player looper and clears the field right away, so later calls on
         * this engine find no player.
         */
        fun destroyPlayer() {
            player?.let { exoPlayer ->
                Handler(exoPlayer.applicationLooper).post { releasePlayer(exoPlayer) }
            }
            player = null
        }

        /**
         * Exceptions from release are caught and printed so a failing release does not propagate
         * from the posted task.
         */
        private fun releasePlayer(it: ExoPlayer) {
            try {
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
