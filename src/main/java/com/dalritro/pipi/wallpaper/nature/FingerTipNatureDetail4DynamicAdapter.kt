/*
 * Shows wallpaper detail pages, each with a Glide-loaded image, a zoomed player surface without
 * controls, a float panel of action buttons and a lock view. Binding fills one page's views and
 * records its view holder in the controller's holder map under its layout position. Mode switches,
 * page selection and RefreshEvent2 messages walk that map to update pages that are already bound.
 * The adapter registers with EventBus when it is constructed and unregisters in
 * onReleaseResources, so events reach it only between those two points. Button taps are passed on
 * to BaseDetailAdapter methods.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.AdapterMode
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.LockView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.RefreshEvent2
import unnamed.StringDecoder
import unnamed.VideoDetailController
import unnamed.WallPaperHolder

class FingerTipNatureDetail4DynamicAdapter(
    activity: AppCompatActivity,
    fromPage: String?,
    controller: VideoDetailController
) : BaseDetailAdapter(activity, 0, fromPage, R.layout.fingertip_layout_wallpaper_detail_4_dynamic) {
    /**
     * Shared controller whose holder map collects every bound page; setHolders can swap it for
     * another one.
     */
    private var holders = controller

    init {
        // Registration happens at construction, so onReleaseResources must run, or this adapter
        // stays subscribed and keeps receiving RefreshEvent2.
        EventBus.getDefault().register(this)
    }

    override fun onReleaseResources() {
        super.onReleaseResources()
        EventBus.getDefault().unregister(this)
    }

    fun getHolders(): VideoDetailController = holders

    override fun onBindViewHolder(holder: BaseViewHolder, item: WallPaperBean) {
        bindItemContent(holder, item)
        bindClickListeners(holder, item)
        // Keyed by layoutPosition, so rebinding a position overwrites its entry; nothing in this
        // class removes entries.
        holders.getHolderMap()[holder.layoutPosition] = WallPaperHolder(holder, item)
    }

    private fun bindItemContent(holder: BaseViewHolder, item: WallPaperBean) {
        // COMMON shows the float panel; every other mode hides it and shows the lock view instead.
        if (mode == AdapterMode.COMMON) {
            showFloatPanel(holder, item)
        } else {
            hideFloatPanel(holder)
            holder.itemView.findViewById<LockView>(R.id.lockView).visibility = View.VISIBLE
        }

        // Collect state and lock view are rebound on every bind, so a recycled item view never
        // keeps the previous wallpaper's values.
        bindCollectState(holder, item)
        bindLockView(holder, item)

        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).apply {
            // Zoom fills the view and crops the video to keep its aspect ratio; the built-in
            // playback controls are turned off.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            useController = false
        }

        holder.itemView.findViewById<ImageView>(R.id.ivDetail).apply {
            visibility = View.VISIBLE
            Glide.with(context).load(item.wallpaperImg).into(this)
        }
    }

    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener { onDownloadClick(this, holder, item, it) }
        holder.itemView.findViewById<ImageView>(R.id.ivDecorate).setOnClickListener { onDecorateClick(this, holder, item, it) }
        holder.itemView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener { onChargeClick(this, holder, item, it) }
        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper).setOnClickListener { onSetWallpaperButtonClick(this, holder, item, it) }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { onRootClick(holder, this, item, it) }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener { onCollectButtonClick(holder, this, item, it) }
        holder.itemView.findViewById<ImageView>(R.id.ivMulticlass).setOnClickListener { openMulticlass(item, this, it) }
    }

    override fun onPageSelected(position: Int) {
        try {
            // Re-reads collect status and count for the newly selected page from its
            // WallPaperBean, so a change made while the page was off screen shows up when the user
            // pages back. A position with no entry is skipped, and any exception is swallowed.
            holders.getHolderMap()[position]?.let { h ->
                bindCollectState(h.viewHolder, h.wallPaper)
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the view updates in
     * refreshLockViews need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent2) {
        refreshLockViews()
    }

    private fun bindLockView(holder: BaseViewHolder, item: WallPaperBean) {
        // Activity, wallpaper and password (taken from fromPage) are set before resetState, so the
        // reset works with this item's values.
        holder.itemView.findViewById<LockView>(R.id.lockView)
            .setActivity(activity)
            .setWallPaperBean(item)
            .setLockPassword(fromPage)
            .resetState()
    }

    private fun bindCollectState(holder: BaseViewHolder, item: WallPaperBean) {
        setCollectIcon(holder.itemView.findViewById<ImageView>(R.id.ivCollect), item.collectStatus)
        setCollectCountText(holder.itemView.findViewById<TextView>(R.id.tvCollect), item.collectNum)
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = item.wallpaperName
    }

    private fun onRootClick(holder: BaseViewHolder, adapter: FingerTipNatureDetail4DynamicAdapter, item: WallPaperBean, view: View) {
        // The tag toggles the panel; any tag other than true, including null on a view never
        // passed to show or hide, opens it.
        if (holder.itemView.getTag() == true) adapter.hideFloatPanel(holder) else adapter.showFloatPanel(holder, item)
    }

    private fun onDecorateClick(adapter: FingerTipNatureDetail4DynamicAdapter, holder: BaseViewHolder, item: WallPaperBean, view: View) {
        adapter.openDecorateDetail(holder, item)
    }

    private fun onChargeClick(adapter: FingerTipNatureDetail4DynamicAdapter, holder: BaseViewHolder, item: WallPaperBean, view: View) {
        adapter.onSetWallpaperClick(holder, item)
    }

    private fun onDownloadClick(adapter: FingerTipNatureDetail4DynamicAdapter, holder: BaseViewHolder, item: WallPaperBean, view: View) {
        adapter.onSetWallpaperActionClick(holder, item)
    }

    private fun onCollectButtonClick(holder: BaseViewHolder, adapter: FingerTipNatureDetail4DynamicAdapter, item: WallPaperBean, view: View) {
        // Drops a repeat tap on the collect icon that comes within 1000 ms. For example, taps at 0
        // ms and 400 ms call onCollectClick once.
        if (DebouncingUtils.isValid(holder.itemView.findViewById(R.id.ivCollect), 1000L)) {
            adapter.onCollectClick(item)
        }
    }

    private fun onSetWallpaperButtonClick(adapter: FingerTipNatureDetail4DynamicAdapter, holder: BaseViewHolder, item: WallPaperBean, view: View) {
        adapter.onApplyWallpaperClick(holder, item)
    }

    private fun openMulticlass(item: WallPaperBean, adapter: FingerTipNatureDetail4DynamicAdapter, view: View) {
        // Reports an event carrying the item id and the adapter's fromPageInfo before the page
        // opens.
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                item.id.toString(),
                adapter.fromPageInfo,
                StringDecoder.decode("")
            )
        )
        MulticlassWallpaperAct.openPage(adapter.activity, item)
    }

    // The item view's tag records whether the float panel is currently shown
    private fun showFloatPanel(holder: BaseViewHolder, item: WallPaperBean) {
        // Sets the tag that onRootClick reads to choose between showing and hiding the panel.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    override fun setAdapterMode(mode: AdapterMode) {
        // The base class records the new mode first, so pages bound later take the matching branch
        // in bindItemContent; the loop below only updates pages that are already bound.
        super.setAdapterMode(mode)
        when (mode) {
            AdapterMode.COMMON -> {
                for (value in holders.getHolderMap().values) {
                    val h = value
                    showFloatPanel(h.viewHolder, h.wallPaper)
                    // In COMMON mode the lock view is hidden on every bound page.
                    h.viewHolder.itemView.findViewById<LockView>(R.id.lockView).visibility = View.GONE
                }
            }
            AdapterMode.TEXT_LOCK -> {
                for (value in holders.getHolderMap().values) {
                    val h = value
                    hideFloatPanel(h.viewHolder)
                    val lockView = h.viewHolder.itemView.findViewById<LockView>(R.id.lockView)
                    lockView.visibility = View.VISIBLE
                    // Entering TEXT_LOCK resets each bound lock view after making it visible.
                    lockView.resetState()
                }
            }
            else -> {}
        }
    }

    /**
     * Entries in the previous controller's map are not carried over.
     */
    fun setHolders(holderMap: VideoDetailController) { holders = holderMap }

    private fun hideFloatPanel(holder: BaseViewHolder) {
        // Sets the tag to false, so the next root tap shows the panel again.
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    /**
     * Calls refreshSettings on the lock view of every page in the holder map; it runs for each
     * RefreshEvent2 and can also be called directly.
     */
    fun refreshLockViews() {
        for (value in holders.getHolderMap().values) {
            val h = value
            h.viewHolder.itemView.findViewById<LockView>(R.id.lockView).refreshSettings()
        }
    }
}
