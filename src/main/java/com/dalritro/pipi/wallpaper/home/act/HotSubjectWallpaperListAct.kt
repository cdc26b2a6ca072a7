/*
 * Shows a pull-to-refresh, paged list of tag groups with their wallpapers, filled by a
 * HomePresenter that reports back through HomeView methods such as showList and onLoadFailed.
 * initData logs the screen, registers with EventBus and binds the presenter. Refresh resets page
 * to 1, load-more requests the current page, and showList moves page on only after a full page
 * arrives. Collect and like events from EventBus change matching wallpapers in place and redraw
 * the list.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.HotListHeaderAdapter
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventTracker
import unnamed.HomeView
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallPaperActionEvent

class HotSubjectWallpaperListAct : BaseActivity(),HomeView {
    var subjectAdapter:HotSubjectAdapter = HotSubjectAdapter(this)
    private val headerAdapter = HotListHeaderAdapter()
    /**
     * Next page to request; it is reset to 1 on refresh and incremented in showList only when a
     * full page came back.
     */
    var page = 1
    /**
     * Groups per request; showList compares the returned count against it to decide whether more
     * pages exist.
     */
    var pageSize = 4
    /**
     * Requests whatever page is current; showList already advanced page after the last full
     * result, so this fetches the following one.
     */
    private fun loadNextPage() {
                presenter?.loadTagGroupPage(page,pageSize)
    }
    /**
     * Rewinding page before loadData makes the response take the page==1 branch in showList, which
     * replaces the list instead of appending to it.
     */
    private fun reloadFirstPage() {
        page = 1
        loadData()
    }

    override fun initView() {
        super.initView()

        (findCachedView(R.id.srl) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(this))
        subjectAdapter.addHeaderView(View(this))
        (findCachedView(R.id.rcvList4Tag) as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        (findCachedView(R.id.rcvList4Tag) as RecyclerView).adapter = subjectAdapter


    }

    private fun setupHeader() {
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_wallpaper_list_for_hot_list,
            null)
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP// 按正常方向换行
        manager.justifyContent = JustifyContent.FLEX_START//正常方向水平排列，左对齐
        headerView.findViewById<RecyclerView>(R.id.rcvListHot).layoutManager = manager
        headerView.findViewById<RecyclerView>(R.id.rcvListHot).adapter = headerAdapter
        subjectAdapter.addHeaderView(headerView)
    }

    override fun initEvent() {
        super.initEvent()
        (findCachedView(R.id.imgBack) as ImageView).setOnClickListener { onBackClick(it) }
        (findCachedView(R.id.srl) as SmartRefreshLayout).setOnRefreshListener {
            reloadFirstPage()
        }
        subjectAdapter.loadMoreModule.setOnLoadMoreListener{
            loadNextPage()
        }
        // Tapping a header tag reads its TagGroupBean by position, logs the tap with the group
        // name as the last parameter, then opens WallPaperListByTagActivity with the group's id
        // and name as extras.
        headerAdapter.setOnItemClickListener {adapter,view,position->

            val tagGroupBean = adapter.data[position] as TagGroupBean
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    tagGroupBean.name.toString()
                )
            )
            val intent =Intent(this, WallPaperListByTagActivity::class.java)
            intent.putExtra(StringDecoder.decode(""),tagGroupBean.id)
            intent.putExtra(StringDecoder.decode(""),tagGroupBean.name)
            startActivity(intent)
        }
        (findCachedView(R.id.rcvList4Tag) as RecyclerView).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView's idle state, so one event is logged each time a scroll
                // comes to rest.
                if(newState==0){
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
    }

    /**
     * Handles one page from the presenter: each group with a non-null list gets a WallPaperBean(4)
     * appended, and groups with a null list are left as they are. Page 1 stops the refresh
     * indicator and replaces the adapter data; later pages append.
     */
    override fun showList(data: ArrayList<TagGroupBean>) {
        val list: ArrayList<TagGroupBean> = data
        for (item: TagGroupBean in list) {
            if (item.list == null) {
                continue
            } else {
                // trailing placeholder item for each group
                item.list!!.add(WallPaperBean(4))
            }
        }
        if(page==1){
            findCachedView(R.id.srl)?.let { (it as SmartRefreshLayout).finishRefresh() }
            subjectAdapter.setList(addPlaceHolder(list))
        }else{
            subjectAdapter.addData(list)
        }
        // A full page, e.g. 4 groups with pageSize 4, marks load-more complete and moves page on;
        // a shorter one, such as 2 groups, ends load-more.
        if(data.size>=pageSize){
            subjectAdapter.loadMoreModule.loadMoreComplete()
            page++
        }else{
            subjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun onBackClick(it: View?) {
        onBackPressed()
    }

    /**
     * Requests the current page, which is 1 on first load and after reloadFirstPage; while
     * presenter is null the safe call does nothing.
     */
    override fun loadData() {
        super.loadData()
        presenter?.loadTagGroupPage(page,pageSize)
    }

    /**
     * Adds one TagGroupBean(1) unless the user has any privilege or the list is empty. With fewer
     * than 3 groups it goes at the end, otherwise at index 2, e.g. [A,B,C,D] becomes [A,B,X,C,D].
     * The passed list is changed in place and also returned.
     */
    private fun addPlaceHolder(data: ArrayList<TagGroupBean>):ArrayList<TagGroupBean>{
        if(UserSettingsManager.hasAnyPrivilege()){
            return data
        }
        if(data.size==0){
            return data
        }
        if (data.size<3) {
            val placeHolder = TagGroupBean(1)
            data.add(placeHolder)
        }else{
            val placeHolder = TagGroupBean(1)
            data.add(2, placeHolder)
        }
        return data
    }

    /**
     * Created and bound in initData; it is nullable, so safe calls made before that are skipped.
     */
    var presenter: HomePresenter? = null

    override fun useImmersiveBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wall_paper_list4_hot
    }

    override fun initData() {
        super.initData()

        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Registration here is paired with unregister in onDestroy; onMessageEvent receives events
        // only between the two.
        EventBus.getDefault().register(this)
        presenter = HomePresenter()
        presenter?.bindTagGroupView(this)
    }

    /**
     * Only stops the pull-to-refresh indicator; page is unchanged, so the next request asks for
     * the same page again.
     */
    override fun onLoadFailed(code: Int) {
        findCachedView(R.id.srl)?.let { (it as SmartRefreshLayout).finishRefresh() }
    }

    override fun onEmptyData(pData: ArrayList<TagGroupBean>) {
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or looks it up with findViewById and caches it; a null result is
     * not stored, so later calls look it up again.
     */
    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) viewCache.put(resId, view)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Runs on the main thread because it changes adapter data and calls notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // For each group with a list, finds the wallpaper with the event's id and applies only the
        // first flag that is set, checked in the order collect, like, cancel collect, cancel like.
        // Each break leaves only that group's list, so the same wallpaper in several groups is
        // updated in each.
        for (tagGroupBean in subjectAdapter.data as ArrayList<TagGroupBean>) {
            if(tagGroupBean.list==null){
                continue
            }
            for (wallPaperBean in tagGroupBean.list!!) {
                if (wallPaperBean.id == event.wallPaperId) {
                    if (event.isCollect) {
                        // Counts move by exactly one, e.g. collectNum 7 becomes 8 on collect and 7
                        // again on cancel.
                        wallPaperBean.collectNum = wallPaperBean.collectNum + 1
                        wallPaperBean.collectStatus = true
                        break
                    } else if (event.isLike) {
                        wallPaperBean.likeNum = wallPaperBean.likeNum + 1
                        wallPaperBean.likeStatus = true
                        break
                    } else if (event.isCancelCollect) {
                        wallPaperBean.collectNum = wallPaperBean.collectNum - 1
                        wallPaperBean.collectStatus = false
                        break
                    } else if (event.isCancelLike) {
                        wallPaperBean.likeNum = wallPaperBean.likeNum - 1
                        wallPaperBean.likeStatus = false
                        break
                    }
                    break
                }
            }
        }
        // Redraws the whole list once after every group was checked, even when nothing matched.
        subjectAdapter.notifyDataSetChanged()
    }

}
