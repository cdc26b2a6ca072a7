/*
 * A horizontal picker of text colors for a widget editor. A fixed list of ColorBean entries fills
 * an inner adapter that is shown in a RecyclerView inflated from a layout. Setup is deferred with
 * post, so the layout, click handling and data arrive only after construction has returned. Both
 * selectColor and an item tap store a selected position in the adapter and redraw every row. A tap
 * also sends a tracking event and hands the tapped ColorBean to the listener registered through
 * setListeners.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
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
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 描述 : 文字颜色选择
 */
class TextColorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Maps view ids to views found by findCachedView. Entries stay until clearViewCache is called,
     * so a view that has been replaced after caching is still returned.
     */
    var viewCache = mutableMapOf<Int, View>()

    /**
     * An index in this list is the adapter position that selectColor and the click handler work
     * with.
     */
    private val colors = arrayListOf<ColorBean>().apply {
        // The first entry stands for "no color" and is shown as disabled
        add(ColorBean(Color.parseColor(StringDecoder.emptyString("")), true))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
        add(ColorBean(Color.parseColor(StringDecoder.emptyString(""))))
    }

    /**
     * Inflation has to run first because findCachedView needs the inflated RecyclerView.
     * Properties declared below this block, such as colorAdapter, are already initialized by the
     * time the posted lambda runs.
     */
    init { post {
        initViews()
        bindItemClicks()
        loadColors()
    }
    }

    private val colorAdapter = ColorAdapter()
    private var colorSelectListener: ColorSelectListener? = null

    fun setListeners(listener: ColorSelectListener) {
        this.colorSelectListener = listener
    }

    fun loadColors() {
        colorAdapter.setList(colors)
    }

    /**
     * Returns a fixed pixel height from a dimension resource, not the measured height of the view.
     */
    fun getLayoutHeight() = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_102)

    /**
     * Finds the first entry whose color equals the given color. Once selectPos is set, the early
     * return skips later duplicates. For example, if entries 2 and 5 both match, entry 2 gets the
     * marker.
     */
    fun selectColor(originColor: EditConfig.TextColor) {
        var selectPos = -1
        colors.forEachIndexed { index, colorBean ->
            if (selectPos != -1) return@forEachIndexed

            if (colorBean.color == originColor.textColor.color) {
                selectPos = index
            }
        }

        // When there is no match, or the given color is flagged disabled, the selection becomes -1
        // and no row shows the marker.
        if (selectPos >= 0 && !originColor.textColor.disable) {
            colorAdapter.setSelectedPosition(selectPos)
            colorAdapter.notifyDataSetChanged()
        } else {
            colorAdapter.setSelectedPosition(-1)
            colorAdapter.notifyDataSetChanged()
        }
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_text_color, this)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = colorAdapter
    }

    private fun bindItemClicks() {
        // Any position can be selected, including the disabled first entry. convert hides the
        // marker for that entry, but the listener still receives it.
        colorAdapter.setOnItemClickListener { _, _, position ->
            colorAdapter.setSelectedPosition(position)
            colorAdapter.notifyDataSetChanged()

            // The tip text and widget code come from the shared WidgetDetailAct state. They fall
            // back to empty strings when the state, its weakly held activity or the code is null.
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.buildParams(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    WidgetDetailAct.widgetState?.weakActivity?.get()
                        ?.getTipText() ?: "",
                    WidgetDetailAct.widgetState?.widgetCode ?: ""
                )
            )

            colorSelectListener?.onColorSelected(colorAdapter.data[position])
        }
    }

    inner class ColorAdapter : BaseQuickAdapter<ColorBean, BaseViewHolder>(
        R.layout.widget_detail_customization_text_color_item
    ) {
        /**
         * Starts at a value that matches no layout position, so no row is marked until something
         * is selected.
         */
        private var selectedPosition: Int = -1000

        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
        }

        /**
         * Compares the selection with holder.layoutPosition each time a row is bound. That is why
         * callers call notifyDataSetChanged after changing the selection.
         */
        override fun convert(holder: BaseViewHolder, item: ColorBean) {
            if (selectedPosition == holder.layoutPosition && !item.disable) {
                holder.itemView.findViewById<CircleImageView>(R.id.colorSelectAble).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<CircleImageView>(R.id.colorSelectAble).visibility =
                    View.GONE
            }

            if (item.disable) {
                holder.itemView.findViewById<ImageView>(R.id.colorImageView)
                    .setBackgroundResource(R.mipmap.img_widget_config_disable)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.colorImageView)
                    .setBackgroundColor(item.color)
            }
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }
    }

    interface ColorSelectListener {
        fun onColorSelected(colorBean: ColorBean)
    }

    // Looks up a child view by id and caches the result
  fun findCachedView(i: Int): View? {
        return viewCache.let {
            val id = i
            // Only non-null results are stored, so an id that is missing from the hierarchy is
            // searched for again on every call.
            it[id] ?: findViewById<View?>(id)?.also { view -> it[id] = view }
        }
    }

    /**
     * Forces later findCachedView calls to search the hierarchy again.
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
