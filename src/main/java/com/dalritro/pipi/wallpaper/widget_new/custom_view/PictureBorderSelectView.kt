/*
 * A horizontal list of picture borders: tapping an item highlights it, writes the chosen bean into
 * the EditConfig.PictureBorder that was given to selectBorder, and notifies listener. The list is
 * built once in the constructor from PictureBorderEnum with a default bean put in front, so enum
 * entry n sits at position n + 1. The inner adapter holds the single selected position;
 * selectBorder sets it from an existing border, and clicks move it.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.StringDecoder

/**
 * 图片边框选择View
 */
class PictureBorderSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val adapter = PictureBorderAdapter()
    var listener: OnBorderSelectListener? = null
    /**
     * Stays null until selectBorder runs; before that, clicks still move the highlight and call
     * the listener but store nothing.
     */
    private var border: EditConfig.PictureBorder? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_picture_border, this)

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = layoutManager
            this.adapter = this@PictureBorderSelectView.adapter
        }

        val list = PictureBorderEnum.values().map {
            PictureBorderBean(it.borderName, it.recordName, it.previewResId)
        }.toMutableList()
        list.add(0, PictureBorderBean.createDefault())
        adapter.setList(list)

        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            // 设置边框
            border?.let {
                it.borderBean = adapter.data[position]
            }
            listener?.onBorderSelected()
        }
    }

    /**
     * 选择边框
     */
    fun selectBorder(border: EditConfig.PictureBorder) {
        this.border = border
        var selectedPosition = -1
        adapter.data.forEachIndexed { index, bean ->
            if (selectedPosition < 0 && bean.borderName == border.borderBean.borderName) {
                selectedPosition = index
            }
        }
        if (selectedPosition >= 0) {
            adapter.setSelectedPosition(selectedPosition)
        }
    }

    inner class PictureBorderAdapter :
        BaseQuickAdapter<PictureBorderBean, BaseViewHolder>(R.layout.item_widget_config_for_picture_border) {

        /**
         * Starts at 0, the default entry placed in front of the list.
         */
        private var selectedPosition = 0

        override fun convert(holder: BaseViewHolder, item: PictureBorderBean) {
            holder.getView<ImageView>(R.id.ivCover).setImageResource(item.resId)
            val vSelected = holder.getView<View>(R.id.vSelected)
            val ivSelected = holder.getView<ImageView>(R.id.ivSelected)
            // The indicator shows only on the row bound at selectedPosition, and never on an entry
            // whose borderName equals the decoded string, even when that entry is selected.
            if (item.borderName != StringDecoder.decode("") && selectedPosition == holder.bindingAdapterPosition) {
                vSelected.visibility = View.VISIBLE
                ivSelected.visibility = View.VISIBLE
            } else {
                vSelected.visibility = View.GONE
                ivSelected.visibility = View.GONE
            }
        }

        fun setSelectedPosition(position: Int) {
            val before = selectedPosition
            selectedPosition = position
            // Rebinding the old and the new row is enough to move the single highlight; if both
            // positions are the same, that row is simply rebound twice.
            notifyItemChanged(before)
            notifyItemChanged(position)
        }
    }

    interface OnBorderSelectListener {
        fun onBorderSelected()
    }
}
