/*
 * Shows a list of recommended wallpapers or themes in one item layout, and the row's look depends
 * on the adapter's mode string. For each row, convert first sets the preview image's height and
 * then binds the views. The play icon is shown only to users with no privilege. The label and
 * overlays are chosen by mode, and the preview is loaded through Glide. Because mode can be
 * changed, rows already on screen keep their old look until they are bound again.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class SetSuccessRecommendListAdapter(mode: String) :
    BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_set_success_recommend_list, null) {
    var mode: String = mode

    public override fun convert(holder: BaseViewHolder, item: BaseBean) {
        // The height is set again on every bind, because rows are recycled and mode may have
        // changed since the view last held an item.
        setPreviewHeight(holder, item)
        bindItemViews(holder, item)
    }

    private fun bindItemViews(holder: BaseViewHolder, item: BaseBean) {
        holder.itemView.findViewById<ImageView>(R.id.imgPlay).visibility = if (UserSettingsManager.hasAnyPrivilege()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tvSet).text = when (mode) {
            StringDecoder.emptyString("") -> StringDecoder.emptyString("")
            StringDecoder.emptyString("") -> StringDecoder.emptyString("")
            StringDecoder.emptyString("") -> StringDecoder.emptyString("")
            StringDecoder.emptyString("") -> StringDecoder.emptyString("")
            else -> StringDecoder.emptyString("")
        }
        // A WallPaperBean loads its resized image and a ThemeBean its cover. Any other BaseBean
        // starts no load, so a recycled view keeps whatever image it last showed.
        when (item) {
            is WallPaperBean -> Glide.with(context).load(item.reSizeImg)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
            is ThemeBean -> Glide.with(context).load(item.coverImg)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
        }
        // The alpha and both overlays are reset first, so that a row recycled from a dimmed or
        // locked state does not carry that state into a mode that needs neither.
        holder.itemView.findViewById<ImageView>(R.id.imgPreView).alpha = 1f
        holder.itemView.findViewById<ImageView>(R.id.imgWechat).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.imgTextLock).visibility = View.GONE
        when (mode) {
            // This mode shows the imgWechat overlay and dims the preview to 60 percent opacity.
            StringDecoder.emptyString("") -> {
                holder.itemView.findViewById<ImageView>(R.id.imgWechat).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.imgPreView).alpha = 0.6f
            }
            StringDecoder.emptyString("") -> {
                holder.itemView.findViewById<ImageView>(R.id.imgTextLock).visibility = View.VISIBLE
            }
        }
    }

    /**
     * getDimension returns pixels as a float and toInt truncates it. For example, 347dp at a
     * density of 3.0 gives 1041px. The layout params are changed in place before the row is bound.
     */
    private fun setPreviewHeight(holder: BaseViewHolder, item: BaseBean) {
        val layoutParams = holder.itemView.findViewById<ImageView>(R.id.imgPreView).layoutParams
        layoutParams.height =
            (if (mode == StringDecoder.emptyString("")) context.resources.getDimension(R.dimen.pipi_dp_347) else context.resources.getDimension(R.dimen.pipi_dp_287))
                .toInt()
    }
}
