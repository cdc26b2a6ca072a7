/*
 * Builds a bottom popup that shows a theme's icon settings as tabs over a view pager. setupContent
 * fixes the order of work. populateTabsAndPages first fills the title and fragment lists and hands
 * the fragments to the lazily made adapter. setupViewPager then attaches that adapter, links the
 * tab strip through the mediator, gives each tab a custom view and jumps to selPos. bindListeners
 * last wires the close button and switches tab styling on selection. The shown code adds one tab
 * and one page.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import kotlinx.android.synthetic.main.dialog_theme_set_icon_widget.view.*
import unnamed.DialogTask
import unnamed.StringDecoder

/**
 * 主题详情设置Icon、Widget弹窗
 */
class AssortedThemeSetIconAndWidgetDialog(
    context: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0
) : BaseBottomPopupView(context), DialogTask {

    /**
     * Set in setupViewPager, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediator: TabLayoutMediator

    /**
     * Kept parallel with tabTitles: the title at index i labels the page for the fragment at index
     * i.
     */
    private val fragments = arrayListOf<Fragment>()
    private val tabTitles = arrayListOf<String>()

    /**
     * First touched in populateTabsAndPages, so it already holds the fragments when the pager
     * receives it.
     */
    val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(context)
    }

    override fun bindListeners() {
        imgClose.setOnClickListener {
            dismiss()
        }
        // The styling depends on the custom tab views from setupViewPager, which contain tvTabItem
        // and vLine; tabs without them are left unchanged.
        tbThemeSetIconAndWidgetDialog.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index = tab.position
                onSelectPage(index)
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))

                    findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))

                    findViewById<View>(R.id.vLine)?.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Pages must exist before setupViewPager runs. The listener is added after attach, so the
     * first tab's highlight comes from the mediator callback, not from onTabSelected.
     */
    override fun setupContent() {
        super.setupContent()
        populateTabsAndPages()
        setupViewPager()
        bindListeners()
        loadData()
    }

    override fun restoreSelection() {
        super.restoreSelection()
        onSelectPage(selPos)
    }

    override fun populateTabsAndPages() {
        /*
        tab页
         */
        val size: Any = themeBean.apps?.size ?: StringDecoder.decode("")
        tabTitles.add("$size${StringDecoder.decode("")}")
        val setIconItemFragment = AssortedThemeSetIconItemFragment()
        setIconItemFragment.theme = themeBean
        fragments.add(setIconItemFragment)
        adapter.setFragments(fragments)
    }

    override fun setupViewPager() {
        vpThemeSetIconAndWidgetDialog.adapter = adapter
        // Keeps one page on each side of the current page alive.
        vpThemeSetIconAndWidgetDialog.offscreenPageLimit = 1
        mediator = TabLayoutMediator(
            tbThemeSetIconAndWidgetDialog,
            vpThemeSetIconAndWidgetDialog
        ) { tab: TabLayout.Tab, position: Int ->
            if (position < tabTitles.size) {
                val tabItemView: View =
                    LayoutInflater.from(context).inflate(R.layout.tab_theme_download, null)
                tabItemView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
                tabItemView.tag = position
                tab.customView = tabItemView
                // Only the tab at selPos starts highlighted, and the listener restyles tabs after
                // that.
                if (position == selPos) {
                    tabItemView.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tabItemView.findViewById<View>(R.id.vLine)
                        ?.visibility = View.VISIBLE
                }
            }
        }
        mediator.attach()
        // Jumps without the smooth-scroll animation.
        vpThemeSetIconAndWidgetDialog.setCurrentItem(selPos, false)
    }

    private fun onSelectPage(index: Int) {

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_set_icon_widget
    }

    override fun loadData() {
    }
}
