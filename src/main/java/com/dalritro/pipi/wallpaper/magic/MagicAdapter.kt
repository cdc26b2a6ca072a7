/*
 * Binds MagicBean items to list cells of three types. Type 0 is a plain preview cell. Types 1 and
 * 2 draw the same preview and also load an ad into flAd, each under its own ad tag. The preview
 * uses a cached file named after the item id when one exists, and otherwise the remote
 * previewImage. The label shows a VIP tag when vipFeatures is 1. Each cell's background colour
 * cycles through four values by position.
 */
package com.dalritro.pipi.wallpaper.magic

import android.app.Activity
import android.graphics.Color

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean

import java.io.File

import kotlinx.android.synthetic.main.item_magic_list.view.*
import kotlinx.android.synthetic.main.item_magic_list_for_ad.view.flAd

import unnamed.AdPresenter
import unnamed.AdViewBinder
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.ImageLoader
import unnamed.StringDecoder

class MagicAdapter : BaseMultiItemQuickAdapter<MagicBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * Resolved on the first ad load and then reused as the ad's host activity.
     */
    private val activity: Activity by lazy { ActivityUtils.getTopActivity() }

    /**
     * Read once when the adapter is built, and shared by every bindItem call.
     */
    private val internalImagePath =
        WallPaperModuleHelper.getMainCacheDir()

    init {
        // These ids must match the MagicBean.type values that convert branches on. Types 1 and 2
        // share one layout.
        addItemType(0, R.layout.item_magic_list)
        addItemType(1, R.layout.item_magic_list_for_ad)
        addItemType(2, R.layout.item_magic_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, item: MagicBean) {
        // Any other type binds nothing, so the cell keeps whatever its layout shows.
        when (item.type) {
            0 -> bindItem(holder, item)
            1 -> bindAdItem(1, holder, item)
            2 -> bindAdItem(2, holder, item)
            else -> Unit
        }
    }

    private fun bindItem(holder: BaseViewHolder, item: MagicBean) {
        ListShowEffectHelper.showListEffect(holder.itemView.lottieAnimView, item)
        holder.itemView.magicPreviewImage
                .setBackgroundColor(getBackgroundColor(holder.layoutPosition))

        // The cache path joins the cache directory, the item id and a suffix with no separator
        // added between them.
        val path = StringBuffer(internalImagePath).append(item.id).append(StringDecoder.decode("")).toString()
        val file = File(path)
        if (file.exists()) {
            ImageLoader.with(context)
                    .load(file)
                    .into(holder.itemView.magicPreviewImage)
        } else {
            ImageLoader.with(context)
                    .load(item.previewImage)
                    .into(holder.itemView.magicPreviewImage)
        }

        if (item.vipFeatures == 1) {
            ImageLoader.with(context)
                .load(R.mipmap.ic_list_item_vip_tag2)
                .into(holder.itemView.magictypeLabel)
        } else {
            ImageLoader.with(context)
                .load(R.mipmap.bg_magic)
                .into(holder.itemView.magictypeLabel)
        }
    }

    private fun bindAdItem(adType: Int, holder: BaseViewHolder, item: MagicBean) {
        // The holder may be recycled from another ad row, so the old ad views are cleared before a
        // new ad loads.
        bindItem(holder, item)
        holder.itemView.flAd.removeAllViews()
        // Type 1 uses AD_33026 and type 2 uses AD_33019. Any other value gives null, and then no
        // ad is requested.
        val adTag = when (adType) {
            1 -> AdTag.AD_33026
            2 -> AdTag.AD_33019
            else -> null
        }
        adTag?.let {
            // The cell position goes along as extra data, and the ad is forced to show inside this
            // cell's flAd container.
            AdPresenter.AdPresenterBuilder(adTag)
                    .withExtra(holder.layoutPosition)
                    .withAdContainer(
                            AdViewBinder.createContainer(holder.itemView.flAd))
                    .withForceShow()
                    .build()
                    .loadAd(activity)
        }
    }

    private fun getBackgroundColor(position: Int): Int {
        // For example, position 5 uses colour 1 and position 8 uses colour 0. A negative position,
        // such as -1 when the holder is detached, falls to the else branch.
        return when (position % 4) {
            0 -> Color.parseColor(StringDecoder.decode(""))
            1 -> Color.parseColor(StringDecoder.decode(""))
            2 -> Color.parseColor(StringDecoder.decode(""))
            3 -> Color.parseColor(StringDecoder.decode(""))
            else -> Color.parseColor(StringDecoder.decode(""))
        }
    }

}
