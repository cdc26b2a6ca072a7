/*
 * Single-layout adapter whose convert uses Glide to load each LandingBean's previewImage into the
 * row's landingPreviewImage view. The view is found through itemView, not the holder's view cache.
 */
package com.dalritro.pipi.wallpaper.landing.interact

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.bumptech.glide.Glide

/** 首页落地页横排列表 (LandingController)：每项显示封面图 */
class LandingHeadAdapter : BaseQuickAdapter<LandingBean, BaseViewHolder>(R.layout.item_landing_adapter_list) {

    override fun convert(holder: BaseViewHolder, item: LandingBean) {
        Glide.with(context).load(item.previewImage)
            .into(holder.itemView.findViewById(R.id.landingPreviewImage))
    }
}
