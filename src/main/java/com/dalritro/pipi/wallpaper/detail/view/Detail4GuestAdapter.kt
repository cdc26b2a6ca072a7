/*
 * Binds each page of the guest-mode wallpaper detail pager. It shows the wallpaper image through
 * Glide, sets the player view to zoom without controls, and stores each holder with its bean in
 * the controller's holder map by layout position. The item view's tag mirrors whether the group of
 * controls is visible, and tapping flRoot flips both. An apply request is sent to
 * UserSettingsManager.restartToLauncher.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VideoDetailController
import unnamed.WallPaperHolder

//游客模式
class Detail4GuestAdapter(
    owner: AppCompatActivity,
    cache: VideoDetailController
) : BaseDetailAdapter(owner, 0, StringDecoder.decode(""), R.layout.layout_wallpaper_detail_4_guest) {

    /**
     * Controller passed in at construction; its holder map receives an entry for every bound page.
     */
    var cache: VideoDetailController = cache

    /**
     * A constraint Group applies its visibility to every view it references, so one call shows all
     * the guest controls; the tag records that they are shown.
     */
    private fun showGroup(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.findViewById<Group>(R.id.group).visibility = View.VISIBLE
    }

    private fun hideGroup(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = false
        holder.itemView.findViewById<Group>(R.id.group).visibility = View.GONE
    }

    override fun bindItem(holder: BaseViewHolder, item: WallPaperBean) {
        bindContent(holder, item)
        bindClickListeners(holder, item)
        // The entry is recorded after binding, keyed by layout position, so the cached holder
        // already has its content and listeners.
        cache.getHolderMap().put(
            holder.getLayoutPosition(),
            WallPaperHolder(holder, item)
        )
    }

    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
            .setOnClickListener { wallpaper ->
                onApplyWallpaperClick(holder, item)
            }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot)
            .setOnClickListener {
                // A null or non-Boolean tag fails the true check and is treated as hidden, so such
                // a tap shows the group.
                if (holder.itemView.tag == true) {
                    hideGroup(holder, item)
                } else {
                    showGroup(holder, item)
                }
            }
    }

    /**
     * Any apply request restarts to the launcher with the owning activity; holder, item and force
     * are not used.
     */
    override fun onApplyWallpaperClick(holder: BaseViewHolder, item: WallPaperBean, force: Boolean) {
        UserSettingsManager.restartToLauncher(activity)
    }

    private fun bindContent(holder: BaseViewHolder, item: WallPaperBean) {
        // Every bind resets to the shown state, so a recycled view does not keep a group hidden by
        // a previous tap.
        showGroup(holder, item)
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
        Glide.with(context)
            .load(item.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivDetail))
    }

}
