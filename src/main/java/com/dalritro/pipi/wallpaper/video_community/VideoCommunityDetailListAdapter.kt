/*
 * Binds video community detail rows to a RecyclerView whose player lifecycle comes from
 * BasePlayListAdapter. currentPosition picks the first fully visible row, and the other methods
 * resolve the row's bean and player holder through it. onPlay hides that row's cover and stamps
 * and stores the playing bean; onPlayEnd re-shows the neighbours' covers and reports an event.
 * convert fills each row with a cover placeholder, then the thumbnail, then player view settings
 * and one of three config layouts chosen by list size. It also attaches click listeners that
 * toggle playback or open a config's detail through playItem, with event payloads built by joining
 * per-config values in list order.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.play_list.BasePlayListAdapter
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.VideoPlayItem

/**
 * 视频社区详情列表适配器
 */
class VideoCommunityDetailListAdapter(mContext: Context) : BasePlayListAdapter<VideoCommunityBean>(R.layout.item_video_community_detail_list) {

    /**
     * Assigned in onPlay to the bean that started playing, after its startTime is set; nothing in
     * this class clears it.
     */
    var playingBean: VideoCommunityBean? = null

    /**
     * Used for the Glide thumbnail load and the video cache path, while bindStyles and playItem
     * use the inherited context instead.
     */
    var adapterContext: Context = mContext


    /**
     * A row that is only partly scrolled into view does not count. When no row is fully visible,
     * LinearLayoutManager returns -1, which currentItemBean's range check filters out.
     */
    override fun currentPosition(): Int {
        return if (recyclerView.layoutManager is LinearLayoutManager) {
            (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        } else {
            // Any other layout manager is treated as always showing the first item.
            0
        }
    }

    override fun onPlay() {
        val position = currentPosition()
        // Player holders are keyed by adapter position, so nothing happens if no holder has been
        // created for the current row yet.
        if (getPlayerHolders().containsKey(position)) {
            getPlayerHolders()[position]?.let { videoPlayItem ->
                videoPlayItem.holder.itemView.findViewById<ImageView>(R.id.imgCover)?.visibility = View.GONE
                val bean = currentItemBean()
                bean?.let {
                    // The same timestamp is stored on the bean and written to the log, so both
                    // agree.
                    val currentTimeMillis = System.currentTimeMillis()
                    it.startTime = currentTimeMillis
                    playingBean = it
                    Tag.logMessage(StringDecoder.decode("") + it.videoId + StringDecoder.decode("") + TimeUtils.millis2String(currentTimeMillis))
                }
            }
        }
    }

    /**
     * Restores the cover on the rows either side of the current one, undoing what onPlay did when
     * they played. For example, position 5 touches the holders at 4 and 6, and the current row's
     * cover is left hidden.
     */
    override fun onPlayEnd() {
        val position = currentPosition()
        if (getPlayerHolders().containsKey(position - 1)) {
            getPlayerHolders()[position - 1]?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
        }
        if (getPlayerHolders().containsKey(position + 1)) {
            getPlayerHolders()[position + 1]?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
        }
        // The event is sent only when the current position maps to a data item; a null videoId is
        // sent as "".
        val bean = currentItemBean()
        if (bean != null) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.createEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    bean.videoId ?: "",
                    joinSourceTypes(bean),
                    joinConfigIds(bean)
                )
            )

        }
    }

    /**
     * A null videoUrl becomes "", and the cache location is derived per bean by
     * WallPaperModuleHelper.
     */
    override fun createPlayerHolder(holder: BaseViewHolder, bean: VideoCommunityBean): VideoPlayItem {
        return VideoPlayItem(
            holder,
            bean.videoUrl ?: "",
            WallPaperModuleHelper.getVideoCachePath(adapterContext, bean)
        )
    }

    override fun convert(holder: BaseViewHolder, bean: VideoCommunityBean) {
        // The base binding runs first, then defaults, cover and styles, and click listeners last.
        super.convert(holder, bean)
        bindDefaults(holder, bean)
        bindCover(holder, bean)
        bindClicks(holder, bean)
    }

    fun bindCover(holder: BaseViewHolder, bean: VideoCommunityBean) {
        // The placeholder colour is set synchronously so a recycled row does not keep showing the
        // previous item's thumbnail while Glide loads the new one.
        holder.itemView.findViewById<ImageView>(R.id.imgCover).setImageResource(R.color.color_888888)//默认色块，占位
        Glide.with(adapterContext).load(bean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
        // Zoom mode fills the view and crops the video instead of letterboxing it.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // With the built-in controls hidden, play and pause are driven only by the vCover click
        // listener in bindClicks.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        bindStyles(holder, bean)
    }

    /**
     * Empty hook: convert calls it, but it binds nothing.
     */
    fun bindDefaults(holder: BaseViewHolder, bean: VideoCommunityBean) {

    }

    private fun bindStyles(holder: BaseViewHolder, bean: VideoCommunityBean) {
        // All three style blocks are hidden first because rows are recycled. A null or empty
        // config list therefore leaves every block hidden.
        holder.itemView.findViewById<View>(R.id.includeStyle1).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.includeStyle2).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.includeStyle3).visibility = View.GONE
        val sourceVideoConfigList = bean.sourceVideoConfigList
        if (sourceVideoConfigList != null) {
            if (sourceVideoConfigList.size == 0) {
                return
            }
            // A single config uses style 1, which is the only style that also shows a plain
            // tvTitle.
            if (sourceVideoConfigList.size == 1) { // 样式1          []
                holder.itemView.findViewById<View>(R.id.includeStyle1).visibility = View.VISIBLE
                val itemConfigBean = sourceVideoConfigList[0]
                Glide.with(context).load(itemConfigBean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle11))
                holder.itemView.findViewById<TextView>(R.id.tvTitle).setText(itemConfigBean.title)
                holder.itemView.findViewById<TextView>(R.id.tvSetNum).setText(itemConfigBean.setNumStr ?: "")
                val tagIconRes = getTagIconRes(itemConfigBean.sourceType)
                // When the code is unknown, the tag view keeps whatever background the layout or
                // an earlier bind gave it.
                if (tagIconRes != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv11).setBackgroundResource(tagIconRes)
                }
            } else if (sourceVideoConfigList.size == 2) { // 样式2       [] []

                // Two configs fill the two slots of style 2 in list order, each with its own
                // title, episode text and tag.
                holder.itemView.findViewById<View>(R.id.includeStyle2).visibility = View.VISIBLE
                var itemConfigBean = sourceVideoConfigList[0]
                Glide.with(context).load(itemConfigBean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle21))
                holder.itemView.findViewById<TextView>(R.id.tvTitleStyle21).setText(itemConfigBean.title)
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle21).setText(itemConfigBean.setNumStr ?: "")
                var tagIconRes = getTagIconRes(itemConfigBean.sourceType)
                if (tagIconRes != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv21).setBackgroundResource(tagIconRes)
                }

                itemConfigBean = sourceVideoConfigList[1]
                Glide.with(context).load(itemConfigBean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle22))
                holder.itemView.findViewById<TextView>(R.id.tvTitleStyle22).setText(itemConfigBean.title)
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle22).setText(itemConfigBean.setNumStr ?: "")
                tagIconRes = getTagIconRes(itemConfigBean.sourceType)
                if (tagIconRes != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv22).setBackgroundResource(tagIconRes)
                }
            } else { // 样式3                    [] [] []
                // Three or more configs use style 3, which shows no titles. Only indices 0 to 2
                // are bound, so a list of five configs shows the first three.
                holder.itemView.findViewById<View>(R.id.includeStyle3).visibility = View.VISIBLE
                var itemConfigBean = sourceVideoConfigList[0]
                Glide.with(context).load(itemConfigBean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle31))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle31).setText(itemConfigBean.setNumStr ?: "")
                var tagIconRes = getTagIconRes(itemConfigBean.sourceType)
                if (tagIconRes != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv31).setBackgroundResource(tagIconRes)
                }

                itemConfigBean = sourceVideoConfigList[1]
                Glide.with(context).load(itemConfigBean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle32))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle32).setText(itemConfigBean.setNumStr ?: "")
                tagIconRes = getTagIconRes(itemConfigBean.sourceType)
                if (tagIconRes != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv32).setBackgroundResource(tagIconRes)
                }

                itemConfigBean = sourceVideoConfigList[2]
                Glide.with(context).load(itemConfigBean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCoverStyle33))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle33).setText(itemConfigBean.setNumStr ?: "")
                tagIconRes = getTagIconRes(itemConfigBean.sourceType)
                if (tagIconRes != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv33).setBackgroundResource(tagIconRes)
                }
            }
        }
    }

    /**
     * Listeners are reattached on every bind, replacing those from the row's previous item.
     */
    fun bindClicks(holder: BaseViewHolder, bean: VideoCommunityBean) {
        holder.itemView.findViewById<View>(R.id.vCover).setOnClickListener {
            // This shadows the bound parameter. The bean is looked up from the visible position at
            // click time, not from the row that was bound.
            val bean = currentItemBean()
            if (bean != null) {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    EventTracker.createEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        bean.videoId ?: "",
                        joinSourceTypes(bean),
                        joinConfigIds(bean)
                    )
                )
            }
            // Toggles the shared exoPlayer, so the tap affects whatever is currently playing, not
            // a per-row player.
            if (exoPlayer.isPlaying()) {
                pause()
            } else {
                play()
            }
        }
        // Each slot passes its own index into the config list, and playItem ignores an index past
        // the list's end.
        holder.itemView.findViewById<View>(R.id.includeStyle1).setOnClickListener { playItem(bean, 0) }
        holder.itemView.findViewById<View>(R.id.includeStyle2).findViewById<ConstraintLayout>(R.id.clStyle21).setOnClickListener { playItem(bean, 0) }
        holder.itemView.findViewById<View>(R.id.includeStyle2).findViewById<ConstraintLayout>(R.id.clStyle22).setOnClickListener { playItem(bean, 1) }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle31).setOnClickListener { playItem(bean, 0) }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle32).setOnClickListener { playItem(bean, 1) }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle33).setOnClickListener { playItem(bean, 2) }
    }

    private fun playItem(bean: VideoCommunityBean, index: Int) {
        // A null config list makes the click a no-op.
        val sourceVideoConfigList = bean.sourceVideoConfigList ?: return
        if (index < sourceVideoConfigList.size) {
            val itemConfigBean = sourceVideoConfigList[index]
            // Unlike the row-level events, this one reports only the tapped config's type name and
            // id rather than joined lists.
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.createEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    bean.videoId ?: "",
                    getSourceTypeName(itemConfigBean.sourceType),
                    itemConfigBean.id
                )
            )

            // Navigation happens only after the event is tracked, and only for an index that
            // exists.
            VideoCommunityPresenter.jumpToDetail(context, itemConfigBean)
        }
    }

    /**
     * Returns -1 when no branch matches; every caller checks for -1 before setting a background.
     */
    fun getTagIconRes(code: String): Int {
        return when (code) {
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_mul
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_text_lock
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_decorate
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_charge
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_widget
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_theme
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_tra
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_pet
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_grivaty
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_magic

            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_3d
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_dynamic
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_static
            else -> -1
        }
    }

    /**
     * Returns "" when no branch matches, so unknown types still add an empty entry to joined
     * strings.
     */
    fun getSourceTypeName(code: String): String {
        return when (code) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * 按列表顺序拼接所有配置的类型名
     */
    fun joinSourceTypes(bean: VideoCommunityBean): String {
        // A null list gives "", and an empty list also gives "" because the loop never runs.
        val configList = bean.sourceVideoConfigList ?: return ""
        var ids = ""
        for (i in 0 until configList.size) {
            // The separator is added after every name except the last. For configs A, B and C, the
            // result is A, separator, B, separator, C.
            ids += if (i == configList.size - 1) {
                getSourceTypeName(configList[i].sourceType)
            } else {
                // Unknown types yield an empty name, so two unknown configs produce just one
                // separator.
                getSourceTypeName(configList[i].sourceType) + StringDecoder.decode("")
            }
        }
        return ids
    }

    /**
     * 按列表顺序拼接所有配置的configId
     */
    fun joinConfigIds(bean: VideoCommunityBean): String {
        // A null list gives "", the same rule joinSourceTypes follows.
        val configList = bean.sourceVideoConfigList ?: return ""
        var ids = ""
        for (i in 0 until configList.size) {
            ids += if (i == configList.size - 1) {
                // configIds are joined in list order with the same separator placement as
                // joinSourceTypes, so entries in the two strings line up by index.
                configList[i].configId
            } else {
                configList[i].configId + StringDecoder.decode("")
            }
        }
        return ids
    }

    fun currentItemBean(): VideoCommunityBean? {
        val position = currentPosition()
        // The range check covers the -1 returned when no row is fully visible and also an empty
        // data list.
        return if (position in 0 until data.size) {
            data[position]
        } else {
            null
        }
    }
}
