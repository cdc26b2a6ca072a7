/*
 * Binds each wallpaper page of a detail pager and routes its buttons. On bind it shows the float
 * panel, fills the author, collect, like, tag and description views, loads the preview image with
 * Glide, wires the click handlers, and stores the holder in the controller's holder map under its
 * layout position. onPageSelected reads that map to refresh the detail views of the page now in
 * front. The item view's tag holds a Boolean that records whether the float panel is showing, and
 * a tap on the root toggles it. Scroll-state callbacks pause Glide requests while the list moves
 * and resume them once it is idle.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import unnamed.ScrollStateListener
import unnamed.StringDecoder
import unnamed.VideoDetailController
import unnamed.WallPaperHolder

/**
 * 详情页适配器
 */
class Detail4ChargeAdapter(activity: AppCompatActivity, var dataSource: VideoDetailController) : BaseDetailAdapter(
    activity,
    0,
    StringDecoder.emptyString(""), R.layout.layout_wallpaper_detail_4_charge
),ScrollStateListener {
    // Set while scrolling so image requests are resumed once the list is idle again
    private var resumeOnIdle: Boolean = false
    private fun showFloatPanel(helper: BaseViewHolder, data: WallPaperBean) {
        // The tag is the only record of panel visibility, and onRootClick reads it to choose
        // between hiding and showing, so it must change together with the visibility.
        helper.itemView.tag = true
        helper.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        bindVipTag(helper, data)
    }

    private fun showVideoPreview(helper: BaseViewHolder, data: WallPaperBean) {
        showFloatPanel(helper, data)
        bindDetailInfo(helper, data)
        // ZOOM fills the player view and crops the video instead of letterboxing it.
        helper.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Hides the player's playback controls, so touching the video brings up no transport UI.
        helper.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController=false
        // The still image is made visible and loaded as the page's preview.
        helper.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(context).load(data.wallpaperImg)
            .into(helper.itemView.findViewById<ImageView>(R.id.ivDetail))

    }

    private fun bindVipTag(helper: BaseViewHolder, data: WallPaperBean) {
        helper.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper)
            .run {
                // Only a vipFeatures value of 1 shows the badge. Any other value, including null,
                // uses GONE, so the badge also takes no layout space.
                visibility = when (data?.vipFeatures) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            }
    }

    /**
     * Every value is read fresh from data on each call, so calling this again re-syncs icons and
     * counts with the bean; onPageSelected relies on that.
     */
    private fun bindDetailInfo(helper: BaseViewHolder, data: WallPaperBean) {
        loadImage(
            context,
            helper.itemView.findViewById<CircleImageView>(R.id.imgAuthor),
            data.author?.headUrl
        )
        setCollectIcon(helper.itemView.findViewById<ImageView>(R.id.ivCollect), data.collectStatus)
        setCollectCountText(helper.itemView.findViewById<TextView>(R.id.tvCollect), data.collectNum)
        setLikeIcon(helper.itemView.findViewById<ImageView>(R.id.ivLike), data.likeStatus)
        setLikeCountText(helper.itemView.findViewById<TextView>(R.id.tv_like_count), data.likeNum)
        helper.itemView.findViewById<TextView>(R.id.tv_author)
            .text = StringDecoder.emptyString("") + data.designer
        setupTagList(helper.itemView.findViewById<RecyclerView>(R.id.rcvDetailTag), data.tags)
        helper.itemView.findViewById<TextView>(R.id.tvDesc).text = data.wallpaperName
    }

    private fun bindClickListeners(helper: BaseViewHolder, data: WallPaperBean) {
        helper.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener {
            // The author may be null, and a tap on the avatar then does nothing instead of opening
            // the author page.
            if (null == data.author) return@setOnClickListener
            AuthorUserInfoActivity.start(activity, data.author!!)
        }

        helper.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
            onDownloadButtonClick(helper, data)
        }
        helper.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            onShareClick(helper, data)
        }

        helper.itemView.findViewById<LinearLayout>(R.id.btSetChargeAnim).setOnClickListener {
            onChargeAnimClick(helper, data)
        }


        helper.itemView.findViewById<LinearLayout>(R.id.btSetWallPaper).setOnClickListener {
            onSetWallpaperButtonClick(helper, data)
        }

        helper.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            onRootClick(helper, data)
        }


        helper.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            // isValid returns false for a second tap on the same view within 1000 ms, so a quick
            // double tap toggles collect once, not twice.
            if (!DebouncingUtils.isValid(it, 1000L)) return@setOnClickListener
            onCollectClick(data)
        }

        helper.itemView.findViewById<ImageView>(R.id.ivLike).setOnClickListener {
            if (!DebouncingUtils.isValid(it, 1000L)) return@setOnClickListener
            onLikeClick(data)
        }
    }


    private fun hideFloatPanel(helper: BaseViewHolder, data: WallPaperBean) {
        helper.itemView.tag = false
        helper.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    private fun onRootClick(helper: BaseViewHolder, data: WallPaperBean) {

        // After a bind the tag is true, so the first root tap hides the panel, the next shows it,
        // and so on. A tag that is not true, such as null, takes the show branch.
        if (helper.itemView.tag ==true){
            hideFloatPanel(helper, data)
        }else{
            showFloatPanel(helper,data)
        }

    }

    /**
     * Each of these one-line handlers forwards the same holder and data to a differently named
     * callback; which action a button triggers is decided only by these mappings.
     */
    private fun onSetWallpaperButtonClick(helper: BaseViewHolder, data: WallPaperBean) {
        onApplyWallpaperClick(helper,data)
    }

    private fun onDownloadButtonClick(helper: BaseViewHolder, data: WallPaperBean) {
        onSetWallpaperActionClick(helper,data)
    }

    private fun onShareClick(helper: BaseViewHolder, data: WallPaperBean) {
        onDownloadClick(helper,data)
    }


    private fun onChargeAnimClick(helper: BaseViewHolder, data: WallPaperBean) {
        onSetWallpaperClick(helper,data)
    }


    /**
     * Example: a drag pauses requests and sets the flag, a following fling (SETTLING) pauses
     * again, and IDLE resumes once and clears the flag, so a further IDLE event does not resume
     * again.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        try {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (resumeOnIdle) Glide.with(activity).resumeRequests()
                    resumeOnIdle = false
                }
                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    resumeOnIdle = true
                    Glide.with(activity).pauseRequests()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onPageSelected(position: Int) {
        try {
            // A position with no stored holder makes !! throw, and the catch ignores it, so
            // selecting a page that was never bound leaves the views unchanged.
            val lh = dataSource.getHolderMap()[position]!!
            bindDetailInfo(lh.viewHolder,lh.wallPaper)
        } catch (e: Exception) {
        }
    }

    override fun onBindItem(helper: BaseViewHolder, data: WallPaperBean) {
        // Logs the holder's hash code on each bind, which shows when a holder is reused.
        Tag.logDefault(StringDecoder.emptyString("")+helper.hashCode())
        showVideoPreview(helper, data)
        bindClickListeners(helper, data)
        // The map is filled after binding and keyed by layoutPosition, the same index
        // onPageSelected receives.
        dataSource.getHolderMap()[helper.layoutPosition]= WallPaperHolder(helper,data)
    }

}
