/*
 * Multi-type grid of WallPaperBean items that also hosts ads. Each item's itemType picks one of
 * the three layouts registered in init. convert sends ad-slot rows (types 9 and 10) to loadAd and
 * all other rows to bindWallpaper, which also loads an ad into the cover frame when the item has a
 * coverAdType. If the needed tag is null, the frame is hidden instead. When an ad fails or closes,
 * its frame is hidden, and an ad-slot row is also removed.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdPresenter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 壁纸列表（两列封面）。普通项显示封面、VIP 角标，[showInfo] 时显示名称与喜欢数；
 * 类型 [TYPE_AD_FIRST]/[TYPE_AD_SECOND] 的项（ListDataHelper 插入的广告位）与被标了广告类型的项
 * 在广告框里加载 [firstAdTag]/[secondAdTag] 的广告，加载失败或关闭时移除广告项。
 * [adapterMode] 为锁屏/装扮列表时封面上显示对应的角标。
 */
class WallPaperListAdapter(
    private val activity: Activity,
    data: ArrayList<WallPaperBean>,
    private val showInfo: Boolean = false,
    val type: Int = 0,
    private val showTags: Boolean = false,
    private val cornerRadius: Float = 0f,
    val tabPosition: Int = 0
) : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(data), LoadMoreModule {

    enum class AdapterMode { NORMAL, DECORATE, TEXT_LOCK }

    var adapterMode = AdapterMode.NORMAL

    /** 动态壁纸页（第二个标签）为 1，其余为 0。 */
    val displayMode: Int
        get() = tabPosition

    var firstAdTag: AdTag? = null
    var secondAdTag: AdTag? = null

    /** 持有这个列表的页面（默认分类的列表页设置） */
    private var owner: Fragment? = null

    fun setOwner(owner: Fragment) {
        this.owner = owner
    }

    init {
        // Type 0 is a plain wallpaper row; dropAd relies on this and never removes type-0 rows.
        addItemType(0, R.layout.item_home_tab_list)
        addItemType(TYPE_AD_FIRST, R.layout.item_home_tab_list_type1)
        addItemType(TYPE_AD_SECOND, R.layout.item_home_tab_list_type2)
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        when (holder.itemViewType) {
            TYPE_AD_FIRST -> loadAd(firstAdTag, holder.getView(R.id.flHomeListItemAd), holder, true)
            TYPE_AD_SECOND -> loadAd(secondAdTag, holder.getView(R.id.flAd), holder, true)
            else -> bindWallpaper(holder, item)
        }
    }

    private fun bindWallpaper(holder: BaseViewHolder, item: WallPaperBean) {
        if (cornerRadius > 0f) (holder.itemView as? CardView)?.radius = cornerRadius
        // The cover falls back in order: reSizeImg if non-empty, else the first of imgUrls, else
        // wallpaperImg, including when imgUrls is null or empty.
        val cover = item.reSizeImg.ifEmpty { item.imgUrls?.firstOrNull() ?: item.wallpaperImg }
        Glide.with(context).load(cover).into(holder.getView<ImageView>(R.id.imgHomeTabListItem))
        holder.getView<ImageView>(R.id.imgWallpaperType).visibility = if (item.vipFeatures == 1) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tvWallpaperName).apply {
            visibility = if (showInfo) View.VISIBLE else View.GONE
            text = item.wallpaperName
        }
        holder.getView<View>(R.id.clLikeRoot).visibility = if (showInfo) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tvLikeCount).text = item.likeNumStr.ifEmpty { item.likeNum.toString() }
        holder.getView<View>(R.id.rcvListTag).visibility = if (showTags) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.imgTextLock).visibility =
            if (adapterMode == AdapterMode.TEXT_LOCK) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.imgWechat).visibility =
            if (adapterMode == AdapterMode.DECORATE) View.VISIBLE else View.GONE
        val adFrame = holder.getView<FrameLayout>(R.id.flHomeListItemAd)
        // Every branch sets the frame's visibility, so a recycled row that held an ad does not
        // keep it. removeOnFail is false here because the row is a wallpaper and must stay.
        when (item.coverAdType) {
            ListDataHelper.ListAdType.BANNER_FIXED_AD -> loadAd(firstAdTag, adFrame, holder, false)
            ListDataHelper.ListAdType.BANNER_N21_AD -> loadAd(secondAdTag, adFrame, holder, false)
            else -> adFrame.visibility = View.GONE
        }
    }

    private fun loadAd(tag: AdTag?, frame: FrameLayout, holder: BaseViewHolder, removeOnFail: Boolean) {
        // Clears any ad view left from this row's previous binding before a new ad loads.
        frame.removeAllViews()
        if (tag == null) {
            frame.visibility = View.GONE
            return
        }
        frame.visibility = View.VISIBLE
        // The layout position at bind time, which counts header rows, is stored as the ad's extra
        // so dropAd can find the row later.
        AdPresenter.AdPresenterBuilder(tag)
            .withExtra(holder.layoutPosition)
            .withAdContainer(AdContainer().apply { bind(frame) })
            .withShowOnLoad()
            .withListener(object : AdListener() {
                override fun onAdFailed(ad: AdPresenter) = dropAd(ad)
                override fun onAdClosed(ad: AdPresenter) = dropAd(ad)

                private fun dropAd(ad: AdPresenter) {
                    frame.visibility = View.GONE
                    // Subtracting header rows turns the stored position back into an index in
                    // data. For example, extra 5 with one header gives index 4. A non-Int extra
                    // stops here.
                    val pos = (ad.extra as? Int ?: return) - headerLayoutCount
                    // The bounds and itemType checks keep a position that has shifted since
                    // binding from going out of range or removing a wallpaper row.
                    if (removeOnFail && pos in data.indices && data[pos].itemType != 0) removeAt(pos)
                }
            })
            .build()
            .loadAd(activity)
    }

    /**
     * These setters and the two properties below all read or write firstAdTag or secondAdTag; none
     * of them rebinds rows already shown.
     */
    fun setHeadAdTag(tag: AdTag?) { firstAdTag = tag }
    fun setTailAdTag(tag: AdTag?) { secondAdTag = tag }
    fun setPrimaryAdTag(tag: AdTag?) { firstAdTag = tag }
    fun setSecondaryAdTag(tag: AdTag?) { secondAdTag = tag }

    var adTagPrimary: AdTag?
        get() = firstAdTag
        set(value) { firstAdTag = value }

    var adTagSecondary: AdTag?
        get() = secondAdTag
        set(value) { secondAdTag = value }

    companion object {
        /** ListDataHelper 插入的固定广告位、N21 广告位的项类型（WallPaperBean(9)/(10)）。 */
        const val TYPE_AD_FIRST = 9
        const val TYPE_AD_SECOND = 10
    }
}
