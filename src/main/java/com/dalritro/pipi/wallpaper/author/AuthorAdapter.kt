/*
 * Binds each wallpaper item into a grid cell. It paints the preview ImageView with a placeholder
 * background picked from the cell's layout position, then has Glide load the item's resized image
 * into that same view. Load-more behaviour comes from the LoadMoreModule interface and is
 * configured by the owning fragment.
 */
package com.dalritro.pipi.wallpaper.author

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder

/**
 * 类描述：作者作品列表Adapter
 */
class AuthorAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list), LoadMoreModule {
    
    /**
     * 根据位置获取预览图占位颜色
     *
     * @param position 位置索引
     * @return 占位颜色
     */
    private fun getPlaceholderColor(position: Int): Int {
        // The position cycles through four cases, so position 5 gives 1. The else branch is
        // reached only for a negative position, because Kotlin's % keeps the sign.
        return when (position % 4) {
            0 -> Color.parseColor(StringDecoder.emptyString(""))
            1 -> Color.parseColor(StringDecoder.emptyString(""))
            2 -> Color.parseColor(StringDecoder.emptyString(""))
            3 -> Color.parseColor(StringDecoder.emptyString(""))
            else -> Color.parseColor(StringDecoder.emptyString(""))
        }
    }
    
    /**
     * The background is set again on every bind, so a recycled cell never keeps the previous
     * item's placeholder while Glide loads.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // 设置预览图颜色
        holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage).setBackgroundColor(getPlaceholderColor(holder.layoutPosition))
        
        // 加载图片
        Glide.with(context)
            .load(item.reSizeImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage))
    }
}
