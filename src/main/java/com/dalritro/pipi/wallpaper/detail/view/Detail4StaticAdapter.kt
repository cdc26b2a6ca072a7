/*
 * Binds static wallpaper pages in a paged detail view. Each page shows the wallpaper bitmap loaded
 * with Glide over a player view set to zoom with no controls, an info block (author, collect
 * state, tags, name) and a floating action panel. Binding a holder fills its views, wires its
 * click listeners and stores the holder with its bean in the controller's holder map under its
 * layout position; onPageSelected looks that entry up to refresh the info block. The item view's
 * tag mirrors whether the floating panel is visible, and the root click reads it to toggle the
 * panel.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import de.hdodenhof.circleimageview.CircleImageView

import unnamed.BitmapTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.IntegralEntranceHelper
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VideoDetailController
import unnamed.WallPaperHolder

/**
 * 静态详情页
 */
class Detail4StaticAdapter : BaseDetailAdapter {

    /**
     * Shared controller whose holder map links page positions to bound holders; bindViewHolder
     * writes it and onPageSelected reads it.
     */
    var dataSource:VideoDetailController

    constructor(context: AppCompatActivity, from: String?, dataSource: VideoDetailController) : super(
        context,
        1,
        from,
        R.layout.layout_wallpaper_detail_4_static
    ) {
        this.dataSource = dataSource
    }

    override fun bindViewHolder(holder: BaseViewHolder, bean: WallPaperBean) {
        bindWallpaperItem(holder, bean)
        bindClickListeners(holder, bean)
        bindIntegralEntrance(holder)
        // Registered last, after every view is filled and wired, so a later page selection finds a
        // fully bound holder; rebinding a holder at a position overwrites that position's entry.
        dataSource.getHolderMap()[holder.layoutPosition] = WallPaperHolder(holder, bean)
    }

    override fun onPageSelected(position: Int) {
        try {
            // When no entry exists for the position the cast throws, and the empty catch absorbs
            // it, so selecting an unbound page leaves it unchanged.
            val holder = dataSource.getHolderMap()[position] as WallPaperHolder
            // Only the info block is rebound here; the wallpaper image and click listeners from
            // the original bind stay as they are.
            bindBasicInfo(holder.viewHolder, holder.wallPaper)
        } catch (e: Exception) {

        }
    }

    /**
     * 绑定壁纸主体内容
     */
    private fun bindWallpaperItem(holder: BaseViewHolder, bean: WallPaperBean) {
        // Showing the panel sets the item tag to true, so every freshly bound page starts with the
        // panel visible and the first root tap hides it.
        showFloatPanel(holder, bean)
        bindBasicInfo(holder, bean)
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            .useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail)
            .visibility = View.VISIBLE

        // The bitmap loads asynchronously; until it arrives, the visible ImageView shows whatever
        // it already held.
        Glide.with(activity).asBitmap()
            .load(bean.wallpaperImg)
            .into(object : BitmapTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail)
                        .setImageBitmap(resource)
                    // Called only after the bitmap is set, so loadFirstImage receives the
                    // ImageView in its loaded state.
                    loadFirstImage(holder.itemView.findViewById(R.id.ivDetail), bean)
                }

                // Left empty, so clearing the request does not blank the ImageView.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * 绑定基本信息
     */
    private fun bindBasicInfo(holder: BaseViewHolder, bean: WallPaperBean) {
        // Hidden on every info bind, including on page selection, so the progress overlay never
        // stays over a refreshed page.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.GONE
        loadImage(activity, holder.itemView.findViewById(R.id.imgAuthor), bean.author?.headUrl)
        setCollectIcon(holder.itemView.findViewById(R.id.ivCollect), bean.collectStatus)
        setCollectCountText(holder.itemView.findViewById(R.id.tvCollect), bean.collectNum)
        holder.itemView.findViewById<TextView>(R.id.tv_author).text = StringDecoder.decode("") + bean.designer
        setupTagList(holder.itemView.findViewById(R.id.rcvDetailTag), bean.tags)

        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = bean.wallpaperName
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor)
            .setOnClickListener { view: View -> onAuthorClick(bean, this@Detail4StaticAdapter, view) }
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
            .setOnClickListener { view: View -> onSetWallpaperClick(this@Detail4StaticAdapter, holder, bean, view) }
        holder.itemView.findViewById<ImageView>(R.id.ivDownload)
            .setOnClickListener { view: View ->
                onDownloadClick(
                    holder,
                    this@Detail4StaticAdapter,
                    bean,
                    view
                )
            }
        holder.itemView.findViewById<ImageView>(R.id.ivShare)
            .setOnClickListener { view: View ->
                onShareClick(this@Detail4StaticAdapter, holder, bean, view)
            }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot)
            .setOnClickListener { view: View -> onFlRootClick(holder, this@Detail4StaticAdapter, bean, view) }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect)
            .setOnClickListener { view: View ->
                onCollectClick(
                    holder,
                    this@Detail4StaticAdapter,
                    bean,
                    view
                )
            }
    }

    /**
     * 点击作者头像，打开作者主页
     */
    private fun onAuthorClick(bean: WallPaperBean, adapter: Detail4StaticAdapter, view: View) {
        // The early return is what the !! assertion below relies on; pages without an author
        // ignore avatar taps.
        if (bean.author == null) {
            return
        }
        AuthorUserInfoActivity.start(adapter.activity, bean.author!!)
    }

    /**
     * 点击设置壁纸（防抖）
     */
    private fun onSetWallpaperClick(adapter: Detail4StaticAdapter, holder: BaseViewHolder, bean: WallPaperBean, view: View) {
        // Clicks on this view within 1000 ms of the previous accepted one are dropped; for
        // example, a second tap 400 ms later does nothing.
        if (!DebouncingUtils.isValid(view, 1000L)) {
            return
        }
        adapter.onApplyWallpaperClick(holder, bean)
    }

    /**
     * 点击下载（防抖）
     */
    private fun onDownloadClick(holder: BaseViewHolder, adapter: Detail4StaticAdapter, bean: WallPaperBean, view: View) {
        // Debounced against the download icon itself, which is the same view the listener is
        // attached to, with the same 1000 ms window.
        if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivDownload), 1000L)) {
            return
        }
        adapter.onSetWallpaperActionClick(holder, bean)
    }

    /**
     * 点击分享
     */
    private fun onShareClick(adapter: Detail4StaticAdapter, holder: BaseViewHolder, bean: WallPaperBean, view: View) {
        adapter.onDownloadClick(holder, bean)
    }

    /**
     * 点击根布局，切换浮动面板显示状态
     */
    private fun onFlRootClick(holder: BaseViewHolder, adapter: Detail4StaticAdapter, bean: WallPaperBean, view: View) {
        // The tag is true only after showFloatPanel; false, or a tag never set, both lead to
        // showing the panel.
        if (holder.itemView.tag == true) {
            adapter.hideFloatPanel(holder, bean)
        } else {
            adapter.showFloatPanel(holder, bean)
        }
    }

    /**
     * 点击收藏（防抖）
     */
    private fun onCollectClick(holder: BaseViewHolder, adapter: Detail4StaticAdapter, bean: WallPaperBean, view: View) {
        if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000L)) {
            return
        }
        // The one-argument call resolves to a different onCollectClick overload taking only the
        // bean, not this four-argument method, so there is no recursion.
        adapter.onCollectClick(bean)
    }


    /**
     * 绑定移动积分入口
     */
    private fun bindIntegralEntrance(holder: BaseViewHolder) {
        IntegralEntranceHelper.showEntrance(holder.itemView.findViewById(R.id.moveIntegralEntrance))
    }

    /**
     * 显示浮动面板并更新VIP标签
     */
    private fun showFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        // 显示浮动面板
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        bindVipTag(holder, bean)
    }


    /**
     * 隐藏浮动面板
     */
    private fun hideFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        // Hiding the panel and setting the tag to false keep the view and the flag in step for the
        // next root tap.
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        holder.itemView.tag = false
    }

    /**
     * 绑定VIP标签显示
     */
    private fun bindVipTag(holder: BaseViewHolder, bean: WallPaperBean) {
        // Only beans with vipFeatures equal to 1 show the tag; any other value hides it.
        if (bean.vipFeatures == 1) {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.VISIBLE
            // The tag text changes only in this mode and only when a single-pay product exists;
            // otherwise it keeps the text it already had.
            if (UserSettingsManager.isIaaMode) {
                val  vipItem = PayManager.getSinglePayProduct()
                if (vipItem != null) {
                    val price: String? = StringDecoder.decode("") + vipItem.showAmount
                    holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).text = price
                }
            }
        } else {
            // Explicitly hidden because a recycled holder may still show the tag from an earlier
            // VIP bean.
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.GONE
        }
    }

}
