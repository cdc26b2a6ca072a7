/*
 * Builds the hot-topics list, where each TagGroupBean row is either a topic group (type 0) or an
 * ad slot (type 1). A topic group has a title, a nested horizontal HotItemListAdapter of its
 * wallpapers and a "more" button. An ad slot is filled through AdPresenter using the activity
 * passed in. A tap on a wallpaper cell records an event and opens the detail screen with the
 * group's wallpapers. A tap on a "more" cell or tvMore opens WallPaperListByTagActivity with the
 * group's id and name.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdContainer
import unnamed.AdPresenter
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.EventTracker
import unnamed.PreviewParams
import unnamed.StringDecoder

class HotSubjectAdapter(var activity: Activity) : BaseMultiItemQuickAdapter<TagGroupBean, BaseViewHolder>(), LoadMoreModule {

    init {
        addItemType(0, R.layout.item_hot_tag_list)
        addItemType(1, R.layout.item_hot_tag_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, item: TagGroupBean) {
        // Dispatches on the bean's itemType, which must be one of the two types registered in init
        // so the holder has the views each binder looks up.
        when (item.itemType) {
            0 -> bindTagGroup(holder, item)
            1 -> bindAdItem(holder, item)
        }


    }

    private fun bindAdItem(holder: BaseViewHolder, item: TagGroupBean) {
        // Clears the container first, because a recycled ad row may still hold the view of an ad
        // loaded for another row. A new AdPresenter is built and loaded on every bind.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd)
            .removeAllViews()

        AdPresenter.AdPresenterBuilder(AdTag.AD_33017)
            .withForceShow()
            .withAdContainer(AdContainer().apply {
                bindView(holder.itemView.findViewById<FrameLayout>(R.id.flAd))
            }).build()
            .loadAd(activity)
    }

    private fun setItemBackground(view: View, layoutPosition: Int) {

        // Cycles three backgrounds by position: positions 0 and 3 use the first, 1 and 4 the
        // second, and 2 and 5 the third.
        when (layoutPosition % 3) {

            0 -> view.setBackgroundResource(R.drawable.bg_item_hot_subject_list)
            1 -> view.setBackgroundResource(R.drawable.bg_item_hot_subject_list_1)
            else -> view.setBackgroundResource(R.drawable.bg_item_hot_subject_list_2)
        }
    }

    private fun bindTagGroup(holder: BaseViewHolder, item: TagGroupBean) {
        val rootView = holder.itemView.rootView
        setItemBackground(rootView, holder.layoutPosition)

        holder.itemView.findViewById<TextView>(R.id.tvTagTitle).text = item.name
        val list = item.list
        // A new layout manager and HotItemListAdapter are created on every bind, so the nested
        // list keeps no state across recycling.
        holder.itemView.findViewById<RecyclerView>(R.id.rcvTagList).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = HotItemListAdapter()
        holder.itemView.findViewById<RecyclerView>(R.id.rcvTagList).adapter = adapter
        adapter.setList(list)
        // Inside this listener, adapter and position refer to the nested list, while item is the
        // group captured from this bind.
        adapter.setOnItemClickListener { adapter, view, position ->
            onSubjectItemClick(this@HotSubjectAdapter, item, adapter, view, position)
        }
        holder.itemView.findViewById<TextView>(R.id.tvMore).setOnClickListener {
            onMoreClick(this@HotSubjectAdapter, item, it)
        }
    }

    private fun onSubjectItemClick(
        adapter: HotSubjectAdapter,
        item: TagGroupBean,
        origin: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast holds because origin is the nested HotItemListAdapter, whose data are
        // WallPaperBeans.
        val data = origin.data as MutableList<WallPaperBean>
        val bean = data[position]
        // Branches on the same itemType values that HotItemListAdapter registers: 0 for a
        // wallpaper cell and 4 for a "more" cell. Any other type does nothing.
        if (bean.itemType == 0) {
            EventTracker.trackEvent(StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                ))
            val previewParams = createPreviewParams(data, position)
            DetailPresenter.openDetail(
                context, previewParams, pageTag = PageTag.SUBJECT
            )
        } else if (bean.itemType == 4) {
            EventTracker.trackEvent(StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    item.name.toString()
                ))
            openTagList(item)
        }
    }

    private fun createPreviewParams(
        data: MutableList<WallPaperBean>,
        position: Int
    ): PreviewParams {
        // Keeps only wallpapers whose type is 0 and finds the tapped one among them by id, so the
        // detail start index ignores the other cells. Example: for data [A, B, more], where the
        // "more" cell's type is not 0, a tap on B at position 1 gives realDatas [A, B] and index
        // 1. If no id matches, index stays 0; if several ids match, the last match wins.
        val realBean = data[position]
        val realDatas = ArrayList<WallPaperBean>()
        data.forEach {
            if (it.type == 0) {
                realDatas.add(it)
            }
        }
        var index = 0
        realDatas.forEachIndexed { tIndex, wallPaperBean ->
            if (wallPaperBean.id == realBean.id) {
                index = tIndex
            }
        }
        return PreviewParams(realDatas, index)
    }

    private fun onMoreClick(
        adapter: HotSubjectAdapter,
        item: TagGroupBean,
        view: View
    ) {
        adapter.openTagList(item)
    }

    private fun openTagList(item: TagGroupBean?) {
        // A null group opens nothing. Otherwise the group's id and name go into two extras whose
        // keys come from StringDecoder, and the screen starts from the adapter's context.
        if (item != null) {
            val intent = Intent(context, WallPaperListByTagActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), item.id)
            intent.putExtra(StringDecoder.decode(""), item.name)
            context.startActivity(intent)
        }
    }


}
