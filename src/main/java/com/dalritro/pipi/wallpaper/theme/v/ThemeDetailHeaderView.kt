/*
 * Runs the header of a theme detail screen: a carousel of preview images that pages one item at a
 * time, a row of position dots below it, and a wallpaper preview. The preview is either a muted,
 * looping video in a TextureView or a static image loaded with Glide. When the carousel stops
 * scrolling, its first fully visible position becomes the dot adapter's selected index. When the
 * video size changes, fitTextureView crops the video to fill the view. The player is freed only
 * through release3, since onDetach does nothing.
 */
package com.dalritro.pipi.wallpaper.theme.v

import android.graphics.Matrix
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.PreImgBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeWallpaperBean
import unnamed.BaseThemeDetailView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize

class ThemeDetailHeaderView(var activity: AppCompatActivity, var rootView: View, var themeBean: ThemeBean) :
    BaseThemeDetailView() {
    /**
     * Built on first access. Repeating all items and playing when ready makes the preview loop on
     * its own. Volume 0 keeps it silent.
     */
    private val exoPlayer by lazy {
        ExoPlayer.Builder(activity).build().apply {
            this.repeatMode = Player.REPEAT_MODE_ALL
            this.playWhenReady = true
            this.volume = 0f  // 静音
        }
    }
    private val adapter by lazy { Adapter() }
    private val indexAdapter by lazy { IndexAdapter() }

    /**
     * A null carousel list leaves both adapters as they were. Both adapters get the same list, so
     * there is one dot per page and their indexes line up.
     */
    override fun fillCarousels() {
        themeBean.carousels?.let {
            adapter.setList(it)
            indexAdapter.setList(it)
        }
    }

    override fun setupViews() {
        exoPlayer.setVideoTextureView(rootView.findViewById<TextureView>(R.id.playerView))
        // Snapping to whole pages means the carousel comes to rest with one item fully on screen.
        // The scroll listener's first-completely-visible lookup depends on that.
        val helper: SnapHelper = PagerSnapHelper()
        helper.attachToRecyclerView(rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList))

        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).adapter = adapter
        adapter.loadMoreModule.preLoadNumber = 3


        rootView.findViewById<RecyclerView>(R.id.rcvIndex).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rcvIndex).adapter = indexAdapter
    }

    override fun setupListeners() {
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is handled, so the dots update once per settle rather than
                // on every frame. If no item is fully visible, the lookup returns -1 and no dot
                // matches. notifyDataSetChanged rebinds every dot so the old highlight is cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val l =
                        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).layoutManager as LinearLayoutManager
                    val p = l.findFirstCompletelyVisibleItemPosition()
                    indexAdapter.apply {
                        this.selectedPosition = p
                        this.notifyDataSetChanged()
                    }
                }
            }
        })
        exoPlayer.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                rootView.findViewById<TextureView>(R.id.playerView)?.let {
                    fitTextureView(
                        it,
                        it.measuredWidth.toFloat(),
                        it.measuredHeight.toFloat(),
                        videoSize.width.toFloat(),
                        videoSize.height.toFloat()
                    )
                }
            }
        })
    }

    override fun onDetach() {

    }

    /**
     * After this the lazy property still holds the released player, so the header must not bind
     * video again.
     */
    fun release3() {
        exoPlayer.release()
    }

    /**
     * 适配 TextureView 的视频感觉
     */
    private fun fitTextureView(
        textureView: TextureView,
        viewWidth: Float,
        viewHeight: Float,
        videoWidth: Float,
        videoHeight: Float,
    ) {
        // By default TextureView stretches the video to the view. postScale(videoW/viewW,
        // videoH/viewH) undoes that stretch. preScale by the larger view-to-video ratio then
        // covers the view, and the translate centres the overflowing axis. Example: a 1080x1920
        // view with 1920x1080 video gives scaleSX 0.5625 and scaleSY 1.778. The video becomes
        // 3413x1920 and is shifted left by 1167. Any exception leaves the earlier transform in
        // place.
        try {
            val matrix = Matrix()

            // 缩放比例
            val scaleX = videoWidth / viewWidth
            val scaleY = videoHeight / viewHeight

            // 以中心点为基准进行缩放
            val scaleSX = viewWidth / videoWidth
            val scaleSY = viewHeight / videoHeight
            matrix.postScale(scaleX, scaleY)
            if (scaleSX < scaleSY) {
                matrix.preScale(scaleSY, scaleSY)
                matrix.postTranslate((viewWidth - (videoWidth * scaleSY)) / 2, 0f)
            } else {
                matrix.preScale(scaleSX, scaleSX)
                matrix.postTranslate(0f, (viewHeight - (videoHeight * scaleSX)) / 2)
            }
            textureView.setTransform(matrix)
            // postInvalidate requests a redraw and may be called from a non-UI thread.
            textureView.postInvalidate()
        } catch (e: Exception) {

        }
    }

    fun bindWallpaper(bean: ThemeWallpaperBean) {
        // wpType 0 selects video; every other value is shown as a static image. setMediaItem
        // replaces the current item, so the new video must be prepared before play.
        if (bean.wpType == 0) {
            rootView.findViewById<TextureView>(R.id.playerView).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.imgStatic).visibility = View.GONE
            // 视频
            val mediaItem: MediaItem = MediaItem.fromUri(bean.wpUrl)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.play()
        } else {
            // Pausing stops the hidden player from running behind the image.
            exoPlayer.pause()
            rootView.findViewById<TextureView>(R.id.playerView).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.imgStatic).visibility = View.VISIBLE
            // 静态图片
            val url = bean.wpUrl
            // Custom wallpapers go to Glide as a parsed Uri; others pass the URL string directly.
            if (bean.isCustom) {
                Glide.with(activity).load(Uri.parse(url)).into(rootView.findViewById<ImageView>(R.id.imgStatic))
            } else {
                Glide.with(activity).load(url).into(rootView.findViewById<ImageView>(R.id.imgStatic))
            }
        }
    }

    /**
     * 图片适配器
     */
    inner class Adapter :
        BaseQuickAdapter<PreImgBean, BaseViewHolder>(R.layout.item_theme_detail_pre_header_list),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, bean: PreImgBean) {
            Glide.with(context).load(bean.url).into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
        }
    }

    /**
     * 轮播位置指示器适配器
     */
    inner class IndexAdapter :
        BaseQuickAdapter<PreImgBean, BaseViewHolder>(R.layout.item_theme_detail_header_index) {
        /**
         * Starts at 0 so the first dot is lit before any scroll.
         */
        var selectedPosition = 0

        override fun convert(holder: BaseViewHolder, bean: PreImgBean) {
            // Layout position matches the carousel page index because both adapters hold the same
            // list.
            val layoutPosition = holder.layoutPosition
            if (selectedPosition == layoutPosition) {
                holder.itemView.findViewById<ImageView>(R.id.imgIndex).setImageResource(R.drawable.bg_ffffff_circle)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.imgIndex).setImageResource(R.drawable.bg_80ffffff_circle)
            }
        }
    }

    init {
        // This block sits after the property declarations, so their lazy delegates already exist
        // when execute() runs during construction.
        execute()
    }

}
