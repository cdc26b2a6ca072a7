/*
 * Binds a multi-type list in which type 0 rows show a widget's cover image and name, and types 1
 * and 2 show an ad. Types 1 and 2 share one ad layout and differ only in the ad code they load. Ad
 * rows clear their container and start a new ad load on every bind, but only when the row's
 * context is an Activity. Any item type other than 1 or 2 is bound as a widget row.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.AdPresenter
import unnamed.AdViewBinder
import com.bumptech.glide.Glide

class SuperWidgetListAdapter : BaseMultiItemQuickAdapter<WidgetInfoBean, BaseViewHolder>() {

    init {
        // 0: widget item, 1 and 2: ad items
        addItemType(0, R.layout.item_super_widget_list)
        addItemType(1, R.layout.item_super_widget_list_for_ad)
        addItemType(2, R.layout.item_super_widget_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, bean: WidgetInfoBean) {
        if (bean.itemType == 1 || bean.itemType == 2) {
            // Clearing the container first keeps a recycled holder from showing the previous row's
            // ad while the new one loads.
            holder.getView<FrameLayout>(com.dream.tmbz.R.id.flAd).let { flAdRoot ->
                flAdRoot.removeAllViews()

                val activity = holder.itemView.context
                // If the context is not an Activity, no ad is requested and the container stays
                // empty.
                if (activity is Activity) {
                    // Type 1 maps to AD_33029 and type 2 to AD_33022; the row's layout position
                    // goes along as the extra.
                    val code = if (bean.itemType == 1) AdTag.AD_33029 else AdTag.AD_33022

                    AdPresenter.AdPresenterBuilder(code)
                        .withExtra(holder.layoutPosition)
                        .withAdContainer(AdViewBinder.bind(flAdRoot))
                        .withForceShow()
                        .build()
                        .loadAd(activity)
                }
            }
        } else {
            // A null thumbnail URL or name is replaced with empty text; setting the name every
            // time keeps a recycled row from showing the previous row's name.
            Glide.with(context)
                .load(bean.widgetThumbUrl ?: "").into(
                    holder.getView<ImageView>(com.dream.tmbz.R.id.imgCover)
                )

            holder.getView<TextView>(com.dream.tmbz.R.id.tvName).text = bean.widgetName ?: ""
        }
    }
}
