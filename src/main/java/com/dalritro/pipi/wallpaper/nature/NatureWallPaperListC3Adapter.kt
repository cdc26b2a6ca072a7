/*
 * Binds wallpaper entries into load-more grid cells with the nature_item_home_tab_list_c3 layout.
 * Each cell gets a position-based background color, an image and an optional VIP tag. Unlike the
 * C2 list, it loads reSizeImg directly, with no fallback to imgUrls.
 */
package com.dalritro.pipi.wallpaper.nature

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleObserver

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder

class NatureWallPaperListC3Adapter(
    var activity: Activity,
    data: ArrayList<WallPaperBean>
) :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.nature_item_home_tab_list_c3, data),
    LoadMoreModule,
    LifecycleObserver {


    /**
     * The four colors repeat every four positions. Any remainder outside 0..3, such as one from a
     * negative position, takes the else branch.
     */
    private fun pickColor(position: Int): Int {
        return when (position % 4) {
            0 -> Color.parseColor(StringDecoder.decode(""))
            1 -> Color.parseColor(StringDecoder.decode(""))
            2 -> Color.parseColor(StringDecoder.decode(""))
            3 -> Color.parseColor(StringDecoder.decode(""))
            else -> Color.parseColor(StringDecoder.decode(""))
        }
    }

    //将数据bind至itemView
    override fun convert(helper: BaseViewHolder, item: WallPaperBean) {

        // The color stays visible until the Glide load into this same ImageView completes.
        helper.itemView.findViewById<ImageView>(R.id.imgHomeTabListItem)
            .setBackgroundColor(pickColor(helper.layoutPosition))

        Glide.with(context)
            .load(item.reSizeImg)
            .into(helper.itemView.findViewById(R.id.imgHomeTabListItem))

        val imgWallpaperType: ImageView = helper.itemView.findViewById(R.id.imgWallpaperType)
        // GONE must be set explicitly, because a recycled holder keeps whatever tag state its
        // previous item left.
        if (item.vipFeatures == 1) {
            imgWallpaperType.visibility = View.VISIBLE
            imgWallpaperType.setImageResource(R.mipmap.ic_home_list_item_vip_tag)
        } else {
            imgWallpaperType.visibility = View.GONE
        }
    }

}
