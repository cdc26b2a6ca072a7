/*
 * Lists category items, each with a Glide-loaded preview image, and plays one item's video through
 * a single shared ExoPlayer into that item's TextureView. The player is built lazily on first
 * access and loops the current clip muted. When the video size is reported, the player fits the
 * playing item's TextureView to it. playVideoAt swaps both the output surface and the media, and
 * it records playingPosition so the size callback can find the right holder. Binding position 0
 * starts its video automatically, and release() frees the player.
 */
package com.dalritro.pipi.wallpaper.assorted.adapter

import com.google.android.exoplayer2.ExoPlayer
import android.app.Activity
import android.view.TextureView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.bumptech.glide.Glide
import unnamed.LazyFactory
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.exoplayer2.MediaItem
import unnamed.PrefsHolder
import com.google.android.exoplayer2.video.VideoSize

class VideoPreviewAdapter(val activity: Activity) : BaseQuickAdapter<AssortedWallpaperBean, BaseViewHolder>(R.layout.item_assorted_wallpaper_video), LoadMoreModule {

    /**
     * This is the layout position whose holder the size callback resizes; playVideoAt keeps it
     * current.
     */
    private var playingPosition = 0

    private val playerLazy: Lazy<ExoPlayer> = LazyFactory.create {
            ExoPlayer.Builder(context).build().also {
                // Repeat-one loops the single clip, and volume 0 keeps the previews muted.
                it.repeatMode = Player.REPEAT_MODE_ONE
                it.playWhenReady = true
                it.volume = 0f
                it.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // Play is requested again each time the player reaches READY after
                        // buffering.
                        if (playbackState == Player.STATE_READY) {
                            exoPlayer?.play()
                        }
                    }
                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        super.onVideoSizeChanged(videoSize)
                        // If no holder exists at playingPosition, for example after it scrolled
                        // away, the resize is skipped.
                        recyclerView?.findViewHolderForLayoutPosition(playingPosition)?.apply {
                            val surfaceViewH = itemView.findViewById<TextureView>(R.id.surfaceView).measuredHeight.toFloat()
                            val surfaceViewW = itemView.findViewById<TextureView>(R.id.surfaceView).measuredWidth.toFloat()
                            // The TextureView's measured width and height are passed as floats,
                            // together with the video's pixel width and height.
                            PrefsHolder.fitTextureView(itemView.findViewById<TextureView>(R.id.surfaceView),
                                surfaceViewW, surfaceViewH, videoSize.width, videoSize.height)
                        }
                    }
                })
            }
        }
    /**
     * Every read goes through the lazy holder, so the first call to playVideoAt or release builds
     * the player.
     */
    private val exoPlayer: ExoPlayer
        get() = playerLazy.value

    fun playVideoAt(position: Int, viewHolder: BaseViewHolder? = null) {
        // convert passes its holder directly, which covers holders the recyclerView lookup cannot
        // find yet; otherwise a missing holder ends the call with no change.
        val viewHolder = viewHolder ?: recyclerView?.findViewHolderForLayoutPosition(position) ?: return
        // This is set before the media loads, so the coming size callback resizes the new item
        // rather than the old one.
        playingPosition = position
        val videoUrl = data[position].videoUrl
        val mediaItem = MediaItem.Builder()
            .setUri(videoUrl)
            .setMediaId(position.toString())
            .build()
        // Pointing the player at this item's TextureView moves its output away from the previously
        // playing item's view.
        exoPlayer.setVideoTextureView(viewHolder.itemView.findViewById<TextureView>(R.id.surfaceView))
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    override fun convert(holder: BaseViewHolder, item: AssortedWallpaperBean) {
        Glide.with(context).load(item.imgUrl).into(holder.itemView.findViewById<ImageView>(R.id.surfaceImageView))
        // Only position 0 starts playing on bind; every other position plays only through an
        // explicit playVideoAt call.
        if (holder.layoutPosition == 0) playVideoAt(0, holder)
    }

    /**
     * A released ExoPlayer cannot be reused, and the lazy holder keeps returning this same
     * instance.
     */
    fun release() {
        exoPlayer?.release()
    }
}
