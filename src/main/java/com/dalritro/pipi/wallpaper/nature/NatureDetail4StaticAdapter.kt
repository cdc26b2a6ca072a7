/*
 * Binds each static nature wallpaper page. Glide loads the image into ivDetail, the floating panel
 * is shown, and click handlers are set for applying the wallpaper and for toggling the panel. Each
 * bound holder and bean pair is stored in the ItemCache holder map by layout position, so
 * onPageSelected can find it again and pass it to reset. The panel's shown state lives in
 * itemView.tag as a Boolean: show and hide write it, and the toggle reads it. The companion
 * functions take the adapter as an argument and call back into its members.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CacheItem2
import unnamed.CustomTarget
import com.bumptech.glide.Glide
import unnamed.ItemCache
import com.bumptech.glide.request.transition.Transition

/**
 * type : 1   静态大自然
 * detail 静态
 */
class NatureDetail4StaticAdapter(
    activity: AppCompatActivity, key: String?, private var itemCache: ItemCache
) : BaseDetailAdapter(activity, 1, key, R.layout.layout_wallpaper_detail_4_static_nature) {

    override fun bindItem(holder: BaseViewHolder, bean: WallPaperBean) {
        bindMedia(holder, bean)
        bindClickListeners(holder, bean)

        // The key is holder.layoutPosition, which is the same position number that onPageSelected
        // later looks up.
        itemCache.getHolderMap()
            .put(holder.layoutPosition, CacheItem2(holder, bean))
    }

    /**
     * Replacing the cache drops the link to pairs stored in the old one, so onPageSelected finds
     * only pages bound after the swap.
     */
    fun setItemCache(itemCache: ItemCache) {
        this.itemCache = itemCache
    }

    fun getItemCache(): ItemCache {
        return itemCache
    }

    override fun onPageSelected(position: Int) {
        try {
            // If the lookup or the cast throws, the exception is swallowed and the selection is
            // ignored.
            val lh = itemCache.getHolderMap()[position] as CacheItem2
            reset(lh.viewHolder, lh.wallPaper)
        } catch (e: Exception) {
        }
    }


    private fun bindMedia(holder: BaseViewHolder, bean: WallPaperBean) {

        // Every bind starts with the panel visible and the tag set to true, so the first tap on
        // flRoot hides it.
        showFloatPanel(holder, bean)
        reset(holder, bean)
        // The zoom mode fills the player view and crops any overflow, and the controller is
        // hidden.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // The image is loaded as a Bitmap into a custom target. When it is ready, it is set on
        // ivDetail and that view is passed to loadFirstImage through onBitmapLoaded.
        Glide.with(context).asBitmap().load(bean.wallpaperImg).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap?>?
            ) {
                holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(resource)
                val it = holder.itemView.findViewById<ImageView>(R.id.ivDetail)
                onBitmapLoaded(this@NatureDetail4StaticAdapter,it,bean)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })

    }

    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {

        holder.itemView.findViewById<LinearLayout>(R.id.setWallpaper)
            .setOnClickListener { onSetWallpaperClick(this@NatureDetail4StaticAdapter,holder,bean,it) }
        // 点击切换浮层的显示与隐藏
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            toggleFloatPanel(holder,this@NatureDetail4StaticAdapter,bean,it)
        }
    }

    private fun showFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        // The tag records that the panel is visible, and toggleFloatPanel reads it.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    private fun hideFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        holder.itemView.tag = false
    }

    private fun reset(holder: BaseViewHolder, bean: WallPaperBean) {
    }


    companion object {
        fun onBitmapLoaded(adapter: NatureDetail4StaticAdapter,it: ImageView,bean: WallPaperBean) {
            adapter.loadFirstImage(it, bean)
        }
        private fun toggleFloatPanel(
            holder: BaseViewHolder, adapter: NatureDetail4StaticAdapter,
            bean: WallPaperBean, it: View,
        ) {
            // Only a tag equal to true counts as shown. A null or false tag leads to
            // showFloatPanel.
            val isShow = holder.itemView.tag == true
            return if (isShow) {
                adapter.hideFloatPanel(holder, bean)
            } else {
                adapter.showFloatPanel(holder, bean)
            }
        }
        private fun onSetWallpaperClick(
            adapter: NatureDetail4StaticAdapter,
            holder: BaseViewHolder,
            bean: WallPaperBean, it: View
        ) {
            // The wallpaper is applied only for taps that pass the 1000 ms debounce check on this
            // view. For example, a second tap 400 ms after the first returns early.
            if (!DebouncingUtils.isValid(it, 1000)) {
                return
            }

            return adapter.onApplyWallpaperClick(holder, bean)
        }
    }
}
