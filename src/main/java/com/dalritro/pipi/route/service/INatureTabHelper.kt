package com.dalritro.pipi.route.service

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import unnamed.ItemCache
import unnamed.TabItem

/** The main screen's tabs of a flavour (found through ARouter), and its own video detail adapter if it has one. */
interface INatureTabHelper : IProvider {
    fun getTabs(): ArrayList<TabItem>

    fun getDynamicAdapter(activity: AppCompatActivity, key: String?, cache: ItemCache): BaseDetailAdapter? = null
}
