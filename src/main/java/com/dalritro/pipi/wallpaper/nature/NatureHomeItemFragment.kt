/*
 * Shows a paged grid of wallpapers for one category, requesting pages through HomePresenter and
 * receiving the results back through the HomeTabContract callbacks. A caller sets the category and
 * make type with the chained builders before the fragment is shown. setFeaturedView then creates
 * the adapter and presenter, and the later setup steps and every load depend on both existing.
 * pageIndex is shared between loadWallPapers and setWallpaperView: a request asks for the current
 * page, and a result moves it forward only when a full page came back. EventBus events update like
 * and collect state on loaded items in place, and taps open a preview, a tag list, or a
 * media-pick-and-make flow from an optional header.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.talratra.guang.pack.view.RoundImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import kotlinx.android.synthetic.main.layout_fragment_home_tab_nature.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Callback2
import unnamed.ChannelConfig
import unnamed.EventTracker
import unnamed.HomeTabContract
import unnamed.LoadMoreFooterAdapter
import unnamed.PictureConfig2
import unnamed.PreviewParams
import unnamed.RecyclerViewHelper
import unnamed.StringDecoder
import unnamed.AdHelper2
import unnamed.AppContextHolder
import unnamed.WallPaperActionEvent

class NatureHomeItemFragment : BaseFragment(), HomeTabContract {

    var category: CategoryBean? = null
    /**
     * Chooses the picker in checkPermissionAndMake (0 picks video, 1 picks image, anything else
     * opens no picker); it is also sent with each page request and in the analytics parameters.
     */
    var makeType = 0
    /**
     * Accumulates the items of every loaded page and is cleared only when page 1 arrives.
     */
    var listHelper = ListDataHelper()
    private var wallPapers = ArrayList<WallPaperBean>()
    var pageIndex = 1
    /**
     * Serves as the requested page size, as the full-page threshold that decides whether more
     * pages exist, and as the load-more preload distance.
     */
    var pageSize = 26

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_tab_nature
    }

    override fun setFeaturedView() {
        super.setFeaturedView()
        setWallPaperListAdapter(NatureWallPaperListC2Adapter(requireActivity(), wallPapers))
        adapter.loadMoreModule.loadMoreView = LoadMoreFooterAdapter(requireContext())
        // Lets the load-more module fire before the list end is reached, up to a page's worth of
        // items ahead.
        adapter.loadMoreModule.preLoadNumber = pageSize

        presenter = HomePresenter(this)

        // Posting defers the read until after layout; read directly here, the root view's height
        // would still be 0.
        rootView?.post {
            captureRootHeight()
        }
    }

    /**
     * Stays 0 until the posted capture runs; while it is 0, any downward scroll shows the
     * back-to-top button.
     */
    var rootHeight = 0

    private fun captureRootHeight(){
        rootHeight = rootView?.height ?: 0
    }

    // 匹配以下配置值时显示两列，否则三列
    private fun getSpanCount(): Int {
        return when (AppContextHolder.getAppMode()) {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("") -> 2
            else -> 3
        }
    }

    override fun initView() {
        super.initView()
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))
        // The column count is fixed once, when the layout manager is created.
        val layoutManager = GridLayoutManager(context, getSpanCount())
        listHomeTab.layoutManager = layoutManager
        listHomeTab.adapter = adapter
        // Runs after the adapter is attached and relies on category already being set through
        // withCategory.
        addHeaderIfNeeded()
    }

    override fun initListener() {
        super.initListener()
        srlHomeTab.setOnRefreshListener {
            // Resetting to page 1 makes setWallpaperView replace the list instead of appending to
            // it.
            resetAndLoad()
        }
        RecyclerViewHelper.attach(listHomeTab)
        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrollY is a running sum of scroll deltas, not a measured offset; only the top
                // button resets it. With rootHeight 1000, the button appears once the sum passes
                // 2000 and hides when it falls back to 2000 or less.
                scrollY += dy
                scrollDistance += dy
                if (scrollY > rootHeight * 2) {
                    imgHomeListTop?.visibility = View.VISIBLE
                } else {
                    imgHomeListTop?.visibility = View.GONE
                }
            }
        })
        imgHomeListTop.setOnClickListener {
            scrollY = 0
            listHomeTab.scrollToPosition(0)
            imgHomeListTop?.visibility = View.GONE
        }
    }

    override fun onItemClicked() {
        super.onItemClicked()
        // Loads whatever page pageIndex currently points at.
        loadWallPapers()
    }

    lateinit var presenter: HomePresenter

    override fun showDayRecommend(info:HomeDayRecommendInfo) {
    }

    /**
     * Stops both the refresh spinner and the load-more indicator. pageIndex is unchanged, so the
     * next load asks for the same page again. Any exception thrown here is ignored.
     */
    override fun onRequestFailed(code: Int) {
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
    }

    private fun resetAndLoad() {
        pageIndex = 1
        loadWallPapers()
    }

    override fun setWallpaperView(list: ArrayList<WallPaperBean>) {
        // Page 1 means a fresh load, so the helper's accumulated items are dropped and the adapter
        // data is replaced.
        if (pageIndex == 1) {
            finishRefreshing()
            listHelper.clear()
            // The items returned by listHelper.addAll are the ones shown; the lambda hands each
            // bean and its list ad type back to listHelper.addItem.
            adapter.setNewData(listHelper.addAll(list) { wallPaperBean, listAdType ->
                listHelper.addItem(wallPaperBean, listAdType)
            })
            // The empty view is installed only when the first page comes back empty.
            if (list.size == 0){
                try {
                    val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(emptyView)
                }catch (e:Exception){ }
            }
        } else {
            adapter.addData(listHelper.addAll(list) { wallPaperBean, listAdType ->
                listHelper.addItem(wallPaperBean, listAdType)
            })
        }
        // A full page keeps paging open and advances the page (26 items: page 1 becomes 2). A
        // short page (10 items) ends load-more and leaves pageIndex as it is.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageIndex++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun loadWallPapers() {
        // Does nothing while category is null. Otherwise it sends the category id, the current
        // page, the page size, the make type and the category name.
        category?.let { categoryBean ->
            val cacheKey = categoryBean.id
            presenter.loadHomeItems(cacheKey, pageIndex, pageSize, makeType, category?.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is matched by unregistration in onDestroy, which bounds the window in
        // which onMessageEvent can be called.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // Only the first item whose id matches is changed. Of the event flags, only the first one
        // set is applied, in this order: collect, like, cancel collect, cancel like.
        for (wallpaper in adapter.data) {
            if (wallpaper.id == event.wallPaperId) {
                if (event.isCollect) {
                    wallpaper.collectNum ++
                    wallpaper.collectStatus = true
                } else if (event.isLike) {
                    wallpaper.likeNum ++
                    wallpaper.likeStatus = true
                } else if (event.isCancelCollect){
                    wallpaper.collectNum --
                    wallpaper.collectStatus = false
                } else if (event.isCancelLike){
                    wallpaper.likeNum --
                    wallpaper.likeStatus = false
                }
                Tag.d("${StringDecoder.decode("")}$wallpaper")
                break
            }
        }
    }

    private fun finishRefreshing() {
        try {
            // Any exception from finishing the refresh is ignored.
            srlHomeTab.finishRefresh()
        }catch (e:Exception){}
    }

    var scrollY = 0

    var scrollDistance = 0

    /**
     * Returns this so it can be chained with withMakeType when the fragment is built.
     */
    fun withCategory(category: CategoryBean?): NatureHomeItemFragment {
        this.category = category
        return this
    }

    fun withMakeType(makeType: Int): NatureHomeItemFragment {
        this.makeType = makeType
        return this
    }

    lateinit var adapter: BaseQuickAdapter<WallPaperBean, BaseViewHolder>
        private set

    /**
     * Must run before any code reads adapter; setFeaturedView calls it first.
     */
    fun setWallPaperListAdapter(adapter: BaseQuickAdapter<WallPaperBean, BaseViewHolder>) {
        this.adapter = adapter
    }

    /**
     * Starts one activity per selected media item. The video and image branches build identical
     * parameters, and any other media type starts nothing.
     */
    private fun launchMakeActivities(mediaType: Int, clazz: Class<*>, media: ArrayList<LocalMedia>) {
        val hostActivity = activity

        if (mediaType == PictureConfig2.videoType()) {
            for (localMedia in media) {
                val makeWallpaperParameters = MakeWallpaperParameters()
                makeWallpaperParameters.id = localMedia.id.toString()
                makeWallpaperParameters.path = localMedia.path
                makeWallpaperParameters.name = buildFileName(localMedia.id, localMedia.mimeType)
                makeWallpaperParameters.size = localMedia.size
                makeWallpaperParameters.mimeType = localMedia.mimeType
                val intent = Intent(hostActivity, clazz)
                intent.putExtra(StringDecoder.decode(""), makeWallpaperParameters)
                startActivity(intent)
            }
        } else if (mediaType == PictureConfig2.imageType()) {
            for (localMedia in media) {
                val makeWallpaperParameters = MakeWallpaperParameters()
                makeWallpaperParameters.id = localMedia.id.toString()
                makeWallpaperParameters.path = localMedia.path
                makeWallpaperParameters.name = buildFileName(localMedia.id, localMedia.mimeType)
                makeWallpaperParameters.size = localMedia.size
                makeWallpaperParameters.mimeType = localMedia.mimeType
                val intent = Intent(hostActivity, clazz)

                intent.putExtra(StringDecoder.decode(""), makeWallpaperParameters)

                startActivity(intent)
            }
        }
    }

    /**
     * Joins the media id, an underscore, the device id, a decoded separator, the current time in
     * milliseconds, a second decoded segment and the extension looked up for the MIME type.
     */
    private fun buildFileName(id: Long, mimeType: String): String {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return StringBuffer().append("${id}_")
            .append(DeviceInformation.getDeviceId())
            .append(StringDecoder.decode("")).append(System.currentTimeMillis())
            .append(StringDecoder.decode("")).append(extension).toString()
    }

    private fun checkPermissionAndMake(){
        // When permission is granted, the picker is chosen by makeType and its result is forwarded
        // to launchMakeActivities. When it is denied, nothing happens.
        PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                val callback = object : Callback2<AdHelper2.Result> {
                    override fun call(result: AdHelper2.Result) {
                        launchMakeActivities(result.type, result.targetClass, result.mediaList)
                    }
                }
                if (makeType == 0){
                    AdHelper2.selectVideo(StringDecoder.decode(""), requireActivity(), MakeVideoActivity::class.java, callback)
                }else if (makeType == 1){
                    AdHelper2.selectImage(StringDecoder.decode(""), requireActivity(), MakePictureActivity::class.java, callback)
                }
            }

            override fun onDenied() {}
        })
    }

    private fun addHeaderIfNeeded(){
        // The header is added only when the channel and the category name both equal their
        // configured values.
        if (ChannelConfig.getChannel() != StringDecoder.decode("")) return
        if (category?.name != StringDecoder.decode("")) return
        val rootView = LayoutInflater.from(requireContext()).inflate(R.layout.nature_header_home_list, null)
        rootView.findViewById<RoundImageView>(R.id.imgHeader).setOnClickListener {
            checkPermissionAndMake()
        }
        adapter.addHeaderView(rootView)
    }

    private fun shouldShowHeader() = category?.defaultShow == true && makeType == 0

    override fun addFeatureListener() {
        super.addFeatureListener()

        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // Uses the pageIndex that the last full page already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadWallPapers()
        }
    }

    private fun onItemClick(adapter:BaseQuickAdapter<*, *>, view: View, position: Int) {

        // A second tap on the same view within 1000 ms is ignored.
        if (!DebouncingUtils.isValid(view, 1000L)) return

        // The cast assumes the adapter's data list is an ArrayList of WallPaperBean.
        val data = adapter.data as ArrayList<WallPaperBean>
        val wallPaperBean = data[position]

        // Types 0 to 2 open a preview and type 6 opens the tag list. Any other type does nothing.
        when (wallPaperBean.type) {
            0, 1, 2 -> {
                // position indexes the full data list, so it is translated into the filtered
                // preview list before the preview opens.
                val wallpapers = buildPreviewList(data, position)
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(if (makeType != 0) "" else ""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        category?.let { it.name ?: "" } ?: ""
                    )
                )
                DetailPresenter.showSetSuccess(
                    requireContext(), wallpapers,
                    pageTag = PageTag.MAIN, category = category, makeType = makeType
                )
                // Reports usage with code 4 for the tapped item's id.
                WallPaperModuleHelper.reportWallpaperUsage(4, data[position].id)
            }
            6 -> {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        "${wallPaperBean.tagName}",
                        when (makeType) {
                            0 -> StringDecoder.decode("")
                            1 -> StringDecoder.decode("")
                            else -> ""
                        }
                    )
                )
                val intent = Intent(requireContext(), WallPaperListByTagActivity::class.java)
                // The tag list screen receives the tapped item's id and tag name as extras.
                intent.putExtra(StringDecoder.decode(""), wallPaperBean.id)
                intent.putExtra(StringDecoder.decode(""), wallPaperBean.tagName)
                startActivity(intent)
            }
        }
    }

    // 只保留类型为 0、1、2 的项，并找出点击项在其中的位置
    private fun buildPreviewList(list: ArrayList<WallPaperBean>, index: Int): PreviewParams {
        // The target is taken from the unfiltered list before filtering. For types [0, 6, 1, 2],
        // tapping index 2 gives the filtered list [0, 1, 2] with a target index of 1.
        val target = list[index]
        val wallpapers = ArrayList<WallPaperBean>()
        for (wallpaper in list) {
            if (wallpaper.type == 0
                || wallpaper.type == 1
                || wallpaper.type == 2
            ) {
                wallpapers.add(wallpaper)
            }
        }
        // Stays 0 if no id matches. The loop does not stop at a match, so with repeated ids the
        // last match wins.
        var targetIndex = 0
        for (i in wallpapers.indices) {
            if (wallpapers[i].id == target.id) {
                targetIndex = i
            }
        }
        return PreviewParams(wallpapers, targetIndex)
    }
}
