/*
 * Binds a grid of quick-start app icons whose cells are sized from a widget entity. On each bind,
 * the cell is made square at a width that QuickStartWidgetHelper computes from hostContext,
 * category and itemSize. The bind also applies equal padding, loads the icon from the first
 * available source, and sets the CornerLayout's selection and radius. The setters only store
 * values and none calls notify, so callers refresh the adapter after changing them.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CornerLayout
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.WidgetEntity
import unnamed.WidgetUtils

class QuickStartGridListAdapter(
    private var hostContext: Context,
    private var category: WidgetEntity
) : BaseQuickAdapter<QuickStartAppBean, BaseViewHolder>(R.layout.item_widget_quick_start_grid_list) {
    private var selectionEnabled = false
    private var selectedPosition = 0
    /**
     * Multiplied by 5 to give the corner radius.
     */
    private var cornerRadiusFactor = 0
    /**
     * Taken from the entity given to the constructor. setCategory replaces category but leaves
     * this value unchanged.
     */
    private var itemSize: Int = QuickStartWidgetHelper.getWidgetType(category)
    /**
     * The same value is applied to all four sides of rlRootView.
     */
    private var padding = 20

    /**
     * Source priority is a non-empty fileUrl, then bitmap, then a non-zero resId, then the
     * installed app icon. If that last lookup returns null, the view's image is left unchanged.
     */
    private fun loadIcon(view: ImageView, bean: QuickStartAppBean) {
        if (!TextUtils.isEmpty(bean.fileUrl)) {
            WidgetUtils.loadImageInto(bean.fileUrl, view)
        } else if (bean.bitmap != null) {
            view.setImageBitmap(bean.bitmap)
        } else if (bean.resId != 0) {
            view.setImageResource(bean.resId)
        } else {
            // Uses the adapter's own context here rather than hostContext.
            val drawable = WidgetUtils.loadAppIcon(context, bean)
            if (drawable != null) {
                view.setImageBitmap(drawable)
            }
        }
    }

    fun setCategory(en: WidgetEntity) {
        this.category = en
    }

    fun isSelectionEnabled(): Boolean {
        return selectionEnabled
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getItemSize(): Int {
        return itemSize
    }

    fun setCornerRadiusFactor(cornerRadiusFactor: Int) {
        this.cornerRadiusFactor = cornerRadiusFactor
    }

    fun getPadding(): Int {
        return padding
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun setHostContext(context: Context) {
        this.hostContext = context
    }

    override fun convert(holder: BaseViewHolder, bean: QuickStartAppBean) {
        // The width is recomputed on every bind and used for both height and width, which keeps
        // each cell square.
        val width =
            QuickStartWidgetHelper.calcWidgetWidth(hostContext, category, this.itemSize)
        val lp =
            holder.itemView.findViewById<RelativeLayout>(R.id.rlRootView).layoutParams as RelativeLayout.LayoutParams
        holder.itemView.findViewById<RelativeLayout>(R.id.rlRootView)
            .setPadding(padding, padding, padding, padding)
        lp.height = width
        lp.width = width
        holder.itemView.findViewById<RelativeLayout>(R.id.rlRootView).layoutParams = lp
        val ivIcon = holder.itemView.findViewById<ImageView>(R.id.imgIcon)
        loadIcon(ivIcon, bean)
        // With selection disabled, no cell shows as selected, whatever selectedPosition holds.
        if (selectionEnabled) {
            holder.itemView.findViewById<CornerLayout>(R.id.cornerView).isSelected =
                holder.layoutPosition == selectedPosition
        } else {
            holder.itemView.findViewById<CornerLayout>(R.id.cornerView).isSelected = false
        }
        // For example, a factor of 3 gives a radius of 15, and a factor of 0 gives 0.
        holder.itemView.findViewById<CornerLayout>(R.id.cornerView).setRadius(5 * cornerRadiusFactor)
    }

    fun getCornerRadiusFactor(): Int {
        return cornerRadiusFactor
    }

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    fun setItemSize(itemSize: Int) {
        this.itemSize = itemSize
    }

    fun setSelectionEnabled(selectionEnabled: Boolean) {
        this.selectionEnabled = selectionEnabled
    }

    fun getCategory(): WidgetEntity {
        return this.category
    }

    fun getHostContext(): Context {
        return hostContext
    }
}
