/*
 * Lists day entries in two layouts: type 0 for an ordinary day and type 1 for the current day,
 * which the activity assigns to the first item. Each row fills a nested RecyclerView with a new
 * RecommendDetailedAdapter holding that day's wallpapers. Tapping a wallpaper records an event,
 * opens the detail preview with the day's full list and the tapped index, and reports usage.
 * Implementing LoadMoreModule gives the adapter the loadMoreModule that the activity uses for
 * paging.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendDetailsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.EventTracker
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import unnamed.PreviewParams
import unnamed.StringDecoder

class RecommendTimeAdapter : BaseMultiItemQuickAdapter<DayRecommendDetailsBean, BaseViewHolder>(),
    LoadMoreModule {
    init {
        // The keys here must match the type values that convert switches on and that the activity
        // sets.
        addItemType(0, R.layout.item_day_recommend_day_list)
        addItemType(1, R.layout.item_day_recommend_day_list_cur)
    }

    private fun bindDayItem(holder: BaseViewHolder, item: DayRecommendDetailsBean) {
        holder.itemView.findViewById<TextView>(R.id.tvDD).text = item.ddStr
        // Joins year and month with a dot, while the day number goes in its own view.
        holder.itemView.findViewById<TextView>(R.id.tvYYMM).text = "${item.yyyyStr}.${item.mmStr}"
        holder.itemView.findViewById<TextView>(R.id.tvDes).text = item.tagDes
        execList(holder.itemView.findViewById(R.id.recommended_detailed_list), item)
    }

    private fun bindCurrentDayItem(holder: BaseViewHolder, item: DayRecommendDetailsBean) {
        holder.itemView.findViewById<TextView>(R.id.ddCur).text = item.ddStr
        holder.itemView.findViewById<TextView>(R.id.mmCur).text = item.mmStr
        holder.itemView.findViewById<TextView>(R.id.tvDesCur).text = item.tagDes
        execList(holder.itemView.findViewById(R.id.recommended_detailed_list), item)
    }
    /**
     * Each bind creates a new layout manager and adapter, so a recycled row never keeps another
     * day's wallpapers.
     */
    private fun execList(recyclerView: RecyclerView, item: DayRecommendDetailsBean) {
        // The nested list does not scroll on its own inside the outer list
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        recyclerView.apply {
            this.layoutManager = layoutManager
            RecommendDetailedAdapter().also { adapter = it }.apply {
                setList(item.wallpaperList)
                setOnItemClickListener { adapter, _, position ->
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )

                    // The whole day's list is passed with the tapped position, so the preview
                    // starts at the wallpaper that was tapped.
                    val wallPaperList = adapter.data as ArrayList<WallPaperBean>
                    val previewParams = PreviewParams(wallPaperList, position)
                    DetailPresenter.openDetail(
                        context = this@RecommendTimeAdapter.context,
                        params = previewParams,
                        pageTag = PageTag.DAY_RECOMMEND
                    )
                    // Reports usage of the tapped wallpaper by its id.
                    WallPaperModuleHelper.reportWallpaperUsage(4, wallPaperList[position].id)
                }
            }
        }
    }
    /**
     * Types other than 0 or 1 fall through the when and are left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: DayRecommendDetailsBean) {
        when (item.type) {
            0 -> bindDayItem(holder, item)
            1 -> bindCurrentDayItem(holder, item)
        }
    }

    /**
     * Delegates to the library's default load-more module.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {

       return super.addLoadMoreModule(baseQuickAdapter)
    }
}
