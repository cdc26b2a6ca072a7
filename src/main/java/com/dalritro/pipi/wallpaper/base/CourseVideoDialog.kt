/*
 * Full-screen popup that plays the video for a course type in a loop. The player is built lazily,
 * so no player exists until onCreate attaches it to the view. Building it starts preparing the URL
 * with autoplay at full volume. The close icon dismisses the popup, and onDismiss pauses and
 * releases the player, so a dismissed instance cannot replay.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.MediaItem

class CourseVideoDialog(
    var mContext: Context,
    var type: CourseType
) : BaseFullScreenPopupView(mContext) {

    /**
     * REPEAT_MODE_ONE loops the single media item, and prepare() begins loading as soon as it is
     * built.
     */
    private val videoPlayerLazy = lazy<ExoPlayer> {
        ExoPlayer.Builder(mContext).build().apply {
            // 设置播放器参数...
            setRepeatMode(Player.REPEAT_MODE_ONE)
            setPlayWhenReady(true)
            setMediaItem(MediaItem.fromUri(type.url))
            setVolume(1f) // 设置音量
            prepare()
        }
    }
    private val videoPlayer by videoPlayerLazy

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_course_video
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        with(findViewById<StyledPlayerView>(R.id.playerView)) {
            useController = true
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            player = videoPlayer
        }
    }

    /**
     * If dismissed before onCreate, this first access builds a player only to release it.
     */
    override fun onDismiss() {
        super.onDismiss()
        videoPlayer.pause()
        videoPlayer.release()
    }
}
