/*
 * Backs a load-more list of wallpaper history items. convert paints each preview ImageView's
 * background with a color chosen by row position, cycling through four colors, and then has Glide
 * load the item's reSizeImg into the same view. The background color shows until Glide fills the
 * image.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder

class MakeHistoryAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
         (holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage)).setBackgroundColor(
             pickRowColor(holder.layoutPosition)
         )

        Glide.with(context).load(item.reSizeImg).into(holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage))
    }

    /**
     * For non-negative positions i % 4 is 0 to 3, so position 6 gets the third color. The else
     * branch can only be reached by a negative position, because Kotlin's % keeps the sign, so -1
     * % 4 is -1.
     */
    private fun pickRowColor(i: Int): Int {
        return when (i % 4) {
            0 -> {
                Color.parseColor(StringDecoder.decode(""))
            }

            1 -> {
                Color.parseColor(StringDecoder.decode(""))
            }

            2 -> {
                Color.parseColor(StringDecoder.decode(""))
            }

            3 -> {
                Color.parseColor(StringDecoder.decode(""))
            }

            else -> {
                Color.parseColor(StringDecoder.decode(""))
            }
        }
    }

}
