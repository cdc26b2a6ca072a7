/*
 * Binds AvatarBean items into card cells for a list that supports load-more through
 * LoadMoreModule. Each bind sets the card's corner radius from cardMode and loads the preview
 * image as a bitmap. Changing the mode rebinds every item.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import unnamed.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule

class AvatarListAdapter : BaseQuickAdapter<AvatarBean, BaseViewHolder>(R.layout.item_list_avatar_personalized), LoadMoreModule {

    private var cardMode = 0 // 0 uses the 12dp corner radius, any other value the 178dp one

    fun setCardMode(mode: Int) {
        cardMode = mode
        // All visible rows are rebound so the new radius takes effect immediately.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AvatarBean) {

        // The radius is set on every bind, so recycled views always match the current mode.
        holder.itemView.findViewById<CardView>(R.id.cdAvatar).setRadius(
            (if (cardMode == 0)
                context.getDimenPixelSize(R.dimen.pipi_dp_12)
            else
                context.getDimenPixelSize(R.dimen.pipi_dp_178)).toFloat()
        )

        ImageLoader.with(context)
            .asBitmap()
            .load(item.previewImage ?: "")
            .error(R.color.textGray)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivAvatar))

    }

    fun getCardMode(): Int = cardMode

}
