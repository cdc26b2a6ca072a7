/*
 * Binds GravityBean items into grid cells according to item.type. Type 0 shows a preview image, a
 * tag icon and debug info. Types 1 and 2 show the same preview and also load an ad into the flAd
 * container, each under a different AdTag. The layouts registered in init must use the same type
 * codes that convert switches on.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.AdPresenter
import unnamed.AdViewBinder
import unnamed.DebugOverlayBinder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

class GravityAdapter : BaseMultiItemQuickAdapter<GravityBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * Resolved once, on the first ad bind, from whichever activity is on top at that moment.
     */
    private val activity: Activity by lazy { ActivityUtils.getTopActivity() }

    init {
        // These type codes must match the item.type values handled in convert; types 1 and 2 share
        // one layout.
        addItemType(0, R.layout.item_gravity_list)
        addItemType(1, R.layout.item_gravity_list_for_ad)
        addItemType(2, R.layout.item_gravity_list_for_ad)
    }

    private fun bindPreview(holder: BaseViewHolder, item: GravityBean) {
        Glide.with(context).load(item.previewImage).into(holder.itemView.findViewById<ImageView>(R.id.gravityPreviewImage))
        // A vipFeatures value of 1 selects the VIP tag; any other value shows the default tag
        // image.
        Glide.with(context).load(if(item.vipFeatures == 1)R.mipmap.ic_list_item_vip_tag else R.mipmap.bg_3d).into(holder.itemView.findViewById<ImageView>(R.id.imgTag))
        DebugOverlayBinder.bindDebugInfo(holder.itemView.findViewById<LinearLayout>(R.id.llDebugRoot), item)
    }

    private fun bindAd(type: Int, holder: BaseViewHolder, item: GravityBean) {
        bindPreview(holder, item)
        // Clears ad views left over from a recycled holder before a new ad is requested.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        val tag = when (type) {
            1 -> AdTag.AD_33028
            2 -> AdTag.AD_33021
            else -> null
        }
        // tag is null only for types other than 1 or 2, which convert never passes here.
        tag?.let {
            // The holder's layout position goes with the ad request as extra data.
            AdPresenter.AdPresenterBuilder(tag)
                .withExtra(holder.layoutPosition)
                .withAdContainer(AdViewBinder.createAdContainer(holder.itemView.findViewById<FrameLayout>(R.id.flAd)))
                .withForceShow()
                .build()
                .loadAd(activity)
        }
    }

    override fun convert(holder: BaseViewHolder, item: GravityBean) {
        // Types other than 0, 1 or 2 bind nothing, so a recycled view keeps its previous content.
        when (item.type) {
            0 -> bindPreview(holder, item)
            1 -> bindAd(1, holder, item)
            2 -> bindAd(2, holder, item)
        }
    }
}
