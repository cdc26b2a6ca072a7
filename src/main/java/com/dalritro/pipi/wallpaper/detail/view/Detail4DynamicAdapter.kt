/*
 * Binds each page of a dynamic-wallpaper detail pager: it shows the cover image, author and
 * collect info, the VIP tag and the lock-screen preview, and wires each button to actions in
 * BaseDetailAdapter. Each bound ViewHolder is recorded with its WallPaperBean in the holder map of
 * the shared VideoDetailController, keyed by layout position. Page selection, EventBus refreshes
 * and mode switches all work from that map instead of the RecyclerView. The adapter registers with
 * EventBus on creation and unregisters in onReleaseResources, so that method must be called when
 * the screen is torn down. Two modes drive the layout: COMMON shows the floating panel, while
 * TEXT_LOCK hides it and shows the LockView.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.LockView
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.IntegralEntrance
import unnamed.RefreshEvent2
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VideoDetailController
import unnamed.WallPaperHolder

/**
 * 文件描述: 动态壁纸
 */
class Detail4DynamicAdapter(
    activity: AppCompatActivity,
    fromPage: String?,
    var holders: VideoDetailController
) : BaseDetailAdapter(
    activity,
    0,
    fromPage,
    R.layout.layout_wallpaper_detail_4_dynamic,
) {

    /**
     * Registration happens as soon as the adapter is built, so RefreshEvent2 posts reach it before
     * any page is bound.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Rebinds the author, collect and tag views of the page that just became current, from the
     * holder recorded in bindViewHolder. If no holder is recorded for that position, the !! throws
     * and the catch leaves the page unchanged.
     */
    override fun onPageSelected(position: Int) {
        try {
            holders.getHolderMap()[position]!!.run {
                bindAuthorInfo(viewHolder, wallPaper)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Delivered on the main thread, because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent2) {
        refreshLockViews()
    }

    /**
     * Walks every holder still in the map, not only visible ones, and asks each LockView to reload
     * its settings.
     */
    fun refreshLockViews() {
        holders.getHolderMap().values.forEach { lh ->
            lh.viewHolder.itemView.findViewById<LockView>(R.id.lockView)
                .refreshSettings()
        }
    }

    /**
     * Unregistering here is what stops EventBus from holding this adapter after release; the base
     * cleanup runs first.
     */
    override fun onReleaseResources() {
        super.onReleaseResources()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Order matters: media and lock state are set first, then listeners, then the points entrance,
     * and only then is the holder recorded. Mode switches therefore see only holders that are
     * fully bound.
     */
    override fun bindViewHolder(holder: BaseViewHolder, data: WallPaperBean) {

        bindMediaAndLock(holder, data)
        bindClickListeners(holder, data)
        showIntegralEntrance(holder)

        // 按位置记录当前的 holder 与数据
        holders.getHolderMap()[holder.layoutPosition] = WallPaperHolder(holder, data)
    }

    /**
     * 绑定媒体视图和锁屏视图
     */
    private fun bindMediaAndLock(holder: BaseViewHolder, data: WallPaperBean) {
        // 悬浮面板状态管理
        if (mode == AdapterMode.COMMON) {
            // In COMMON mode the LockView visibility is not touched here; setAdapterMode(COMMON)
            // hides it for holders already in the map.
            expandFloatPanel(holder, data)
        } else {
            // In any other mode the panel is collapsed and the lock preview is forced visible,
            // whatever state the reused view had before.
            collapseFloatPanel(holder)
            holder.itemView.findViewById<LockView>(R.id.lockView).visibility = View.VISIBLE
        }

        // The author info is bound here and again in onPageSelected, so the current page shows
        // fresh collect counts.
        bindAuthorInfo(holder, data)         // 绑定作者信息

        // 锁屏相关
        bindLockView(holder, data)
        // Zoom mode fills the view and crops the video instead of letterboxing it; controls are
        // off because the player surface is only a preview.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false

        // 显示详情图，加载动态壁纸贴图
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // Loads the static cover into ivDetail with the adapter's context, so the page shows an
        // image before any video plays.
        Glide.with(context)
            .load(data.wallpaperImg)
            .into(holder.itemView.findViewById(R.id.ivDetail))
    }

    /**
     * 绑定锁屏视图状态
     */
    private fun bindLockView(holder: BaseViewHolder, data: WallPaperBean) {
        // Chained configuration passes fromPage as the lock password source, then resetState
        // clears whatever the reused LockView showed for a previous wallpaper.
        holder.itemView.findViewById<LockView>(R.id.lockView)
            .setActivity(activity)
            .setWallPaperBean(data)
            .setLockPassword(fromPage)
            .resetState()
    }

    /**
     * Shows the floating panel and updates the VIP tag for this wallpaper.
     */
    private fun expandFloatPanel(holder: BaseViewHolder, data: WallPaperBean) {
        // The tag stores true while the panel is expanded; onRootClick reads it to decide which
        // way to toggle.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        // Only vipFeatures == 1 shows the VIP tag; any other value hides it, so a reused view
        // never keeps a stale tag.
        if (data.vipFeatures == 1) {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility =
                View.VISIBLE

            // In IAA mode with a single-pay product available, the tag text becomes that product's
            // showAmount. Otherwise the layout's own text is kept.
            if (UserSettingsManager.isIaaMode) {
                val singleProduct: VipProductBean? = PayManager.getSinglePayProduct()
                if (singleProduct != null) {
                    var showAmount: String? = singleProduct.showAmount
                    showAmount = StringDecoder.emptyString("") + showAmount
                    holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).text =
                        showAmount
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility =
                View.GONE
        }
    }

    /**
     * Sets the expanded flag to false so the next root tap expands the panel again.
     */
    private fun collapseFloatPanel(holder: BaseViewHolder) {
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }


    /**
     * 显示积分入口
     */
    private fun showIntegralEntrance(holder: BaseViewHolder) {
        // The points entrance is shown again on every bind, because views are reused for other
        // pages.
        IntegralEntrance.show(holder.itemView.findViewById(R.id.moveIntegralEntrance))
    }

    /**
     * 绑定作者信息
     */
    private fun bindAuthorInfo(holder: BaseViewHolder, data: WallPaperBean) {
        // Image loading is tied to the adapter's context so Glide follows that lifecycle.
        val context: Context = context

        // 头像加载
        loadImage(context, holder.itemView.findViewById(R.id.imgAuthor), data.author?.headUrl)

        // 收藏状态
        val ivCollect: ImageView = holder.itemView.findViewById(R.id.ivCollect)
        setCollectIcon(ivCollect, data.collectStatus)

        // 收藏数量
        val tvCollect: TextView = holder.itemView.findViewById(R.id.tvCollect)
        setCollectCountText(tvCollect, data.collectNum)

        // 设计师信息
        holder.itemView.findViewById<TextView>(R.id.tv_author).text =
            StringDecoder.emptyString("") + data.designer

        // 壁纸标签
        val rcvDetailTag: RecyclerView = holder.itemView.findViewById(R.id.rcvDetailTag)
        setupTagList(rcvDetailTag, data.tags)

        // 壁纸标题
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = data.wallpaperName
    }

    /**
     * 绑定所有点击事件
     */
    private fun bindClickListeners(holder: BaseViewHolder, data: WallPaperBean) {
        // Each listener passes the adapter, the holder and the bean captured at bind time.
        // Rebinding a reused view replaces them with the new page's data.
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener {
            onAuthorClick(data, this, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
            onDownloadClick(this, holder, data, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDecorate).setOnClickListener {
            onDecorateClick(this, holder, data, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            onChargeClick(this, holder, data, it)
        }
        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper).setOnClickListener {
            onSetWallpaperClick(this, holder, data, it)
        }
        // A tap on the page background toggles the floating panel instead of opening anything.
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            onRootClick(holder, this, data, it)
        }

        // 收藏操作（防抖处理）
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            onCollectClick(holder, this, data, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivMulticlass).setOnClickListener {
            onMulticlassClick(data, this, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivTextLock).setOnClickListener {
            onTextLockClick(data, this, it)
        }
    }

    /**
     * Does nothing when the wallpaper has no author; otherwise opens the author profile from the
     * adapter's activity.
     */
    private fun onAuthorClick(data: WallPaperBean, adapter: Detail4DynamicAdapter, view: View) {
        if (data.author == null) {
            return
        }
        val activity: AppCompatActivity = adapter.activity
        val author: AuthorBean = data.author!!
        AuthorUserInfoActivity.start(activity, author)
    }

    private fun onDownloadClick(
        adapter: Detail4DynamicAdapter,
        holder: BaseViewHolder,
        data: WallPaperBean,
        view: View
    ) {
        // The download button delegates to the base onSetWallpaperActionClick; it does not use the
        // view argument.
        adapter.onSetWallpaperActionClick(holder, data)
    }

    private fun onDecorateClick(
        adapter: Detail4DynamicAdapter,
        holder: BaseViewHolder,
        data: WallPaperBean,
        view: View
    ) {
        // Opens the decorate detail for this wallpaper through the base adapter.
        adapter.openDecorateDetail(holder, data)
    }

    private fun onChargeClick(
        adapter: Detail4DynamicAdapter,
        holder: BaseViewHolder,
        data: WallPaperBean,
        view: View
    ) {
        // The charge button delegates to the base onSetWallpaperClick.
        adapter.onSetWallpaperClick(holder, data)
    }

    private fun onSetWallpaperClick(
        adapter: Detail4DynamicAdapter,
        holder: BaseViewHolder,
        data: WallPaperBean,
        view: View
    ) {
        // The set-wallpaper button delegates to the base onApplyWallpaperClick, which differs from
        // the call the charge button makes.
        adapter.onApplyWallpaperClick(holder, data)
    }

    /**
     * 点击根布局切换悬浮面板的显示状态
     */
    private fun onRootClick(
        holder: BaseViewHolder,
        adapter: Detail4DynamicAdapter,
        data: WallPaperBean,
        view: View
    ) {
        // Any tag that is not true, including the null of a never-expanded view, counts as
        // collapsed, so the first tap expands the panel.
        if (holder.itemView.tag == true) {
            adapter.collapseFloatPanel(holder)
        } else {
            adapter.expandFloatPanel(holder, data)
        }
    }

    private fun onCollectClick(
        holder: BaseViewHolder,
        adapter: Detail4DynamicAdapter,
        data: WallPaperBean,
        view: View
    ) {
        // DebouncingUtils drops a repeat tap on the same ivCollect view within 1000 ms. For
        // example, taps at 0 ms and 400 ms trigger only one collect toggle, while a tap at 1200 ms
        // counts again.
        if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000L)) {
            return
        }
        adapter.onCollectClick(data)
    }

    private fun onMulticlassClick(data: WallPaperBean, adapter: Detail4DynamicAdapter, view: View) {
        // Reports a tracking event carrying the wallpaper id and the source page before the
        // multiclass screen opens.
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                data.id.toString(),
                adapter.fromPageInfo,
                StringDecoder.emptyString("")
            )
        )
        MulticlassWallpaperAct.start(adapter.activity, data)
    }

    private fun onTextLockClick(data: WallPaperBean, adapter: Detail4DynamicAdapter, view: View) {
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                data.id.toString(),
                adapter.fromPageInfo,
                StringDecoder.emptyString("")
            )
        )
        // A second event follows the first, this time with the page title that TextLockManager
        // resolves from fromPage.
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                data.id.toString(),
                TextLockManager.resolvePageTitle(adapter.fromPage)
            )
        )
        // Switching to TEXT_LOCK changes every recorded page, not just this one, through
        // setAdapterMode below.
        adapter.setAdapterMode(AdapterMode.TEXT_LOCK)
    }

    /**
     * The base class stores the mode first, so later binds in bindMediaAndLock pick the matching
     * layout. The loop then updates pages that are already bound.
     */
    override fun setAdapterMode(mode: AdapterMode) {
        super.setAdapterMode(mode)
        when (mode) {
            AdapterMode.COMMON -> {
                //显示悬浮面板，隐藏锁屏视图
                holders.getHolderMap().values.forEach { lh ->
                    expandFloatPanel(lh.viewHolder, lh.wallPaper)
                    // Hiding the LockView here undoes the VISIBLE that a TEXT_LOCK bind or switch
                    // left on these views.
                    lh.viewHolder.itemView.findViewById<LockView>(R.id.lockView).visibility =
                        View.GONE
                }
            }

            AdapterMode.TEXT_LOCK -> {
                //显示锁屏视图
                holders.getHolderMap().values.forEach { lh ->
                    collapseFloatPanel(lh.viewHolder)
                    // After making each lock preview visible, resetState gives it a fresh start
                    // for the text-lock mode.
                    val v = lh.viewHolder.itemView.findViewById<LockView>(R.id.lockView)
                        .apply { visibility = View.VISIBLE }
                    v.resetState()
                }
            }

            else -> {
            }
        }
    }
}
