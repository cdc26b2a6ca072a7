/*
 * Category picker built into the screen layout. One message after construction it inflates its
 * list layout into itself and shows the categories in a four-column grid through Adapter. Tapping
 * a cell's text reports that index to onSelectListener and hides the whole view. The close icon,
 * or a tap on the layout's own background, also hides it. Callers fill it with setTabs and mark
 * the current choice with selectPosition.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import unnamed.OnCategorySelectListener

class CategoryPopLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    var onSelectListener: OnCategorySelectListener? = null

    /**
     * Holds the selected index, so a value given before setup still reaches the adapter when
     * setupRecyclerView runs.
     */
    var position = 0

    private val tabs = ArrayList<CategoryBean>()
    private var adapter: Adapter? = null

    /**
     * Setup is posted to the view's message queue, so the children, adapter and click handlers do
     * not exist right after construction. Until then adapter is null and selectPosition only
     * stores the index.
     */
    init {
        post {
            inflateLayout()
            setupRecyclerView()
            bindRootClick()
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.listHomeCategoryPop).layoutManager =
            GridLayoutManager(context, 4)
        adapter = Adapter(tabs)
        adapter?.selectedPosition = position
        findViewById<RecyclerView>(R.id.listHomeCategoryPop).adapter = adapter
        adapter?.addChildClickViewIds(com.dream.tmbz.R.id.tvHomeCategoryListItem)
        // Here position is the tapped cell's adapter position and shadows the field, which is left
        // unchanged.
        adapter?.setOnItemChildClickListener { _, _, position ->
            onSelectListener?.onCategorySelected(position)
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.imgHomeCategoryClose).setOnClickListener { visibility = View.GONE }
    }

    private fun bindRootClick() {
        setOnClickListener { visibility = View.GONE }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_home_category_pop_list, this)
    }

    /**
     * Replaces the list contents in place and does not notify the adapter.
     */
    fun setTabs(data: ArrayList<CategoryBean>) {
        tabs.clear()
        tabs.addAll(data)
    }

    fun selectPosition(i: Int): CategoryPopLayout {
        position = i
        adapter?.selectedPosition = i
        adapter?.notifyDataSetChanged()
        return this
    }

    fun withOnSelectListener(op: OnCategorySelectListener): CategoryPopLayout {
        this.onSelectListener = op
        return this
    }

}
