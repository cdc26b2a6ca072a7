/*
 * Shows the saved widgets of one category, choosing a layout for each item. An item whose code
 * matches a decoded constant gets a watch-more row. Every other item gets a middle, max or min
 * card, chosen by the category string. Each card gets its name and a live preview from
 * WidgetViewFactory inside a WidgetScaleLayout that always intercepts touches. The editing flag
 * sets the visibility of the delete and install controls.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetViewFactory

/**
 * Layout 0 is passed to the base class because each item's view type supplies its own layout id.
 */
class MyWidgetAdapter(private val category: String) :
    BaseQuickAdapter<WidgetEntity, BaseViewHolder>(0) {
    private var editing = false

    // The view type is the layout resource id
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates the layout whose id is viewType, so getDefItemViewType must always return a
        // valid layout resource.
        return super.createBaseViewHolder(parent, viewType)
    }

    /**
     * Does not redraw. Callers must notify the adapter before visible cards reflect the new flag.
     */
    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    override fun getDefItemViewType(position: Int): Int {
        return if (data[position].code == StringDecoder.decode(""))
            R.layout.widget2_item_my_watch_more_adapter else
            when (category) {
                StringDecoder.decode("") -> {
                    R.layout.widget2_item_my_middle_adapter
                }
                StringDecoder.decode("") -> {
                    R.layout.widget2_item_my_max_adapter
                }
                else -> {
                    R.layout.widget2_item_my_min_adapter
                }
            }
    }

    override fun convert(helper: BaseViewHolder, entity: WidgetEntity) {
        val viewType = helper.itemViewType
        // Watch-more rows have no name, preview or controls to fill.
        if (viewType == R.layout.widget2_item_my_watch_more_adapter) return
        helper.itemView.findViewById<TextView>(com.dream.tmbz.R.id.tvName).text = entity.name
        val scaleLayout = helper.itemView.findViewById<WidgetScaleLayout>(R.id.wsContainer)
        scaleLayout.setCategory(entity.type)
        scaleLayout.setForceInterceptTouchEvent(true)
        val provider = WidgetViewFactory.createEditProvider(entity)
        // Recycled holders still hold the previous preview, so it is cleared before a new one is
        // added.
        scaleLayout.removeAllViews()
        if (provider == null) {
            // When no provider exists for the entity, a blank View fills the container.
            scaleLayout.addView(View(context))
        } else {
            // The provider is initialised against the container and updated before its rootView is
            // attached.
            provider.initWidget(helper.itemView.context, scaleLayout)
            provider.updateWidget(helper.itemView.context)
            scaleLayout.addView(provider.rootView)
        }
        val ivDelete = helper.itemView.findViewById<ImageView>(R.id.ivDelete)
        val tvInstallation = helper.itemView.findViewById<TextView>(R.id.tvInstallation)
        if (editing) {
            ivDelete.visibility = View.GONE
            tvInstallation.visibility = View.GONE
        } else {
            ivDelete.visibility = View.VISIBLE
            tvInstallation.visibility = View.VISIBLE
        }
    }

    fun isEditing(): Boolean {
        return editing
    }
}
