/*
 * Shows an icon column count as a stepper that the user can lower or raise by one, bounded by the
 * min and max of the held IconColumnNumBean. Construction inflates the layout, shows the bean's
 * count and wires the minus and plus views to decrease and increase. bindData swaps in a new bean
 * and syncs curNum. Each click changes the shown text, curNum and the bean's curNum together, then
 * passes that same bean to the listener. Child views are looked up through a per-id cache.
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
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import java.util.LinkedHashMap

@SuppressLint("SetTextI18n")
class IconColumnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    var iconColumnNum: IconColumnNumBean = IconColumnNumBean()
    var curNum: Int = 4
    var listener: OnNumChangedListener? = null
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Inflation must run first, because refreshNum and setupClickListeners look up children of the
     * inflated layout; before inflation the lookup returns null and the non-null cast fails.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_icon_column, this)
        refreshNum()
        setupClickListeners()
        initExtras()
    }

    private fun refreshNum() {
        (findCachedView(R.id.tvNum) as TextView).text = iconColumnNum.curNum.toString()
    }

    private fun setupClickListeners() {
        (findCachedView(R.id.tvSub) as TextView).setOnClickListener { decrease(this, it) }
        (findCachedView(R.id.tvAdd) as TextView).setOnClickListener { increase(this, it) }
    }

    private fun initExtras() {
    }

    /**
     * Dropping the cached references makes the next findCachedView call search the hierarchy
     * again.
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
     * The caller's bean object itself is kept, so later clicks change its curNum directly.
     */
    fun bindData(columnNumBean: IconColumnNumBean) {
        Tag.log(StringDecoder.decode("") + columnNumBean)
        iconColumnNum = columnNumBean
        curNum = columnNumBean.curNum
        (findCachedView(R.id.tvNum) as TextView).text = curNum.toString()
    }

    /**
     * With curNum 4 and min 4, the new value 3 is below min, so the click does nothing. With min
     * 2, the text becomes "3" and curNum and the bean both hold 3 before the listener fires.
     */
    private fun decrease(view: IconColumnView, it: View) {
        val ratio = view.curNum - 1
        if (ratio < view.iconColumnNum.min) return

        (view.findCachedView(R.id.tvNum) as TextView).text = ratio.toString().also { view.curNum = ratio }
        view.iconColumnNum.curNum = view.curNum
        view.listener?.onNumChanged(view.iconColumnNum)
    }

    /**
     * The bound check is inclusive, so with max 6 a count of 5 can step to 6 but no further.
     */
    private fun increase(view: IconColumnView, it: View) {
        val ratio = view.curNum + 1
        if (ratio > view.iconColumnNum.max) return

        (view.findCachedView(R.id.tvNum) as TextView).text = ratio.toString().also { view.curNum = ratio }
        view.iconColumnNum.curNum = view.curNum
        view.listener?.onNumChanged(view.iconColumnNum)
    }

    /**
     * Because it is a fun interface, callers can assign a Kotlin lambda to listener.
     */
    fun interface OnNumChangedListener {
        fun onNumChanged(iconColumnNum: IconColumnNumBean)
    }

}
