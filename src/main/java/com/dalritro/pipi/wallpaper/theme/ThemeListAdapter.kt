/*
 * Shows a list that mixes theme cards with ad slots, with each item's itemType picking both the
 * layout and how it is bound. Type 0 items fill the cover, author avatar, title, author name,
 * usage text and VIP badge from a ThemeBean. Types 1 and 2 share one ad layout and differ only in
 * the AdTag requested. Each ad request carries the holder's layout position, and when that ad
 * fails or is closed, the row at that position is dropped from the adapter's data. Ad loading
 * needs the top activity, which is looked up once and then reused.
 */
package com.dalritro.pipi.wallpaper.theme

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AdContainer
import unnamed.AdHolderArgs
import unnamed.AdItemCallback
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.AdViewBinder
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.ImageLoader
import unnamed.ShowCallback

/**
 * 主题列表适配器
 */
class ThemeListAdapter : BaseMultiItemQuickAdapter<ThemeBean, BaseViewHolder>(),
    LoadMoreModule {

    /**
     * Item type 0 is the theme card, and types 1 and 2 both use the ad layout.
     */
    init {
        addItemType(0, R.layout.item_theme_list)
        addItemType(1, R.layout.item_theme_list_for_ad)
        addItemType(2, R.layout.item_theme_list_for_ad)
    }

    /**
     * Kotlin's lazy caches whatever the first access returns, including null, so if no top
     * activity exists at the first ad bind, no ad slot of this adapter ever loads.
     */
    private val topActivity: Activity? by lazy {
        return@lazy ActivityUtils.getTopActivity()
    }

    /**
     * An itemType other than 0, 1 or 2 binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: ThemeBean) {
        when (item.itemType) {
            0 -> {
                bindThemeItem(holder, item)
            }
            1 -> {
                loadAd(AdTag.AD_33029, holder)
            }
            2 -> {
                loadAd(AdTag.AD_33022, holder)
            }
        }
    }

    private fun bindThemeItem(holder: BaseViewHolder, theme: ThemeBean) {
        //绑定封面
        holder.getView<ImageView>(R.id.imgCover).apply {
            ImageLoader.with(this@ThemeListAdapter.context)
                .load(theme.coverImg)
                .into(this)
        }
        //绑定作者头像
        theme.author?.headUrl?.let { headUrl ->
            holder.getView<CircleImageView>(R.id.imgAuthor).apply {
                ImageLoader.with(this@ThemeListAdapter.context)
                    .load(headUrl)
                    .placeholder(R.drawable.place_holder_c12)
                    .into(this)
            }
        }
        //绑定主题名称
        holder.getView<TextView>(R.id.tvName).apply {
            // Null fields become empty strings so a recycled holder always gets its text
            // overwritten.
            text = theme.themeTitle ?: ""
        }
        //绑定作者名称
        holder.getView<TextView>(R.id.tvAuthor).apply {
            text = theme.author?.name ?: ""
        }
        //绑定使用人数
        holder.getView<TextView>(R.id.tvUseInfo).apply {
            text = theme.usedCountStr ?: ""
        }
        //绑定标签
        if (theme.vipFeatures == 1) {
            holder.getView<ImageView>(R.id.vipLogo).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.vipLogo).visibility = View.GONE
        }
    }

    private fun loadAd(tag: AdTag, holder: BaseViewHolder) {
        // The container is cleared before the activity check, so a recycled slot ends up empty
        // even when no ad can be requested.
        holder.getView<FrameLayout>(R.id.flAd).removeAllViews()
        val activity = topActivity ?: return
        // The extra is the layout position at bind time, and both listener callbacks read it back
        // to know which row to remove.
        AdPresenter.AdPresenterBuilder(tag)
            .withExtra(holder.layoutPosition)
            .withAdContainer(
                AdViewBinder.createContainer(holder.getView<FrameLayout>(R.id.flAd))
            )
            .withForceShow()
            .withListener(object : AdListener() {
                override fun onAdFailed(adPresenter: AdPresenter) {
                    try {
                        // A failed Int cast or an out-of-range index is caught and printed, and
                        // the list is left as it was.
                        removeItem(this@ThemeListAdapter, adPresenter.extra as Int)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdClosed(adPresenter: AdPresenter) {
                    try {
                        removeItem(this@ThemeListAdapter, adPresenter.extra as Int)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).build().loadAd(activity)
    }

    private fun createAdLoader(container: ViewGroup): AdContainer = AdContainer().apply {
        setHolderFactory { type, context, parent, args ->
            createAdHolder(type, context, parent, args)
        }
        attachTo(container)
    }

    companion object {

        /**
         * The item is removed from the backing list before the removal is announced, so the
         * RecyclerView shifts later rows up. Removing position 3, for example, makes the old row 4
         * become row 3.
         */
        private fun removeItem(adapter: ThemeListAdapter, position: Int) {
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(position)
        }

        private fun createAdHolder(
            type: Int,
            context: Context,
            parent: ViewGroup,
            args: AdHolderArgs
        ): ShowCallback? =
            when (type) {
                // Only holder type 51 gets an AdItemCallback, and every other type yields null.
                51 -> {
                    AdItemCallback(context, parent)
                }
                else -> null
            }

    }
}
