/*
 * Binds one CustomizeQuickBean per row of an app-picker list: the app icon and name, a background
 * color chosen by the selection flag, and a pinyin header. The header shows only when firstPingYin
 * is set, so each pinyin group gets one label. Every view is set in both branches because
 * BaseQuickAdapter recycles holders, and a value from an earlier row would otherwise remain.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

/**
 * 选择应用列表
 */
class CustomizeQuickAppChooseAdapter : BaseQuickAdapter<CustomizeQuickBean, BaseViewHolder>(R.layout.item_customize_quick_choose_app_list, null) {

    override fun convert(holder: BaseViewHolder, bean: CustomizeQuickBean) {
        // 应用图标
        holder.itemView.findViewById<ImageView>(R.id.chooseAppListIcon).setImageDrawable(bean.appIcon)
        // 应用名称
        holder.itemView.findViewById<TextView>(R.id.chooseAppListName).text = bean.appName
        // 当前是否被选择
        if (bean.beenSelected) {
            // Each branch sets a background, so a recycled row never keeps the other state's
            // color.
            holder.itemView.findViewById<ConstraintLayout>(R.id.chooseAppListLayout).setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.chooseAppListLayout).setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }
        // 是否是第一次出现的拼音
        if (bean.firstPingYin) {
            holder.itemView.findViewById<TextView>(R.id.chooseAppCategoryName).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.chooseAppCategoryName).text = bean.pingYin
        } else {
            holder.itemView.findViewById<TextView>(R.id.chooseAppCategoryName).visibility = View.GONE
            // The text is cleared as well as hidden, so a recycled header holds no stale letter.
            holder.itemView.findViewById<TextView>(R.id.chooseAppCategoryName).text = ""
        }
    }
}
