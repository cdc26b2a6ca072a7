/*
 * Binds each page of a dynamic wallpaper detail pager. A page gets a cover image loaded with
 * Glide, a StyledPlayerView set to zoom with no controls, and a floating panel whose shown or
 * hidden state is kept in the itemView tag. Every bound holder and its item are stored in
 * dataHolder's holder map under the holder's layout position. onPageSelected reads that entry back
 * for the selected page. Applying a wallpaper goes through a permission request only when
 * UserSettingsManager reports that one is required.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide
import unnamed.ItemCache
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallPaperHolder

class NatureDetail4DynamicAdapter @JvmOverloads constructor(
    activity: AppCompatActivity, classifyId: String?, var dataHolder: ItemCache
) : BaseDetailAdapter(activity, 0, classifyId, R.layout.layout_wallpaper_detail_4_dynamic_nature) {


    override fun convertItem(holder: BaseViewHolder, item: WallPaperBean) {

        bindContent(holder, item)
        bindClickListeners(holder, item)
        // Each rebind at a position replaces the map entry, so the map keeps the latest holder and
        // item for every bound position.
        dataHolder.getHolderMap()[holder.layoutPosition] = WallPaperHolder(holder, item)
    }

    /**
     * 核心数据与状态绑定
     */
    private fun bindContent(holder: BaseViewHolder, item: WallPaperBean) {
        // 注意：这里会把 itemView 的 tag 设为 true (状态：浮层显示)
        showFloatView(holder, item)
        onUnbind(holder, item)

        // 播放器基础设置
        holder.itemView.findViewById<StyledPlayerView>(com.dalritro.pipi.wallpaper.R.id.surfaceView).apply {
            // Zoom mode crops the video to fill the page, and turning the controller off leaves
            // taps free to reach flRoot.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            this.useController = false
        }

        // 展示兜底封面
        holder.itemView.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivDetail).apply {
            // The cover is made visible again on every bind, so a recycled holder does not carry
            // over a hidden cover.
            visibility = View.VISIBLE
            Glide.with(activity).load(item.wallpaperImg).into(this)
        }
    }

    /**
     * 交互点击事件分发
     */
    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.findViewById<LinearLayout>(com.dalritro.pipi.wallpaper.R.id.setWallpaper)
            .setOnClickListener {
                // Without a required permission, the wallpaper is applied at once; otherwise it is
                // applied only after the read/write request is granted, and a denial shows a
                // toast.
                if (!UserSettingsManager.isPermissionRequired()) {
                    onApplyWallpaperClick(holder, item)
                    return@setOnClickListener
                }
                PermissionHelper.requestPermission4RW(activity, object : PermissionHelper.PermissionCallback {
                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }

                    override fun onGranted() {
                        onApplyWallpaperClick(holder, item)
                    }
                })
            }
        // 点击根布局切换浮层显示状态
        holder.itemView.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flRoot)
            .setOnClickListener {
                // Comparing with true treats a missing tag as hidden, so the tap shows the panel;
                // after bindContent the tag starts as true, so the first tap hides it.
                if (holder.itemView.tag == true) {
                    hideFloatView(holder, item)
                } else {
                    showFloatView(holder, item)
                }
            }
        holder.itemView.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvApplySkin)
            .setOnClickListener {
                openDecorateDetail(holder, item)
            }
    }

    private fun onUnbind(holder: BaseViewHolder, item: WallPaperBean) {
    }

    private fun hideFloatView(holder: BaseViewHolder, item: WallPaperBean) {
        // 标记当前为“浮层隐藏”状态
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(com.dalritro.pipi.wallpaper.R.id.clFloat).visibility =
            View.GONE
    }

    private fun showFloatView(holder: BaseViewHolder, item: WallPaperBean) {
        // 标记当前为“浮层显示”状态
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(com.dalritro.pipi.wallpaper.R.id.clFloat).visibility =
            View.VISIBLE
    }

    override fun onPageSelected(position: Int) {
        // Any exception from the map lookup becomes null, and a position with no stored holder
        // ends the call before onUnbind is reached.
        val wallHolder = try {
            dataHolder.getHolderMap()[position]
        } catch (e: Exception) {
            null
        } ?: return
        onUnbind(wallHolder.viewHolder, wallHolder.wallPaper)
    }

}
