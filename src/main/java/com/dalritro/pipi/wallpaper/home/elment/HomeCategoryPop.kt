/*
 * The same category picker as CategoryPopLayout, but as an XPopup AttachPopupView. The library
 * inflates the layout returned by getImplLayoutId and then calls onCreate, which builds a
 * five-column grid over tabs with Adapter. Selecting a cell reports its index to onSelectListener
 * and dismisses the popup, as does the close icon. Tabs, position and the listener are read when
 * onCreate runs.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.AttachPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import unnamed.OnCategorySelectListener

class HomeCategoryPop(var mContext: Context) : AttachPopupView(mContext) {
    var onSelectListener: OnCategorySelectListener? = null

    var position = 0

    private val tabs = ArrayList<CategoryBean>()
    private var adapter: Adapter? = null

    fun setTabs(data: ArrayList<CategoryBean>) {
        tabs.clear()
        tabs.addAll(data)
    }

    /**
     * adapter is null before this runs, so earlier selectPosition calls only store position, which
     * is copied into the adapter here.
     */
    public override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.listHomeCategoryPop).layoutManager =
            GridLayoutManager(context, 5)
        adapter = Adapter(tabs)
        adapter?.selectedPosition = position
        findViewById<RecyclerView>(R.id.listHomeCategoryPop).adapter = adapter
        adapter?.addChildClickViewIds(com.dream.tmbz.R.id.tvHomeCategoryListItem)
        adapter?.setOnItemChildClickListener { _, _, position ->
            onSelectListener?.onCategorySelected(position)
            dismiss()
        }
        rootView.findViewById<ImageView>(R.id.imgHomeCategoryClose).setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_home_category_pop_list
    }

    fun withOnSelectListener(op: OnCategorySelectListener): HomeCategoryPop {
        this.onSelectListener = op
        return this
    }

    /**
     * Chainable. Once the popup is built, it also redraws every cell so the highlight moves to i.
     */
    fun selectPosition(i: Int): HomeCategoryPop {
        position = i
        adapter?.selectedPosition = i
        adapter?.notifyDataSetChanged()
        return this
    }

}
