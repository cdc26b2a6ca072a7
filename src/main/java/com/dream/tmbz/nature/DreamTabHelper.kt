/*
 * Supplies the bottom tabs and is registered under an ARouter path, so other modules can look up
 * this INatureTabHelper implementation. getTabs builds a fresh list on each call, with new
 * fragment instances, in the order wallpaper, interactive wallpaper, widget and mine. Each tab
 * gets a decoded title plus a normal and a selected icon.
 */
package com.dream.tmbz.nature

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.dream.tmbz.R
import com.dalritro.pipi.route.service.INatureTabHelper
import unnamed.StringDecoder
import unnamed.TabItem

@Route(path = "/app/NatureTabHelper")
class DreamTabHelper : INatureTabHelper {

    /**
     * Nothing is prepared here; all tab data is built in getTabs.
     */
    override fun init(context: Context?) {
    }

    override fun getTabs(): ArrayList<TabItem> {
        return arrayListOf<TabItem>().apply {
            TabItem().let {
                it.title = StringDecoder.decode("")
                // Pending index 1 is passed to the wallpaper fragment before it is added to any
                // container.
                it.fragment = DreamWallpaperFragment().apply { withPendingIndex(1) }
                it.icon = R.mipmap.ic_tab_wallpaper
                it.selectedIcon = R.mipmap.ic_tab_wallpaper_selected
                add(it)
            }
            TabItem().let {
                it.title = StringDecoder.decode("")
                it.fragment = DreamInteractWallpaperFragment()
                it.icon = R.mipmap.ic_tab_interact
                it.selectedIcon = R.mipmap.ic_tab_interact_selected
                add(it)
            }
            TabItem().let {
                it.title = StringDecoder.decode("")
                it.fragment = DreamWidgetFragment()
                it.icon = R.mipmap.ic_tab_widget
                it.selectedIcon = R.mipmap.ic_tab_widget_selected
                add(it)
            }
            TabItem().let {
                it.title = StringDecoder.decode("")
                it.fragment = DreamMineFragment()
                it.icon = R.mipmap.ic_tab_mine
                it.selectedIcon = R.mipmap.ic_tab_mine_selected
                add(it)
            }

        }
    }

}
