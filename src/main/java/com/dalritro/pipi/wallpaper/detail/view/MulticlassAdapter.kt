/*
 * Shows wallpaper cards. An item flagged isOccupy shows the clAdd group. Any other item hides that
 * group and loads reSizeImg into the cover with Glide. Every bind stores the holder and item in
 * cache, keyed by layout position. It also wires the close icon to report that position to the
 * callback set through setOnCloseListener.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.HashMap

import unnamed.Callback2
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallPaperHolder

class MulticlassAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_multiclass_adapter_list) {

    /**
     * Stays null until setOnCloseListener runs. Until then a close click only records the tag.
     */
    private var positionCallback : Callback2<Int>? = null;
    var cache: HashMap<Int, WallPaperHolder> = HashMap<Int, WallPaperHolder>()

    /**
     * <p>关闭按钮。</p>
     *
     */
    private fun onCloseClick(holder: BaseViewHolder, adapter: MulticlassAdapter, it: View) {
        // layoutPosition is read when the click happens, so it gives where the item sits at that
        // moment.
        Tag.sharedTag(StringDecoder.decode("") + holder.layoutPosition);
        adapter.positionCallback?.call(holder.layoutPosition);
    }


    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {

        Tag.sharedTag(StringDecoder.decode("") + holder.layoutPosition + StringDecoder.decode("") + item.wallpaperName);

        var viewGroup = holder.itemView.findViewById<ConstraintLayout>(R.id.clAdd);

        // Occupied items start no image load and show only the add group.
        if (item.isOccupy) {
            viewGroup.visibility = View.VISIBLE;
        } else {
            viewGroup.visibility = View.GONE;
            Glide.with(context).load(item.reSizeImg)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
        }

        // A HashMap put replaces any earlier entry for the same position, so there is one holder
        // for each position last bound.
        cache.put(holder.layoutPosition, WallPaperHolder(viewHolder = holder, wallPaper = item))

        var adapter = this;
        holder.itemView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClick(holder, adapter, it)
        }
    }

    /**
     * <p>设置关闭按钮点击后的位置回调。</p>
     *
     */
    fun setOnCloseListener(callback: Callback2<Int>) {
        // A later call replaces the earlier callback, because only one is kept.
        positionCallback = callback
    }


}
