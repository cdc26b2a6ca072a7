/*
 * Shows an icon corner value as a stepper that steps by one within the min and max of the held
 * EditConfig.IconCorner. Construction inflates the layout, shows the config's corner and wires the
 * minus and plus views. bindData takes a config and copies its corner into curCorner. Each
 * accepted click updates the text, curCorner and the config's corner together, then hands the same
 * config object to the listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.LinkedHashMap

@SuppressLint("SetTextI18n")
class IconCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    var iconCorner: EditConfig.IconCorner = EditConfig.IconCorner()
    var curCorner: Int = 10
    var listener: OnCornerChangedListener? = null

    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Inflation comes first because the refresh and listener setup both cast looked-up children to
     * TextView, and those casts need the views to exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_icon_corner, this)
        refreshCorner()
        setupClickListeners()
    }

    private fun refreshCorner() {
        (findCachedView(R.id.tvCorner) as TextView).text = iconCorner.corner.toString()
    }

    private fun setupClickListeners() {
        (findCachedView(R.id.tvSub) as TextView).setOnClickListener { decrease(this, it) }
        (findCachedView(R.id.tvAdd) as TextView).setOnClickListener { increase(this, it) }
    }

    /**
     * After clearing, findCachedView calls findViewById again and re-caches any view it finds.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks the view up once and keeps it; views that are not found are not cached.
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The passed config is held by reference, so later steps write its corner field in place.
     */
    fun bindData(corner: EditConfig.IconCorner) {
        this.iconCorner = corner
        curCorner = corner.corner
        (findCachedView(R.id.tvCorner) as TextView).text = curCorner.toString()
    }

    /**
     * With curCorner 10 and min 10, the new value 9 is rejected and nothing changes. With min 0,
     * the text and both fields become 9 before the callback.
     */
    private fun decrease(view: IconCornerView, it: View) {
        val corner = view.curCorner - 1
        if (corner < view.iconCorner.min) return

        (view.findCachedView(R.id.tvCorner) as TextView).text = corner.toString().also { view.curCorner = corner }
        view.iconCorner.corner = view.curCorner
        view.listener?.onCornerChanged(view.iconCorner)
    }

    /**
     * max is inclusive: with corner 19 and max 20 one more step is allowed, and the next is
     * ignored.
     */
    private fun increase(view: IconCornerView, it: View) {
        val corner = view.curCorner + 1
        if (corner > view.iconCorner.max) return

        (view.findCachedView(R.id.tvCorner) as TextView).text = corner.toString().also { view.curCorner = corner }
        view.iconCorner.corner = view.curCorner
        view.listener?.onCornerChanged(view.iconCorner)
    }

    fun interface OnCornerChangedListener {
        fun onCornerChanged(iconCorner: EditConfig.IconCorner)
    }

}
