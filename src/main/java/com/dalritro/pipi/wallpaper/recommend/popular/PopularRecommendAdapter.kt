/*
 * Binds wallpaper items to list rows: each bind sets a like-count label, loads the cover with
 * Glide and starts looping video for that item. Only one ExoPlayer lives in the adapter field, and
 * starting a new one releases the previous, so the most recently bound row owns playback. The
 * player's listener waits for the ready state, then attaches the player to that row's player view,
 * starts it and hides the cover image. releasePlayer frees whatever player is current.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder

/**
 * Des: 热门推荐的壁纸列表
 */
class PopularRecommendAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_popular_recommend) {

    /**
     * The single shared player; null before the first bind and after releasePlayer.
     */
    private var player: ExoPlayer? = null
    private val logTag = StringDecoder.decode("")

    /**
     * 初始化播放器
     */
    private fun startVideoPlayback(holder: BaseViewHolder, bean: WallPaperBean) {

        // Releasing first means binding several rows leaves at most one player alive, the one for
        // the last bound row.
        releasePlayer()
        player = ExoPlayer.Builder(this.context).build()
        // Loops the one media item, so the clip restarts instead of stopping at its end.
        player?.setRepeatMode(Player.REPEAT_MODE_ONE)

        player?.addListener(object : Player.Listener {

            override fun onMediaItemTransition(
                mediaItem: MediaItem?,
                reason: Int
            ) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.logDefault(StringDecoder.decode(""))
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> Tag.logDefault(StringDecoder.decode(""))
                    Player.STATE_BUFFERING -> Tag.logDefault(StringDecoder.decode(""))
                    // Reached once prepare has buffered enough to render, so the cover stays
                    // visible until video can actually show.
                    Player.STATE_READY -> {
                        Tag.logDefault(StringDecoder.decode(""))

                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).apply {
                            this.useController = false
                            this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            this.visibility = View.VISIBLE
                            this.player = this@PopularRecommendAdapter.player
                            this@PopularRecommendAdapter.player?.play()
                        }
                        holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage).visibility = View.GONE
                    }
                    Player.STATE_ENDED -> Tag.logDefault(StringDecoder.decode(""))
                }
            }

            override fun onPlayerError(e: PlaybackException) {
                super.onPlayerError(e)
                Tag.logDefault(StringDecoder.decode("") + e.errorCodeName)
            }

        })

        // videoUrl is force-unwrapped here and below, so a bean without a video URL throws a
        // NullPointerException.
        Tag.logDefault(StringDecoder.decode("") + bean.videoUrl!!)
        val mediaItem = MediaItem.fromUri(bean.videoUrl!!)
        player?.setMediaItem(mediaItem)
        player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        val isNewUser = WallPaperModuleHelper.isNewUser()
        Log.d(logTag, StringDecoder.decode("") + isNewUser)
        // Video is muted (volume 0) for new users and at full volume (1) otherwise.
        if (isNewUser) {
            player?.setVolume(0f)
        } else {
            player?.setVolume(1f)
        }
        // Loading starts here; attaching the view and calling play happen later in the READY
        // branch of the listener.
        player?.prepare()

    }

    fun releasePlayer() {
        // After release the field is set to null, so repeated calls do nothing instead of touching
        // a released player.
        player?.pause()
        player?.release()
        player = null
    }

    /**
     * Runs on every bind, so each time a row is bound while scrolling, a fresh player replaces the
     * old one.
     */
    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {

        //设置多少设置
        holder.itemView.findViewById<TextView>(R.id.setUpSum).text = "${bean.likeNumStr}${StringDecoder.decode("")}"
        //加载封面
        Glide.with(context)
            .load(bean.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage))
        //设置视频

        startVideoPlayback(holder, bean)

        Tag.logDefault(StringDecoder.decode("") + holder.itemId)

    }

}
