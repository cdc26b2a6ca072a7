/*
 * Fills banner pages with user entries. Each page's layout is inflated in onCreateHolder, and
 * onBindView puts the user name into its text view and loads the avatar with Glide. addItems
 * appends more entries to the same list reference that the constructor stored in items.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.youth.banner.adapter.BannerAdapter
import com.dalritro.pipi.wallpaper.R

import com.bumptech.glide.Glide

class VipBannerAdapter :
    BannerAdapter<OpenVipBannerItemBean, VipBannerHolder> {

    var context: Context
    /**
     * The reference passed to the constructor; it is null when the constructor gets null.
     */
    var items: java.util.ArrayList<OpenVipBannerItemBean>? = null

    constructor(mContext: Context, data: java.util.ArrayList<OpenVipBannerItemBean>?) : super(data) {
        context = mContext
        items = data
    }
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VipBannerHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_open_vip_banner, parent, false)
        return VipBannerHolder(view)
    }

    override fun onBindView(
        holder: VipBannerHolder?,
        data: OpenVipBannerItemBean?,
        position: Int,
        size: Int
    ) {
        // A null holder skips both steps, while null data clears the name and gives Glide a null
        // model.
        holder?.authorNameView?.text = data?.userName
        holder?.photoView?.let {
            // R.mipmap.icon is shown until the avatar finishes loading.
            Glide.with(context)
                .load(data?.userHeadUrl)
                .placeholder(R.mipmap.icon)
                .into(it)
        }
    }

    fun addItems(data: java.util.ArrayList<OpenVipBannerItemBean>) {
        // When items is null nothing is added; the block reads items again instead of using its
        // receiver.
        items?.apply {
            items?.addAll(data)
        }
    }


}
