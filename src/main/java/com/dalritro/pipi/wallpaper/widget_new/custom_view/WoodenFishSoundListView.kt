/*
 * Shows every WoodenFishSound as a horizontal single-choice list and reports taps. The list is
 * filled once from the enum's sound names at construction. A tap moves the highlight, writes the
 * name into the EditConfig sound last passed to selectSound, and calls the listener. selectSound
 * highlights the entry whose name matches a config and keeps that config for later taps.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 木鱼音效列表
 */
class WoodenFishSoundListView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  private val adapter = SoundItemAdapter()
  private var sound: EditConfig.WoodenFishSound? = null

  private val viewCache: MutableMap<Int, View?> = mutableMapOf()

  /**
   * 木鱼音效选择监听
   */
  fun interface SoundSelectListener {

    /**
     * 当木鱼音效被选择
     *
     * @param sound 所选音效名称
     */
    fun onSoundSelected(sound: String)
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_woodenfish_sound_list, this)

    val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    // The inflated layout must contain a RecyclerView with this id, or the cast fails.
    val rvCount = findCachedView(R.id.recyclerView) as RecyclerView
    rvCount.layoutManager = lm
    rvCount.adapter = adapter

    adapter.setList(WoodenFishSound.values().map { it.soundName }.toMutableList())

    adapter.setOnItemClickListener { _, _, index ->
      adapter.setSelectedPosition(index)
      val sound = adapter.data[index]
      // Changes the config object given to selectSound in place. Before any selectSound call, only
      // the listener is told.
      this.sound?.soundName = sound
      listener?.onSoundSelected(sound)
    }
  }

  var listener: SoundSelectListener? = null

  /**
   * 按音效名称选中对应项
   * @param sound 所选音效
   */
  fun selectSound(sound: EditConfig.WoodenFishSound) {
    // If the name is not in the enum, the highlight stays where it was, but the config is still
    // kept.
    val position = WoodenFishSound.values().indexOfFirst { it.soundName == sound.soundName }
    if (position >= 0) adapter.setSelectedPosition(position)
    this.sound = sound
  }

  /**
   * 木鱼音效列表适配器
   */
  inner class SoundItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_widget_detail_woodenfish_sound) {

    /**
     * Starts at 0, so the first sound is highlighted until another one is chosen.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(newPosition: Int) {
      val lastPosition = selectedPosition
      this.selectedPosition = newPosition
      // Rebinding both rows clears the old highlight and draws the new one. When the two positions
      // are equal, the same row is just rebound twice.
      notifyItemChanged(lastPosition)
      notifyItemChanged(newPosition)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
      val ivImage = holder.getView<ImageView>(com.dream.tmbz.R.id.ivIcon)
      val tvName = holder.getView<TextView>(com.dream.tmbz.R.id.tvName)
      // Both branches set every property, because recycled rows may carry the other row's state.
      if (holder.bindingAdapterPosition == selectedPosition) {
        holder.itemView.isSelected = true
        ivImage.setColorFilter(Color.WHITE)
        tvName.setTextColor(Color.WHITE)
      } else {
        holder.itemView.isSelected = false
        ivImage.setColorFilter(Color.BLACK)
        tvName.setTextColor(Color.BLACK)
      }
      tvName.text = item
    }
  }

  fun clearViews() {
    viewCache.clear()
  }

  fun findCachedView(id: Int): View? {
    val result = viewCache[id] ?: findViewById<View>(id)?.also { view -> viewCache[id] = view }
    return result
  }
}
