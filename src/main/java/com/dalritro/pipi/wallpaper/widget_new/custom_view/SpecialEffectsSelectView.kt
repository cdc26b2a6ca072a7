/*
 * Shows a horizontal list of effects built from DesktopAudioOverlay.getDefaultEffects() under a
 * styled title, and tracks which one is highlighted. A tap highlights the item through the inner
 * adapter, copies its effectName into the object last passed to selectEffect, requests the overlay
 * for that name, then notifies listener. selectedEffect starts null, so taps change no stored
 * effect until selectEffect has been called.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_custom_special_effects.view.*
import unnamed.DesktopAudioOverlay
import unnamed.StringDecoder

/**
 * 特效选择控件
 */
internal class SpecialEffectsSelectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Called after each tap, once the highlight and overlay request are done; it carries no data,
     * so receivers read the effect object they passed to selectEffect.
     */
    var listener: OnEffectClickListener? = null
    /**
     * Holds the caller's object from selectEffect; taps write into it instead of replacing it.
     */
    private var selectedEffect: EditConfig.SpecialEffects? = null
    private val adapter = SpecialEffectsAdapter()
    init {
        // Inflation must come first, since tvTitle and recyclerView below are looked up in this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_special_effects, this)
        // Builds the title as one bold black 14sp span followed by three 12sp spans, each with its
        // own colour.
        SpanUtils.with(tvTitle)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.BLACK)
                .setBold()
                .setFontSize(14, true)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .setFontSize(12, true)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .setFontSize(12, true)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .setFontSize(12, true)
                .create()

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        // Each default entry is copied into an EditConfig.SpecialEffects that keeps only its name
        // and image resource.
        adapter.setNewData(DesktopAudioOverlay.getDefaultEffects().map {
            return@map EditConfig.SpecialEffects(it.effectName, it.resId)
        }.toMutableList())
        // The lambda's adapter parameter shadows the field, so this.adapter is needed to reach
        // SpecialEffectsAdapter's own methods.
        adapter.setOnItemClickListener { adapter, _, position ->
            this.adapter.setSelectedPosition(position)
            val item = this.adapter.data[position]
            selectedEffect?.effectName = item.effectName
            DesktopAudioOverlay.requestEffectOverlay(context, item.effectName)
            listener?.onEffectClicked()
        }
    }

    /**
     * Binds each effect's image into ivCover and sets isSelected on the row matching
     * selectedPosition, so the layout can draw its selected state.
     */
    inner class SpecialEffectsAdapter : BaseQuickAdapter<EditConfig.SpecialEffects, BaseViewHolder>(R.layout.item_widget_config_for_special_effects, null) {
        /**
         * -1 means no row is highlighted.
         */
        private var selectedPosition = -1
        override fun convert(holder: BaseViewHolder, item: EditConfig.SpecialEffects) {
            holder.getView<ImageView>(com.dream.tmbz.R.id.ivCover).run {
                setImageResource(item.resId)
                isSelected = selectedPosition == holder.bindingAdapterPosition
            }
        }
        /**
         * Repaints the old row so it loses its highlight, then the new row so it gains it; other
         * rows are not rebound.
         */
        fun setSelectedPosition(newPosition: Int) {
            val lastPosition = selectedPosition
            this.selectedPosition = if (newPosition > 0) newPosition else -1
            notifyItemChanged(lastPosition)
            if (newPosition > 0) {
                notifyItemChanged(newPosition)
            }
        }
    }
    fun selectEffect(effects: EditConfig.SpecialEffects) {
        this.selectedEffect = effects
        // Matches by name, not identity; with no match indexOfFirst gives -1 and the highlight is
        // cleared.
        val selectedPosition = adapter.data.indexOfFirst {
            it.effectName == effects.effectName
        }
        adapter.setSelectedPosition(selectedPosition)
    }

    interface OnEffectClickListener {
        fun onEffectClicked()
    }
}
