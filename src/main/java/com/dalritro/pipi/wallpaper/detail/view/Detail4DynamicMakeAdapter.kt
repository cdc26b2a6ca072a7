/*
 * Binds each wallpaper page of a detail pager for this layout. It loads the wallpaper image with
 * Glide into ivDetail, sets the player view to zoom with no controller, and wires the decorate,
 * charge, apply and root taps to actions from the base adapter. Each bound ViewHolder is stored
 * with its bean in the controller's holder map under its layout position, and onPageSelected reads
 * it back from there. The item view's tag holds a Boolean that mirrors whether the clFloat overlay
 * is shown, and a tap on flRoot flips both.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.bumptech.glide.Glide
import unnamed.VideoDetailController
import unnamed.WallPaperHolder

class Detail4DynamicMakeAdapter(
    owner: AppCompatActivity,
    albumId: String?,
    cache: VideoDetailController
) : BaseDetailAdapter(owner, 0, albumId, R.layout.layout_wallpaper_detail_4_dynamic_make) {

    /**
     * Shared controller whose holder map links layout positions to bound holders; bindItem writes
     * to it and onPageSelected reads from it.
     */
    var cache: VideoDetailController

    init {
        this.cache = cache
    }

    /**
     * The tag is set to true together with showing clFloat so the flRoot toggle knows the overlay
     * is visible; item is not used.
     */
    private fun showFloatView(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    private fun hideFloatView(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    /**
     * Content and listeners are bound before the holder is recorded, so the map entry for this
     * layout position points at a fully set-up view.
     */
    override fun bindItem(holder: BaseViewHolder, item: WallPaperBean) {
        bindContent(holder, item)
        bindClickListeners(holder, item)
        cache.getHolderMap().put(
            holder.layoutPosition,
            WallPaperHolder(holder, item)
        )
    }

    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clDecorate)
            .setOnClickListener { decorate ->
                openDecorateDetail(holder, item)
            }
        holder.itemView.findViewById<ConstraintLayout>(R.id.clCharge)
            .setOnClickListener { charge ->
                onSetWallpaperClick(holder, item)
            }
        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper)
            .setOnClickListener { wallpaper ->
                onApplyWallpaperClick(holder, item)
            }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot)
            .setOnClickListener { root ->
                if (holder.itemView.tag == true) {
                    hideFloatView(holder, item)
                } else {
                    showFloatView(holder, item)
                }
            }


    }

    private fun bindContent(holder: BaseViewHolder, item: WallPaperBean) {
        // Every bind starts with the overlay shown and the tag set to true, so a recycled view
        // does not keep the hidden state of its previous item.
        showFloatView(holder, item)
        bindPlaceholder(holder, item)
        // RESIZE_MODE_ZOOM fills the whole view and crops the video to keep its aspect ratio.
        holder.itemView
            .findViewById<StyledPlayerView>(R.id.surfaceView)
            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        //隐藏控制器
        holder.itemView
            .findViewById<StyledPlayerView>(R.id.surfaceView)
            .useController = false

        holder.itemView
            .findViewById<ImageView>(R.id.ivDetail)
            .visibility = View.VISIBLE
        // The image comes from the bean's wallpaperImg and is shown in the same ivDetail view that
        // was just made visible.
        Glide.with(context)
            .load(item.wallpaperImg)
            .into(holder.itemView.findViewById(R.id.ivDetail))

    }

    private fun bindPlaceholder(holder: BaseViewHolder, item: WallPaperBean) {
    }

    override fun onPageSelected(position: Int) {
        try {
            // The !! throws when nothing was cached for this position, and the empty catch
            // swallows it, so selecting a page that was never bound does nothing.
            val holderItem = cache.getHolderMap()[position]!!
            bindPlaceholder(holderItem.viewHolder, holderItem.wallPaper)
        } catch (e: Exception) {
        }

    }

}
