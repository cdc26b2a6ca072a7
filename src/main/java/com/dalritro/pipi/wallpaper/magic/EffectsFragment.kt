/*
 * Shows a two-page pager, MagicFragment first and LandingWallpaperFragment second, linked to a tab
 * strip whose tabs use an inflated custom view. initData fills the fragment list and builds the
 * adapter. initViewPager then assigns that lateinit adapter and attaches the mediator, so initData
 * has to run first. Tab 0 gets the selected style when it is created. After that, the tab listener
 * switches the style between selected and unselected tabs and records the selected index in
 * tabPosition. setupListeners also opens MakeSelectorActivity from the add button and retries when
 * the no-network layout is tapped.
 */
package com.dalritro.pipi.wallpaper.magic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.MakeSelectorActivity

import kotlinx.android.synthetic.main.layout_fragment_effects.*

import unnamed.StringDecoder

class EffectsFragment : BaseFragment() {

    /**
     * Changes only in onTabSelected. It starts at 0 to match the first tab, which is styled as
     * selected when it is created.
     */
    var tabPosition = 0

    lateinit var adapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Indexed by tab position. The mediator sets a title only for positions below this size, so
     * the two entries cover both pages.
     */
    private val tabTitles: ArrayList<String> = arrayListOf(StringDecoder.decode(""),
            StringDecoder.decode(""))

    private val fragments = mutableListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_effects
    }

    override fun initData() {
        super.initData()

        // The order sets the page order: index 0 here becomes tab 0 and the page shown first.
        fragments.add(MagicFragment())
        fragments.add(LandingWallpaperFragment())
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initViewPager() {
        super.initViewPager()
        vpHome.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive off screen instead of
        // recreating them when the user swipes.
        vpHome.offscreenPageLimit = 2
        tabLayoutMediator = TabLayoutMediator(
                tbHome, vpHome
        ) { tab, position ->
            // 设置Tab文字内容
            if (position < tabTitles.size && context != null) {
                // The view is inflated without a parent, and its layout is applied only once it
                // becomes the tab's custom view.
                val tabView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_main_tab_item, null)
                tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
                tabView.tag = position
                tab.customView = tabView
                // Tab 0 is the starting selection, so it gets the same look onTabSelected applies:
                // visible marker image, 24sp text and the selected colour.
                if (position == 0){
                    tabView.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    tabView.findViewById<TextView>(R.id.tvTabItem)?.textSize = 24f
                    tabView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.text_color_sel_home_tab))
                }
            }
        }
        tabLayoutMediator.attach()
    }

    override fun setupListeners() {
        super.setupListeners()
        imgAdd.setOnClickListener {
            // 新增素材
            startActivity(Intent(requireContext(), MakeSelectorActivity::class.java))
        }
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs that got no custom view, because their position had no title or the context
                // was null, are left untouched.
                if (tab.customView == null) {
                    return
                }
                tab.customView?.run {
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.textSize = 24f
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.text_color_sel_home_tab))
                }
                tabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                tab.customView?.run {
                    // INVISIBLE rather than GONE keeps the image's space, so the tab layout does
                    // not shift when the selection moves.
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.textSize = 18f
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.text_color_no_sel_home_tab))
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) { }
        })
        clNoNetRoot.setOnClickListener {
            // 无网络页点击重试
            onNoNetRetryClick()
        }
    }

}
