/*
 * Binds each BaseEditProvider to a card whose layout comes from the provider's widgetEntity.type,
 * and hosts the provider's own rootView inside a WidgetScaleLayout container. getDefItemViewType
 * returns a layout resource id, and onCreateDefViewHolder passes it straight to
 * createBaseViewHolder, so a view type and its layout are the same number. In convert, the card's
 * margins are set first; then the provider is initialised and updated, and its rootView is
 * detached from any earlier parent and added to the container. The first and last cards get side
 * margins that centre them on screen, and all other cards get 20dp on each side.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.BaseEditProvider
import unnamed.StringDecoder

/**
 * The 0 passed as the layout is not used for inflation, because each row's layout comes from its
 * view type.
 */
class WidgetDetailListAdapter : BaseQuickAdapter<BaseEditProvider, BaseViewHolder>(0) {

    /**
     * 根据位置和尺寸动态设置CardView的margin
     */
    private fun applyCardMargins(holder: BaseViewHolder, cardView: CardView, item: BaseEditProvider) {
        val layoutParams = cardView.layoutParams
        // If the card's parent does not use margin params, the card keeps whatever margins it
        // already has.
        if (layoutParams !is ViewGroup.MarginLayoutParams) return

        // With a single item, position 0 is also data.size - 1, and the first branch wins, so that
        // card gets the centring margin on the left and 20dp on the right.
        when (holder.layoutPosition) {
            0 -> {
                // 第一位：左margin按类别计算，右margin为20dp
                val leftMargin = calculateSideMargin(item)
                layoutParams.setMargins(
                    leftMargin,
                    0, // top margin = 0
                    context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20),
                    0  // bottom margin = 0
                )
            }
            data.size - 1 -> {
                // 最后一位：左margin为20dp，右margin按类别计算
                val rightMargin = calculateSideMargin(item)
                layoutParams.setMargins(
                    context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20),
                    0, // top margin = 0
                    rightMargin,
                    0  // bottom margin = 0
                )
            }
            else -> {
                // 中间元素：左右都是20dp
                layoutParams.setMargins(
                    context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20),
                    0, // top margin = 0
                    context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20),
                    0  // bottom margin = 0
                )
            }
        }

        // 应用新的布局参数
        cardView.layoutParams = layoutParams
    }

    /**
     * 计算第一位/最后一位元素的边距，使其在屏幕上居中
     */
    private fun calculateSideMargin(item: BaseEditProvider): Int {
        val category = item.widgetEntity.type
        // Half of the screen width left over after the card's width gives equal space on both
        // sides; for example, a 1080px screen and a dimension of 390px give (1080 - 390) / 2 =
        // 345px.
        return when {
            category == StringDecoder.emptyString("") -> {
                (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_274)) / 2
            }
            category == StringDecoder.emptyString("") -> {
                (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_276)) / 2
            }
            else -> {
                (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_130)) / 2
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType 即布局资源 id
        return super.createBaseViewHolder(parent, viewType)
    }

    override fun getDefItemViewType(position: Int): Int {
        // Each category is compared against a StringDecoder.emptyString result, and any other type
        // falls back to the 22 layout.
        return when (data[position].widgetEntity.type) {
            StringDecoder.emptyString("") -> R.layout.item_widget_detail_list_42
            StringDecoder.emptyString("") -> R.layout.item_widget_detail_list_44
            else -> R.layout.item_widget_detail_list_22
        }
    }

    override fun convert(holder: BaseViewHolder, item: BaseEditProvider) {
        // 获取CardView并设置动态margin
        val cardView = holder.itemView.findViewById<CardView>(R.id.cdRootView)
        applyCardMargins(holder, cardView, item)

        val lcWidget = holder.itemView.findViewById<WidgetScaleLayout>(dev.utils.R.id.container)

        // initWidget runs before updateWidget, so the update works on a widget already set up for
        // this container.
        item.initWidget(context, lcWidget)
        item.updateWidget(context)

        item.rootView.also {
            lcWidget.setCategory(item.widgetEntity.type)
            // Clears the content left in a recycled holder by the item it showed before.
            lcWidget.removeAllViews()
            // A View can have only one parent, and addView throws IllegalStateException if it
            // still has one, so a rootView reused across binds is first removed from its old
            // parent.
            if (it.parent is ViewGroup) {
                (it.parent as ViewGroup).removeAllViews()
            }
            lcWidget.addView(it)
        }

        // Replaced on every bind, so visibility changes always reach the item currently bound to
        // this holder.
        lcWidget.onWindowVisibilityChangedListener = (object : WidgetScaleLayout.WindowVisibilityListener {
            override fun onWindowVisibilityChanged(visibility: Int) {
                item.onVisibilityChanged()
            }
        })
    }
}
