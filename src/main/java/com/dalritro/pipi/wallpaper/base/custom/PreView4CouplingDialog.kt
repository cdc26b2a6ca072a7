/*
 * Shows a full-screen video preview of a wallpaper on top of a background video that the passed-in
 * controller plays. Showing the dialog pauses that controller and sets the shared preview-active
 * flag, and dismissing it resumes the controller and clears the flag. The preview player is built
 * lazily and loaded paused. It starts only when the lock view reports its dismiss, which also
 * clears the locked flag. Lifecycle callbacks then pause playback on stop and resume it on start
 * only while unlocked; tapping clSetCp dismisses and reports 1 to the result callback.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.Callback2
import unnamed.EventTracker
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import unnamed.VideoDetailController

class PreView4CouplingDialog(
    var mContext: Context,
    var wallPaperBean: WallPaperBean,
    var mediaPlayerHelper: VideoDetailController
) : BaseFullScreenPopupView(mContext) {

    /**
     * Receives 1 when the user taps clSetCp; that is the only value this class ever passes to it.
     */
    private var resultCallback: Callback2<Int>? = null
    /**
     * Returns this so it can be chained onto the constructor before the dialog is shown.
     */
    fun setResultCallback(callback: Callback2<Int>?): PreView4CouplingDialog {
        resultCallback = callback
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_preview_for_cp
    }


    /**************************player block start**********************************/
    //视频加载加锁
    private var locked: Boolean = true
    /**
     * The lock flag starts true and is only changed through setLock; the lock view's dismiss
     * callback sets it to false, and onStartEvent reads it to decide whether to resume.
     */
    fun isLocked() = locked
    /**
     * The player is built on first access. Its source is the cached file if it exists on disk,
     * else videoUrl when non-empty, else downloadUrl. For example, with no cache file and an empty
     * videoUrl, the player loads downloadUrl.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .build().apply {
                // Loops the single media item so the preview repeats until the dialog closes.
                repeatMode = Player.REPEAT_MODE_ONE
                val cache =
                    WallPaperModuleHelper.getWallpaperCacheFile(mContext, wallPaperBean)

                val cacheFile = File(cache)

                val uri = if (cacheFile.exists()) {
                    Uri.fromFile(cacheFile)
                } else {
                    val videoUrl = wallPaperBean.videoUrl
                    if (!TextUtils.isEmpty(videoUrl)) {
                        Uri.parse(videoUrl)
                    } else {
                        Uri.parse(wallPaperBean.downloadUrl)
                    }
                }

                val mediaItem = MediaItem.fromUri(uri)
                setMediaItem(mediaItem)
                // Prepares and then pauses, so the media buffers but does not play until the lock
                // view unlocks it.
                prepare()
                pause()
            }
    }

    private fun bindPlayer() {
        findViewById<StyledPlayerView>(R.id.playerView)?.apply {
            // Clears any earlier binding before changing the view settings and attaching the
            // player again.
            player = null
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // Without on-screen controls, playback is driven only by this class's play and pause
            // calls.
            useController = false
            player = exoPlayer
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Posted to the view's message queue so the binding runs after the current creation pass
        // rather than inside it.
        findViewById<StyledPlayerView>(R.id.playerView)?.post {
            bindPlayer()
        }
        findViewById<LockView>(R.id.lockView).apply {
            setWallPaperBean(this@PreView4CouplingDialog.wallPaperBean)
            setDismissListener(object : Callback2<Int> {
                override fun call(value: Int) {
                    //滑动限制结束回调
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    // Unlocking before calling play means a later ON_START will also resume the
                    // video.
                    this@PreView4CouplingDialog.setLock(false)
                    exoPlayer.play()
                }
            })
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            //点击关闭按钮
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Closing only dismisses; the result callback is not called on this path.
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.clSetCp).setOnClickListener {
            //点击设置成情侣壁纸
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Dismisses first, then reports 1 to the caller.
            dismiss()
            resultCallback?.call(1)
        }
    }

    fun setLock(isLock: Boolean) {
        locked = isLock
    }

    /**************************player block end**********************************/


    companion object Instance {
        /**
         * Lives in the companion, so it is one flag shared by every instance; onShow sets it,
         * onDismiss clears it, and setPreviewActive can set it directly.
         */
        private var previewActive = false

        fun isPreviewActive(): Boolean {
            return previewActive
        }

        fun setPreviewActive(value: Boolean) {
            previewActive = value
        }
    }


    override fun onShow() {
        super.onShow()
        // Pauses the background video so only the preview plays while the dialog is open.
        mediaPlayerHelper.pause()

        previewActive = true
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player, then detaches it from the view so the view keeps no
        // released player.
        exoPlayer.stop()
        exoPlayer.release()
        findViewById<StyledPlayerView>(R.id.playerView).player = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeEvent() {
        // Keeps the background controller paused each time the observed lifecycle resumes while
        // this dialog exists.
        mediaPlayerHelper.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseEvent() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartEvent() {
        //会返回前台  就是否没上锁
        if (!isLocked()) {
            exoPlayer.play()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent() {
        // Pauses on every stop regardless of the lock; onStartEvent resumes only when unlocked.
        exoPlayer.pause()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Restores the background video that onShow paused.
        mediaPlayerHelper.play()
        previewActive = false
    }
}
