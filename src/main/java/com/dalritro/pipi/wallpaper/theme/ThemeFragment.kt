/*
 * Builds the theme tab's pager from the tabs list, with one ThemeItemFragment per tab, and links
 * it to the tab strip through custom tab views. The two buttons open the icon customizer activity
 * and the setup tutorial dialog. The pager adapter is created lazily on first use in
 * initViewPager, so tabs must be complete by then.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.UserCustomizeQuickIconActivity
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog
import kotlinx.android.synthetic.main.fragment_theme.*
import unnamed.DialogHelper
import unnamed.StringDecoder

/**
 * 首页的主题tab：每个主题分类（ThemeTabBean）一页 ThemeItemFragment，另有自定义图标和使用教程入口
 */
class ThemeFragment : BaseFragment() {

    /**
     * The pager and the tab strip both index this list by position, so its order sets both.
     */
    private val tabs = arrayListOf(ThemeTabBean().apply {
        name = StringDecoder.decode("")
        code = StringDecoder.decode("")
    })
    private val pagerAdapter by lazy {
        ViewPagerFragmentAdapter(this).setFragments(tabs.map { ThemeItemFragment().apply { setThemeTab(it) } })
    }

    override fun getLayoutId(): Int = R.layout.fragment_theme

    override fun initViewPager() {
        vpTheme.adapter = pagerAdapter
        // Runs once per tab on attach. Each tab gets an inflated view whose text is that tab's
        // name and whose tag is its position.
        TabLayoutMediator(tbTheme, vpTheme) { tab, position ->
            val tabView = LayoutInflater.from(context).inflate(R.layout.layout_homt_tab_item, null)
            tabView.findViewById<TextView>(R.id.tvTabItem)?.text = tabs[position].name
            tabView.tag = position
            tab.customView = tabView
        }.attach()
    }

    override fun bindListeners() {
        srlCustomize.setOnClickListener {
            startActivity(Intent(requireContext(), UserCustomizeQuickIconActivity::class.java))
        }
        themeUseTheTutorial.setOnClickListener {
            DialogHelper.DialogBuilder(requireContext()).setContent(ThemeSetupTutorialDialog(requireContext())).show()
        }
    }
}
