/*
 * Previews a chosen video in a looping ExoPlayer and sets it as a live wallpaper, as the type 0
 * variant of MakeBaseActivity. initViews sets up the player and its listener, then prepares the
 * media at parameters.path. On STATE_READY the listener binds the player to the view if ready is
 * true, then starts playback. onStart plays and onStop pauses, and onDestroy releases the player.
 * onUploadFinished copies the video into the app's external files directory under buildFileName
 * before the base flow continues. applyWallpaper starts the wallpaper setup with request code 500,
 * and onActivityResult answers that code with a success dialog.
 */
package com.dalritro.pipi.wallpaper.make.video

import android.content.Intent
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import unnamed.DialogHelper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import unnamed.SpHelper
import unnamed.StringDecoder
import java.io.File
import java.io.IOException

/**
 * 动态视频
 */
open class MakeVideoActivity: MakeBaseActivity() {

    /**
     * Built on first access and bound to this activity, then released in onDestroy.
     */
    val exoPlayer: ExoPlayer by lazy { ExoPlayer.Builder(this).build() }
    /**
     * When a subclass sets this to false, STATE_READY still starts playback but leaves the player
     * view unconfigured.
     */
    open var ready: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_make_video
    }

    override fun getUploadDir(): String {
        return StringDecoder.decode("")
    }

    override fun getType(): Int {
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 500 is the request code passed in applyWallpaper. The non-cancelable success dialog
        // appears only if a live wallpaper is reported active once the system screen returns.
        if (requestCode == 500 && WallPaperModuleHelper.isLiveWallpaperActive(this)) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
            DialogHelper.DialogBuilder(this)
                .setCancelable(false)
                .setDialog(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getPageId()))
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be used again, so this must be the last call on it.
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun onStart() {
        super.onStart()
        exoPlayer.play()
    }

    override fun onStop() {
        super.onStop()
        exoPlayer.pause()
    }

    /**
     * 保存壁纸
     */
    @Throws(IOException::class)
    override fun onUploadFinished() {
        val mediaFilePath =
            getExternalFilesDir(StringDecoder.decode(""))?.absolutePath + File.separator + buildFileName()
        // On success the copy is logged and the base finish step runs. On failure getAdCount is
        // called instead, and super.onUploadFinished is skipped.
        if (SpHelper.copyFile(parameters?.path, mediaFilePath)) {
            Tag.logMessage(StringDecoder.decode("") + mediaFilePath)
            super.onUploadFinished()
        } else {
            //保存视频失败
            getAdCount()
        }
    }

    /**
     * This is open so a subclass can supply another view. It is looked up by id on every call.
     */
    open fun getPlayerView(): StyledPlayerView = findViewById<StyledPlayerView>(R.id.makeVideoPlayer)

    fun buildFileName(): String {
        // MimeTypeMap maps "video/mp4" to "mp4" and returns null for an unknown type.
        // parameters.id must be non-null, because the StringBuffer(String) constructor throws on
        // null.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(parameters?.mimeType)
        return StringBuffer(parameters?.id).append(StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(extension)
            .toString()
    }

    override fun getPageId(): String {
        return StringDecoder.decode("")
    }

    override fun getSource(): String {
        return StringDecoder.decode("")
    }

    override fun initViews() {
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
        // The listener is added before prepare, so the first transition to STATE_READY is seen.
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // A playback error only shows a short toast, and playback is not retried.
                Toast.makeText(
                    applicationContext,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                when (playbackState) {
                    Player.STATE_READY -> {
                        if (ready) {
                            getPlayerView().useController = false
                            getPlayerView().resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            getPlayerView().player = exoPlayer
                        }
                        // play is requested on every entry into STATE_READY, whatever the value of
                        // ready.
                        exoPlayer.play()
                    }
                }
            }
        })

        // The !! throws if parameters or its path is null.
        val mediaItem = MediaItem.fromUri(parameters?.path!!)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        exoPlayer.prepare()
    }

    override fun applyWallpaper() {
        // If a live wallpaper is already active, the success dialog shows at once, and
        // setWallpaperFromPath is still called afterwards.
        if (WallPaperModuleHelper.isLiveWallpaperActive(this)) {
            DialogHelper.DialogBuilder(this)
                .setCancelable(false)
                .setDialog(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getPageId()))
                .show()
        }
        WallPaperModuleHelper.setWallpaperFromPath(
            this,
            buildFileName(),
            500
        )
    }

    override fun getEventName(): String {
        return StringDecoder.decode("")
    }

    override fun getFilePrefix(): String {
        return StringDecoder.decode("")
    }

    /**
     * This is 52,428,800 bytes, five times the limit for still pictures.
     */
    override fun getMaxSize(): Long {
        return 50 * 1024 * 1024
    }
}
