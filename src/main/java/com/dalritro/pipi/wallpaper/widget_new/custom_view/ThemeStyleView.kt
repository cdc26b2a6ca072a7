/*
 * A horizontal picker of two widget theme swatches. Like the text color picker, it defers
 * inflation, click binding and data loading with post. Each item string is parsed as a color and
 * painted as that row's background. A tap turns the row position into a WidgetTheme and passes it
 * to the listener from setListeners. The view keeps no selection state, so rows never show a
 * marker.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import unnamed.StringDecoder

/**
 * 描述 : 主题风格选择
 */
class ThemeStyleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
  var viewCache = mutableMapOf<Int, View>()

    /**
     * Inflation runs first so findCachedView can find the RecyclerView. themeAdapter, declared
     * below, is initialized before this posted lambda runs.
     */
    init {
        post {
            initViews()
            bindItemClicks()
            loadThemes()
        }
    }

    private val themeAdapter = ThemeStyleAdapter()
    private var themeSelectListener: ThemeSelectListener? = null

    fun setListeners(listener: ThemeSelectListener) {
        this.themeSelectListener = listener
    }

    /**
     * The order of these two entries fixes the theme mapping in bindItemClicks: the first entry
     * gives THEME1 and the second gives THEME2.
     */
    fun loadThemes() {
        themeAdapter.setList(
            arrayListOf<String>().apply {
                this.add(StringDecoder.emptyString(""))
                this.add(StringDecoder.emptyString(""))
            }
        )
    }

    /**
     * Returns a fixed pixel height from a dimension resource.
     */
    fun getLayoutHeight() = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_56)

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_theme_style, this)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = themeAdapter
    }

    private fun bindItemClicks() {
        themeAdapter.setOnItemClickListener { _, _, position ->
            val theme = if (position == 0) WidgetTheme.THEME1 else WidgetTheme.THEME2
            themeSelectListener?.onThemeSelected(theme)
        }
    }

    inner class ThemeStyleAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.widget_detail_customization_theme_style_item
    ) {
        /**
         * Each item must be a color string that Color.parseColor accepts. Otherwise binding the
         * row throws.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.itemView.findViewById<ImageView>(R.id.themeStyleImageView)
                .setBackgroundColor(Color.parseColor(item))
        }
    }

    interface ThemeSelectListener {
        fun onThemeSelected(theme: WidgetTheme)
    }

    // Looks up a child view by id and caches the result
   fun findCachedView(i: Int): View? {
        return viewCache.let {
            val id = i
            // Only non-null lookups are cached, so a missing id is searched for again on every
            // call.
            it[id] ?: findViewById<View?>(id)?.also { view -> it[id] = view }
        }
    }

    /**
     * Clears the cache so later lookups search the current hierarchy.
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
