/*
 * Binds one static wallpaper per item: each bind starts a Glide bitmap load into ivDetail, shows
 * the set-wallpaper button, wires the two click listeners, and records the holder with its item in
 * the controller's holder map under the holder's layout position. The item view's tag holds a
 * Boolean that mirrors the button's visibility. The show and hide helpers write it, and the root
 * click reads it to toggle. Set-wallpaper taps pass a 1000 ms debounce before reaching
 * onApplyWallpaperClick.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import unnamed.CustomTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.VideoDetailController
import unnamed.WallPaperHolder

/**
 * <p>静态壁纸加载Adapter。</p>
 *
 */
class Detail4StaticMakeAdapter(activity: AppCompatActivity, from: String?, cache: VideoDetailController) :
    BaseDetailAdapter(activity, 1, from, R.layout.layout_wallpaper_detail_4_static_make) {

    /**
     * Receives one entry per bind in convert, through getHolderMap, keyed by layout position.
     */
    var cache: VideoDetailController = cache;

    /**
     * 显示设置壁纸按钮
     */
    private fun showSetWallpaperButton(holder: BaseViewHolder, item: WallPaperBean) {
        // A tag of true marks the button as shown, so the next root click hides it.
        holder.itemView.tag = true
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).visibility = View.VISIBLE
    }

    /**
     * 隐藏设置壁纸按钮
     */
    private fun hideSetWallpaperButton(holder: BaseViewHolder, item: WallPaperBean) {
        // False here makes the next root click show the button again.
        holder.itemView.tag = false
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).visibility = View.GONE
    }

    /**
     * <p>点击设置壁纸。</p>
     *
     */
    private fun onSetWallpaperClick(
        adapter: Detail4StaticMakeAdapter, holder: BaseViewHolder, item: WallPaperBean, v: View
    ) {
        // A tap on this view within 1000 ms of the last accepted one returns early, so a double
        // tap starts only one apply.
        if (!DebouncingUtils.isValid(v, 1000)) {
            return
        }
        adapter.onApplyWallpaperClick(holder, item)
    }

    /**
     * <p>点击根布局切换按钮的显示与隐藏。</p>
     *
     */
    private fun onRootClick(
        holder: BaseViewHolder, adapter: Detail4StaticMakeAdapter, item: WallPaperBean, v: View
    ) {
        // The test is against true, so a tag that is null or false falls to the else branch and
        // shows the button.
        if (holder.itemView.tag == true) {
            adapter.hideSetWallpaperButton(holder, item)
        } else {
            adapter.showSetWallpaperButton(holder, item)
        }
    }

    /**
     * <p>加载静态壁纸。</p>
     *
     */
    private fun loadStaticImage(holder: BaseViewHolder, item: WallPaperBean) {
        // Each bind first resets the button to shown, so a recycled holder that was hidden starts
        // visible.
        showSetWallpaperButton(holder, item)

        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // The load uses a custom target instead of loading straight into the view, so the callback
        // can set the bitmap and then pass the same view and item to loadFirstImage.
        Glide.with(context).asBitmap()
            .load(item.wallpaperImg)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    // 加载resource
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(resource)
                    (this@Detail4StaticMakeAdapter as BaseDetailAdapter).loadFirstImage(holder.itemView.findViewById<ImageView>(R.id.ivDetail), item)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * <p>给视图绑定点击事件。</p>
     *
     */
    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        var adapter = this;
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener{
            onSetWallpaperClick(adapter, holder, item, it)
        }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            onRootClick(holder, adapter, item, it)
        }
    }

    /**
     * Loading runs before the listeners are bound, and the cache entry uses holder.layoutPosition
     * as read at bind time.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // 加载图片
        loadStaticImage(holder, item)
        // 点击事件
        bindClickListeners(holder = holder, item = item)

        // 装入缓存
        cache.getHolderMap().put(holder.layoutPosition, WallPaperHolder(viewHolder = holder, wallPaper = item))
    }
}
