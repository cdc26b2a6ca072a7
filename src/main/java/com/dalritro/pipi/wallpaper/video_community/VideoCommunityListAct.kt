/*
 * Shows community videos in a two-column grid that loads one page at a time. Pull-to-refresh goes
 * back to page one, and the adapter's load-more callback fetches the next page. postData asks
 * VideoCommunityPresenter for the current page. applyPageData replaces the list on page one and
 * appends on later pages. It moves page forward only when a full page arrives. A tap opens
 * VideoCommunityDetailAct with a copy of every loaded item, and several user actions send
 * EventTracker events.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataEventHelper
import kotlinx.android.synthetic.main.activity_video_community_list.*
import unnamed.EventTracker
import unnamed.StringDecoder

class VideoCommunityListAct : BaseActivity() {

    companion object Navigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoCommunityListAct::class.java))
        }
    }


    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh and is incremented only
     * after a full page arrives.
     */
    var page = 1
    /**
     * Used both as the request size and as the threshold that decides whether more pages may
     * exist.
     */
    var pageSize = 10
    var adapter = VideoCommunityListAdapter()
    var listDataHelper = ListDataEventHelper()

    override fun initData() {
        super.initData()
        
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_community_list
    }

    override fun initViews() {
        super.initViews()
        srlVideoCommunity.setRefreshHeader(ClassicsHeader(this))
        rcvList.layoutManager = GridLayoutManager(this, 2)
        rcvList.adapter = adapter
        // postData reads page when it runs, so load-more requests whatever page currently holds.
        adapter.loadMoreModule.setOnLoadMoreListener {
            postData()
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun initEvent() {
        super.initEvent()
        imgBack.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            finish()
        }
        srlVideoCommunity.setOnRefreshListener {
            resetToFirstPage()
        }
        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                }
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            // 获取所有数据（包括刚加载的）
            val allList = ArrayList(adapter.data)
            // A stale position that falls beyond the copied list skips the event rather than
            // indexing out of range.
            if (position < allList.size) {
                val clickedBean = allList[position]
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        clickedBean.videoId ?: ""
                    )
                )
            }
            // The detail screen gets the tapped position and the full copied list, so it can reach
            // every loaded item.
            VideoCommunityDetailAct.start(this, VideoCommunityDetailAct.DataBean(position, allList))
        }
        // Each bean that listDataHelper hands back is forwarded to trackBeanClick with its beanId.
        listDataHelper.bind(adapter) { bean ->
            trackBeanClick(bean.beanId)
        }
    }

    override fun postData() {
        super.postData()
        // The callback sends a null result to onRetry and anything else to applyPageData.
        VideoCommunityPresenter.loadVideoList(page, pageSize) { data ->
            if (data == null) {
                // On null, page, the list and the refresh indicator are all left unchanged.
                onRetry()
            } else {
                applyPageData(data)
            }
        }
    }

    // 加载失败时不做处理
    private fun onRetry() {
        
    }

    private fun applyPageData(data: ArrayList<VideoCommunityBean>) {
        if (page == 1) {
            // 刷新时完成刷新状态
            srlVideoCommunity?.finishRefresh()
            adapter.setNewInstance(data)
            // Scanning is posted 100 ms after setNewInstance so that it runs after the view has
            // taken the new data.
            rcvList?.postDelayed({
                listDataHelper.scanVisibleItems()
            }, 100)
        } else {
            // 加载更多时追加数据
            adapter.addData(data)
        }
        // Example with pageSize 10: a result of 10 items marks load-more complete and moves page
        // from 2 to 3. A result of 7 items ends load-more, and page stays 2.
        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 统一的页码重置函数
     * - 清空已看过事件集合
     * - 重置页面到第一页
     * - 重新加载数据
     */
    private fun resetToFirstPage() {
        // postData reads page, so page must be set to 1 before the call. That way page 1 is
        // requested and applyPageData replaces the list instead of appending.
        listDataHelper.clearSeenIds()
        page = 1
        postData()
    }

    fun trackBeanClick(bean: String) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                bean
            )
        )
    }


}
