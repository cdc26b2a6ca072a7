/*
 * Shows a paged, pull-to-refresh list of tag groups, each rendered by HotSubjectAdapter. Both
 * pull-to-refresh and the adapter's load-more end in loadData, which asks the presenter for the
 * current page with pageSize. Results come back through the SubjectListView callbacks onDataLoaded
 * and onLoadFailed. These use page to decide whether to replace or append the list, and advance it
 * only after a full page. The shared page field therefore must not change between a request and
 * its reply.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.LoadMoreListener
import unnamed.StringDecoder
import unnamed.SubjectListView
import unnamed.WallPaperPresenter

class MyAttentionSubjectAct : BaseActivity(), SubjectListView {

    /**
     * Built on first use with this activity as its SubjectListView.
     */
    private val minePresenter by lazy { WallPaperPresenter(this) }

    private val hotSubjectAdapter by lazy { HotSubjectAdapter(this) }

    /**
     * Next page to request; refresh resets it to 1 and onDataLoaded advances it.
     */
    var page = 1

    /**
     * Sent as the page size and also used as the threshold for whether another page may exist.
     */
    var pageSize = 4


    override fun getLayoutId(): Int = R.layout.activity_my_attention_subject

    override fun initViews() {
        super.initViews()
        findViewById<SmartRefreshLayout>(R.id.srl)
            .setRefreshHeader(ClassicsHeader(this))

        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager = LinearLayoutManager(this@MyAttentionSubjectAct, LinearLayoutManager.VERTICAL, false)
            adapter = hotSubjectAdapter
        }
        hotSubjectAdapter.loadMoreModule.loadMoreView =
            LoadMoreListener(
                this,
                StringDecoder.decode("")
            )
    }

    override fun bindEvents() {
        super.bindEvents()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            this.resetAndLoad()
        }

        // Asks for the page that onDataLoaded already advanced after the last full page.
        hotSubjectAdapter.loadMoreModule.setOnLoadMoreListener {
            this.loadData()
        }
    }

    override fun initData() {
        super.initData()

    }

    override fun loadData() {
        super.loadData()
        minePresenter.loadTagGroups(page, pageSize)
    }

    /**
     * Setting page to 1 first makes onDataLoaded treat the reply as a replacement rather than an
     * append.
     */
    private fun resetAndLoad() {
        page = 1
        this.loadData()
    }

    private fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
    }

    override fun onDataLoaded(list: ArrayList<TagGroupBean>?) {
        // each group gets an extra item of type 4 at the end of its list
        list?.forEach {
            it.list?.add(WallPaperBean(4))
        }
        // page still equals the requested page here, since it is only incremented below.
        if (page == 1) {
            finishRefresh()
            hotSubjectAdapter.setList(list)

            // The empty view is set only for a non-null empty first page; a null list leaves the
            // adapter's empty view as it was.
            if (list?.isEmpty() == true) {
                val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                    StringDecoder.decode("")
                hotSubjectAdapter.setEmptyView(emptyView)
            }
        } else {
            list?.let {
                hotSubjectAdapter.addData(it)
            }
        }
        // With pageSize 4, a reply of 4 groups completes loading and moves page to 2; a reply of 3
        // or null ends load-more and page stays.
        if ((list?.size ?: 0) >= pageSize) {
            hotSubjectAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * The refresh indicator stops in both cases; a failed first page clears the list, a failed
     * later page marks load-more failed and keeps page so the same page is asked again.
     */
    override fun onLoadFailed(code: Int) {
        finishRefresh()
        if (page == 1) {
            hotSubjectAdapter.setList(null)
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
