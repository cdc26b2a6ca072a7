/*
 * Builds a rotation set of up to MAX video wallpapers. Beans passed to open wait in the static
 * pending list until initData merges them after the saved set. Picker pages send more through
 * EventBus events. Every change goes through add, which caps the list at MAX and drops duplicate
 * ids, and then through refresh. Tapping set hands a copy of the list to
 * MulticlassWallpaperSetHelper.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.view.MulticlassAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.WallPaperCache
import unnamed.WallPaperList
import unnamed.WallpaperListEvent

/**
 * 多类壁纸（轮播）：最多 [MAX] 张视频壁纸，轮流作为动态壁纸。打开时带上要加入的壁纸；空位可从收藏、下载、
 * 历史里挑（[MulticlassWallpaperListAct]），点设置交给 [MulticlassWallpaperSetHelper]。
 */
class MulticlassWallpaperAct : BaseActivity() {

    companion object {
        const val MAX = 10

        /** 页面关闭时调用一次 */
        var destroyCallback: (() -> Unit)? = null

        /**
         * Shared between open and the next instance's initData; open clears it first, so only the
         * latest call's beans are kept.
         */
        private val pending = ArrayList<WallPaperBean>()

        /** 还能再加 [count] 张吗（已存的一组加上这次要加的不超过 [MAX]）；不能时提示 */
        fun canAddWallpaper(count: Int): Boolean {
            // The count is checked against the saved set, not the list on screen: with 8 saved,
            // adding 2 passes (10) and adding 3 fails (11).
            val saved = MulticlassWallpaperSetHelper.getSavedSet()?.wallPapers?.size ?: 0
            val can = saved + count <= MAX
            if (!can) ToastUtils.showShort(StringDecoder.decode(""))
            return can
        }

        /**
         * canAdd and the start variants below are alternate entry points; start wraps one bean in
         * a list and uses PageTag.UNKNOWN.
         */
        fun canAdd(count: Int): Boolean = canAddWallpaper(count)

        fun start(context: Context, bean: WallPaperBean) = open(context, arrayListOf(bean), PageTag.UNKNOWN)

        fun startWithBean(activity: Activity, bean: WallPaperBean) = start(activity, bean)

        fun openPage(activity: Activity, bean: WallPaperBean) = start(activity, bean)

        fun openDetail(activity: Activity, bean: WallPaperBean) = start(activity, bean)

        fun open(context: Context, list: ArrayList<WallPaperBean>, pageTag: PageTag) {
            pending.clear()
            pending.addAll(list)
            val intent = Intent(context, MulticlassWallpaperAct::class.java)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val adapter = MulticlassAdapter()
    private val wallPapers = ArrayList<WallPaperBean>()

    override fun getLayoutId(): Int = R.layout.activity_multiclass_wallpaper

    override fun initData() {
        // Saved wallpapers go in first, so add keeps the saved copy of a duplicate id and drops
        // pending extras past MAX: 9 saved plus 3 pending gives 10.
        MulticlassWallpaperSetHelper.getSavedSet()?.wallPapers?.let { wallPapers.addAll(it) }
        add(pending)
        pending.clear()
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager = LinearLayoutManager(this@MulticlassWallpaperAct, RecyclerView.HORIZONTAL, false)
            adapter = this@MulticlassWallpaperAct.adapter
        }
        refresh()
    }

    override fun initListener() {
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.imgCol).setOnClickListener { pick(MulticlassWallpaperListAct.PostType.COL) }
        findViewById<ImageView>(R.id.imgDown).setOnClickListener { pick(MulticlassWallpaperListAct.PostType.DOWN) }
        findViewById<ImageView>(R.id.imgHistory).setOnClickListener { pick(MulticlassWallpaperListAct.PostType.HISTORY) }
        adapter.setOnCloseListener(object : Callback2<Int> {
            override fun call(result: Int) {
                // The adapter list also holds the placeholder tile at the end; the range check
                // ignores a position past the real wallpapers.
                if (result in wallPapers.indices) wallPapers.removeAt(result)
                refresh()
            }
        })
        // Only the placeholder tile opens the picker, and always on the collection list.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].isOccupy) pick(MulticlassWallpaperListAct.PostType.COL)
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            if (wallPapers.isEmpty()) return@setOnClickListener
            MulticlassWallpaperSetHelper.setMulticlassWallpaper(this, WallPaperCache().apply {
                // total is the last index, so 3 wallpapers give 2. The list is copied, so later
                // edits on this page leave the set being applied unchanged.
                total = this@MulticlassWallpaperAct.wallPapers.size - 1
                wallPapers = ArrayList(this@MulticlassWallpaperAct.wallPapers)
            })
        }
    }

    private fun pick(type: MulticlassWallpaperListAct.PostType) {
        // Refuses when the screen already holds MAX; the picker then checks its own selection
        // against the saved set through canAddWallpaper.
        if (wallPapers.size >= MAX) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        MulticlassWallpaperListAct.start(this, type)
    }

    private fun add(list: List<WallPaperBean>) {
        list.forEach { bean ->
            if (wallPapers.size < MAX && wallPapers.none { it.id == bean.id }) wallPapers.add(bean)
        }
    }

    /** 列表：已选的壁纸，未满时末尾一个加号空位 */
    private fun refresh() {
        val shown = ArrayList<WallPaperBean>(wallPapers)
        // The placeholder is a blank bean marked isOccupy; when MAX wallpapers are shown, none is
        // added.
        if (shown.size < MAX) shown.add(WallPaperBean().apply { isOccupy = true })
        adapter.setList(shown)
    }

    /**
     * Both event types carry beans from the pickers and take the same add and refresh path; MAIN
     * delivers them on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperList) {
        add(event.wallPaperList)
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperListEvent) {
        add(event.list)
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initListener; destroyCallback runs once and is then cleared.
        EventBus.getDefault().unregister(this)
        destroyCallback?.invoke()
        destroyCallback = null
    }
}
