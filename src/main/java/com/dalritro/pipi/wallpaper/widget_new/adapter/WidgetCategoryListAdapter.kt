/*
 * Item views come from per-type layouts: the view type is the layout id chosen for each item, and
 * the holder is inflated straight from it. Ad items get their own layout but no binding.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.bumptech.glide.Glide

/**
 * 小组件目录列表：按小组件的种类与尺寸选条目布局（广告位、耳机、灵动岛、大/中/小），显示缩略图与名称。
 */
class WidgetCategoryListAdapter : BaseQuickAdapter<WidgetInfoBean, BaseViewHolder>(0) {

    /**
     * The checks run in order, so an ad, AirPods or island item keeps its layout whatever its
     * size. For example, 4 x 4 or 3 x 6 uses the large layout, 4 x 2 the medium one, and 2 x 2
     * falls through to the small one.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            item.isAdItem() -> R.layout.item_ad_widget_list
            item.isAirpods() -> R.layout.item_airpods_widget_list
            item.isDesktopIsland() -> R.layout.item_desktop_island_widget_list
            (item.wide == 4 && item.height == 4) || (item.wide == 3 && item.height == 6) -> R.layout.item_max_widget_list
            item.wide == 4 && item.height == 2 -> R.layout.item_mid_widget_list
            else -> R.layout.item_min_widget_list
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType 即布局资源 id
        return createBaseViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: WidgetInfoBean) {
        if (item.isAdItem()) return
        holder.getViewOrNull<TextView>(R.id.tvName)?.text = item.widgetName ?: ""
        holder.getViewOrNull<ImageView>(R.id.imgCover)?.let {
            Glide.with(context).load(item.widgetThumbUrl ?: "").into(it)
        }
    }
}
