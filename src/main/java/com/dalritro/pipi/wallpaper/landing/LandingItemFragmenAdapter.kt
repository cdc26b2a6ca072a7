/*
 * Binds landing wallpaper list rows of three view types. Type 0 is a plain wallpaper cell, and
 * types 1 and 2 share an ad layout that first binds the same wallpaper content and then loads an
 * ad into its flAd slot. convert dispatches on item.type to bindNormalItem or bindAdItem, and any
 * other type leaves the recycled row as it was. Previews come from a local cache file when one
 * exists, otherwise from the item's remote image.
 */
package com.dalritro.pipi.wallpaper.landing

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import java.io.File
import unnamed.AdPresenter
import unnamed.AdViewBinder
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.DebugOverlayBinder
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class LandingItemFragmenAdapter : BaseMultiItemQuickAdapter<LandingBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * Read once when the adapter is created; later changes to the cache directory are not picked
     * up.
     */
    private var cachePath: String = WallPaperModuleHelper.getMainCacheDir()


    init {
        addItemType(
            0, R.layout.item_landing_adapter_list
        )
        addItemType(
            1, R.layout.item_landing_adapter_list_for_ad
        )
        addItemType(
            2, R.layout.item_landing_adapter_list_for_ad
        )
    }

    private fun bindNormalItem(holder: BaseViewHolder, item: LandingBean) {
        ListShowEffectHelper.showEffect(holder.itemView.findViewById<LottieAnimationView>(R.id.lottieAnimView), item)
        // 背景颜色
        holder.itemView.findViewById<ImageView>(R.id.landingPreviewImage)
            .setBackgroundColor(getBackgroundColor(holder.layoutPosition))
        // The path is cachePath, then the id, then an extra suffix when make is true, then a final
        // suffix; an existing file is used, otherwise the remote previewImage loads.
        val stringBuffer = StringBuffer(cachePath)
        stringBuffer.append(item.id)
        if (item.make) {
            stringBuffer.append(StringDecoder.emptyString(""))
        }
        stringBuffer.append(StringDecoder.emptyString(""))
        val file = File(stringBuffer.toString())
        if (file.exists()) {
            Glide.with(context).load(file).into(holder.itemView.findViewById(R.id.landingPreviewImage))
        } else {
            Glide.with(context).load(item.previewImage)
                .into(holder.itemView.findViewById(R.id.landingPreviewImage))
        }

        if (item.vipFeatures == 1) {
            Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2)
                .into(holder.itemView.findViewById(R.id.landingTypeLabel))
        } else {
            Glide.with(context).load(R.mipmap.bg_landing)
                .into(holder.itemView.findViewById(R.id.landingTypeLabel))
        }
        val debugContainer = holder.itemView.findViewById<LinearLayout>(R.id.llDebugRoot)
        DebugOverlayBinder.bindDebugInfo(debugContainer, item)
    }

    /**
     * Resolved on the first ad bind and kept, so later ads load against that same activity even if
     * another one has come to the top.
     */
    private val activity by lazy { ActivityUtils.getTopActivity() }

    private fun bindAdItem(type: Int, holder: BaseViewHolder, item: LandingBean) {
        bindNormalItem(holder, item)
        // 广告逻辑
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        var adTag: AdTag? = null
        when (type) {
            1 -> {
                adTag = AdTag.AD_33027
            }

            2 -> {
                adTag = AdTag.AD_33020
            }
        }
        if (adTag != null) {
            // The row position goes along as the extra, and withForceShow is set for both ad
            // types.
            val adPresenter = AdPresenter.AdPresenterBuilder(adTag)
                .withExtra(holder.layoutPosition)
                .withAdContainer(AdViewBinder.createContainer(holder.itemView.findViewById<FrameLayout>(R.id.flAd)))
                .withForceShow()
                .build()
            adPresenter.loadAd(activity)
        }
    }

    private fun getBackgroundColor(position: Int): Int {
        // Colours cycle every four rows: position 6 gives 6 % 4 = 2, the third colour; a negative
        // position such as -1 yields -1 and falls through to the last return.
        when (position % 4) {
            0 -> {
                return Color.parseColor(StringDecoder.emptyString(""))
            }

            1 -> {
                return Color.parseColor(StringDecoder.emptyString(""))
            }

            2 -> {
                return Color.parseColor(StringDecoder.emptyString(""))
            }

            3 -> {
                return Color.parseColor(StringDecoder.emptyString(""))
            }
        }
        return Color.parseColor(StringDecoder.emptyString(""))
    }

    override fun convert(helper: BaseViewHolder, item: LandingBean) {
        when (item.type) {
            0 -> {
                bindNormalItem(helper, item)
            }

            1 -> {
                bindAdItem(1, helper, item)
            }

            2 -> {
                bindAdItem(2, helper, item)
            }
        }
    }
}
