/*
 * Binds element items to list rows. Each row shows a local icon from the backup cache if that file
 * exists, otherwise the remote imgUrl. The adapter also holds one selected position, which gets a
 * confirm mark and a dark background. setSelectedPosition redraws every row, while
 * setSelectedPositionSilently leaves the refresh to its caller.
 */
package com.dalritro.pipi.wallpaper.magic.element

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import java.io.File
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class ElementAdapter: BaseQuickAdapter<ElementBean, BaseViewHolder>(R.layout.item_element_list) {

    /**
     * Read once when the adapter is built; the file path appends the material number directly,
     * with no separator added here.
     */
    private var cacheDir: String = WallPaperModuleHelper.getBackupCacheDir()

    /**
     * Starts at 0, so the first row shows as selected before any selection is made.
     */
    private var selectedPosition = 0

    fun getSelectedPosition() : Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // A full refresh is used so both the old and the new selected rows are rebound.
        notifyDataSetChanged()
    }

    /**
     * Until the caller refreshes the affected rows, they keep their old selected look.
     */
    fun setSelectedPositionSilently(position: Int) {
        // 只更新位置，不触发全局刷新
        this.selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: ElementBean) {
        val sb = StringBuffer(cacheDir)
            .append(item.materialNo)
            .append(StringDecoder.decode(""))
        val fileCache = File(sb.toString())
        // The file is checked on every bind, so an icon cached later is used on the next rebind.
        if (fileCache.exists()) {
            Glide.with(context)
                .load(fileCache)
                .into(holder.itemView.findViewById<ImageView>(R.id.elementIcon))
        } else {
            Glide.with(context)
                .load(item.imgUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.elementIcon))
        }
        val position = holder.layoutPosition

        // 处理选中状态的view
        if (selectedPosition == position) {
            val confirmView = holder.itemView.findViewById<ImageView>(R.id.elementConfirm)
            // Null checks let layouts that lack these views still bind without failing.
            if (null != confirmView)
                confirmView.visibility = View.VISIBLE
            val bgView = holder.itemView.findViewById<ImageView>(R.id.elementBackground)
            if (null != bgView)
                bgView.background = context.getDrawable(R.drawable.bg_ff000000_c8_s1)
        } else {
            val confirmView = holder.itemView.findViewById<ImageView>(R.id.elementConfirm)
            if (null != confirmView)
                confirmView.visibility = View.GONE
            val bgView = holder.itemView.findViewById<ImageView>(R.id.elementBackground)
            if (null != bgView)
                bgView.background = context.getDrawable(R.drawable.bg_b3ffffff_c8)
        }
    }
}
