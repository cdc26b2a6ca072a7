/*
 * Builds a two-tab wallpaper picker for one ThemeBean: a ViewPager2 holds two ThemeBgItemFragment
 * pages, and a TabLayoutMediator binds them to tabs with custom views. The init block calls the
 * base class's execute() only after every property initializer above it has run, so the
 * constructor values, titles and adapter already exist by then. Each page's selection callback
 * first clears the other page's selection, then forwards the chosen ThemeWallpaperBean to
 * onWallpaperSelected, so a pick in one tab drops the highlight in the other. A tab listener
 * restyles the tvTabItem view whenever the selected tab changes.
 */
package com.dalritro.pipi.wallpaper.theme.v

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeBgItemFragment
import com.dalritro.pipi.wallpaper.theme.ThemeWallpaperBean

import unnamed.BaseThemeDetailView
import unnamed.Callback2
import unnamed.StringDecoder

class ThemeBgView(
    activity: AppCompatActivity,
    rootView: View,
    theme: ThemeBean,
    onWallpaperSelected: Callback2<ThemeWallpaperBean>
) : BaseThemeDetailView() {

    var activity: AppCompatActivity = activity
   
    var rootView: View = rootView
   
    var theme: ThemeBean = theme

    var onWallpaperSelected: Callback2<ThemeWallpaperBean> = onWallpaperSelected
   
    /**
     * Indexed by pager position, so it needs one entry per page; the mediator skips any position
     * at or beyond its size.
     */
    var tabTitles: List<String> = listOf(
       
        StringDecoder.decode(""),
       
        StringDecoder.decode("")
    )
   
    /**
     * Receives the fragment list in initData and is set on the pager in initView.
     */
    var pagerAdapter = ViewPagerFragmentAdapter(activity)
   
    private val fragments by lazy {
        arrayListOf<Fragment>()
    }
   
    /**
     * Held as a field so the second page's callback can clear this page's selection; it stays null
     * until createFirstFragment runs.
     */
    var firstFragment: ThemeBgItemFragment? = null
    
    var secondFragment: ThemeBgItemFragment? = null

    init {
        execute()
    }

    
    /**
     * Creates the first page only once and returns the same instance on later calls. Its callback
     * reads secondFragment when a pick happens, not when the callback is built, so it still
     * reaches the second page even though that page is created afterwards.
     */
    private fun createFirstFragment() : Fragment {
        if (firstFragment == null) {
            firstFragment = ThemeBgItemFragment()
            firstFragment!!.wallpaperType = 0
            firstFragment!!.theme = theme
            firstFragment!!.selectCallback = (object : Callback2<ThemeWallpaperBean> {
                override fun call(bean: ThemeWallpaperBean) {
                    // 清除第二个Fragment的选中状态
                    secondFragment?.clearSelection()
                    onWallpaperSelected.call(bean)
                }
            })
        }
        return firstFragment!!
    }

   
    /**
     * Mirrors createFirstFragment with wallpaperType 1; a pick here clears the first page's
     * selection.
     */
    private fun createSecondFragment() : Fragment {
        if (secondFragment == null) {
            secondFragment = ThemeBgItemFragment()
            secondFragment!!.wallpaperType = 1
            secondFragment!!.theme = theme
            secondFragment!!.selectCallback = (object : Callback2<ThemeWallpaperBean> {
                override fun call(bean: ThemeWallpaperBean) {
                    // 清除第一个Fragment的选中状态
                    firstFragment?.clearSelection()
                    onWallpaperSelected.call(bean)
                }
            })
        }
        return secondFragment!!
    }

   
    override fun initEvent() {
        val tabLayout = rootView.findViewById<MinAbleTabLayout>(R.id.tabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab without a custom view has no tvTabItem to restyle, so it is ignored.
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setBackgroundResource(R.drawable.bg_201d16_c12)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }

            // Reverses the selected styling: a transparent background and a different text color.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setBackgroundResource(R.drawable.bg_transparent)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun initData() {
        fragments.add(createFirstFragment())
        fragments.add(createSecondFragment())
        // The add order fixes pager positions: the first fragment is at 0 and the second at 1,
        // matching the order of tabTitles.
        pagerAdapter.setFragments(fragments)
    }

   
    override fun initView() {
        rootView.findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter

        // Swiping is disabled, so the page changes only when a tab is tapped.
        rootView.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
       
        TabLayoutMediator(
            rootView.findViewById<MinAbleTabLayout>(R.id.tabLayout),
            rootView.findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            if (position < tabTitles.size) {
                if (activity != null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.tab_theme_bg, null)
                    val title = tabTitles[position]
                    view.findViewById<TextView>(R.id.tvTabItem).text = title
                    view.tag = position
                    // Position 0 is the page ViewPager2 shows first, so its tab is styled as
                    // selected when it is built rather than waiting for a selection event.
                    if (position == 0) {
                        view.findViewById<TextView>(R.id.tvTabItem)
                            ?.setBackgroundResource(R.drawable.bg_201d16_c12)
                        view.findViewById<TextView>(R.id.tvTabItem)
                            ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    }
                    // The custom view replaces the default tab content, which is why the listener
                    // looks up tvTabItem inside tab.customView.
                    tab.customView = view
                }
            }
        }.attach()
    }

    /**
     * No resources are released by this view.
     */
    override fun release() {}
}
