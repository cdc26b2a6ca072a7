/*
 * Binds static wallpaper pages in the detail list. Each bind shows the floating panel, fills in
 * the collect state and name, sets the player view to zoom with no playback controls, and loads
 * the image with Glide before calling loadFirstImage. The set, download and collect taps are
 * debounced at 1000 ms and passed to base-class callbacks, while a tap on the root toggles the
 * panel. The item view's tag holds the panel state and must stay in step with clFloat's
 * visibility. After binding, each position is stored in the controller's holder map.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.BitmapTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.VideoDetailController
import unnamed.WallPaperHolder

/**
 * 静态壁纸详情 Adapter
 */
class FingerTipDetail4StaticAdapter(
    activity: AppCompatActivity,
    mSceneType: String?,
    controller: VideoDetailController
) : BaseDetailAdapter(
    activity, 1, mSceneType, R.layout.fingertip_layout_wallpaper_detail_4_static
) {

    /**
     * Shared controller. convert writes one WallPaperHolder per layout position into its holder
     * map.
     */
    var dataHolder: VideoDetailController = controller

    override fun convert(helper: BaseViewHolder, item: WallPaperBean) {
        // 构建 UI
        bindMedia(helper, item)
        // 设置监听
        setupClickListeners(helper, item)
        // Keyed by layoutPosition, so binding the same position again replaces the older holder
        // and bean.
        dataHolder.getHolderMap()[helper.layoutPosition] = WallPaperHolder(helper, item)
    }

    /**
     * 构建 UI
     */
    private fun bindMedia(holder: BaseViewHolder, bean: WallPaperBean) {
        // Every bind resets the panel to visible with tag true, so a recycled view never keeps the
        // hidden state of its previous item.
        showFloatPanel(holder, bean)
        bindCollect(holder, bean)
        // Zoom fills the view by cropping instead of adding bars.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        // ivDetail is made visible before the bitmap arrives.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // Glide decodes the image as a Bitmap and delivers it later through onResourceReady.
        Glide.with(context).asBitmap().load(bean.wallpaperImg)
            .into(object : BitmapTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(resource)
                    // The bitmap is set first, then loadFirstImage gets the same ImageView and
                    // bean.
                    loadFirstImage(holder.itemView.findViewById<ImageView>(R.id.ivDetail), bean)
                }

                // Nothing is done here, so ivDetail keeps the bitmap it was last given.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * 设置收藏 UI 状态
     */
    private fun bindCollect(holder: BaseViewHolder, bean: WallPaperBean) {
        setCollectIcon(holder.itemView.findViewById(R.id.ivCollect), bean.collectStatus)
        setCollectCountText(holder.itemView.findViewById(R.id.tvCollect), bean.collectNum)
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = bean.wallpaperName
    }

    /**
     * 显示浮层
     */
    private fun showFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        // tag true means the panel is shown. The flRoot click reads it to choose whether to hide
        // or show.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    /**
     * 隐藏浮层
     */
    private fun hideFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        // Reset together with the visibility, so the next root tap shows the panel again.
        holder.itemView.tag = false
    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        // 设置壁纸
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener { view ->
            if (!DebouncingUtils.isValid(view, 1000)) return@setOnClickListener
            // DebouncingUtils.isValid returns false for a second tap on the same view within 1000
            // ms, and that tap is dropped.
            onApplyWallpaperClick(holder, bean)
        }

        // 下载按钮
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
            // The download view is looked up again only to serve as the debounce key; it is the
            // view this listener sits on.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivDownload), 1000)) return@setOnClickListener
            onSetWallpaperActionClick(holder, bean)
        }

        // 点击切换浮层显示
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            // The comparison is with true, so a null or non-Boolean tag counts as hidden and the
            // panel is shown.
            if (holder.itemView.tag == true) {
                hideFloatPanel(holder, bean)
            } else {
                showFloatPanel(holder, bean)
            }
        }

        // 收藏
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            // Collect taps are debounced per view, like the other buttons, before the bean goes to
            // onCollectClick.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000)) return@setOnClickListener
            onCollectClick(bean)
        }
    }

    /**
     * This adapter takes no action when a page is selected.
     */
    override fun onPageSelected(position: Int) {

    }

}
