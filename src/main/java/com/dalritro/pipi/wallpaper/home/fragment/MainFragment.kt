/*
 * Hosts a two-page home screen: a ViewPager with two HomeFragment pages, each with a custom tab in
 * a TabLayout, plus an add button, a search entry and a retry area. initFragments builds the page
 * list and adapter. initViewPager then binds that adapter to vpHome and links the pager to tbHome
 * through a TabLayoutMediator, so initFragments has to run first or reading the lateinit adapter
 * throws. Selecting a tab restyles the custom tab views, records the index in the shared companion
 * position, and forwards onPageSelected and refreshCurrentFragment to the page under the selected
 * tab.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.search.SearchActivity

import kotlinx.android.synthetic.main.layout_fragment_main.*
import kotlinx.android.synthetic.main.tab_item_main.view.*

import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 首页
 */
class MainFragment : BaseFragment() {

    /**
     * Tab captions by index; the mediator only labels positions below this list's size, so with
     * two entries both pages get a custom tab.
     */
    private var tabTitles =
        arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""))
    lateinit var viewPagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Pages in tab order; the selected tab position indexes straight into this list, so it must
     * stay aligned with tabTitles.
     */
    private var fragments: MutableList<Fragment> = arrayListOf()

    companion object HomePositionHolder {

        // Last tab index chosen by the user, written in onTabSelected; as a companion field it is
        // shared by every MainFragment instance and starts at 0.
        var position: Int = 0
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_main
    }


    /**
     * 初始化Fragment
     */
    override fun initFragments() {
        super.initFragments()
        fragments.run {
            // Page 0 gets home type 0 and page 1 gets type 1; resetToFirstTab relies on type 0
            // sitting at index 0.
            add(HomeFragment().withHomeType(0))
            add(HomeFragment().withHomeType(1))
        }
        viewPagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun refreshCurrentFragment() {
        // Refreshes only when the activity's selectedTabIndex is 0; otherwise the call does
        // nothing.
        if(MainActivity.selectedTabIndex == 0) getCurrentBaseFragment()?.refreshCurrentFragment()
    }

    /**
     * 回到第一个tab
     */
    fun resetToFirstTab() {
        // Jumps without animation; fragments[0] then throws if the list is empty, and the cast
        // fails if the first page is not a HomeFragment.
        vpHome.setCurrentItem(0, false)
        val firstFragment = fragments[0] as HomeFragment?
        if (firstFragment != null && firstFragment.homeType == 0) {
            firstFragment.scrollToCategory()
        }
    }

    /**
     * 当前切换到tab的回调
     */
    override fun onPageSelected() {
        getCurrentBaseFragment()?.onPageSelected()
    }

    override fun initViewPager() {
        super.initViewPager()

        vpHome.adapter = viewPagerAdapter
        // With only two pages, a limit of 2 keeps both pages attached while swiping between them.
        vpHome.offscreenPageLimit = 2
        tabLayoutMediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            if (position < tabTitles.size && context != null) {
                val inflate =
                    LayoutInflater.from(context).inflate(R.layout.tab_item_main, null)
                val tabTextView = inflate.findViewById<TextView>(R.id.tvTabItem)
                val tabTitle = tabTitles[position]
                tabTextView.text = tabTitle
                inflate.tag = position
                tab.customView = inflate

                // The first tab starts out selected, so it gets the bold 22sp selected style up
                // front; other tabs get the 18sp style that onTabUnselected also applies.
                if (position == 0) { //默认选中第一个tab
                    tabTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tabTextView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.bg_common_button
                        )
                    )
                    tabTextView.textSize = 22.0f
                } else {
                    tabTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tabTextView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tabTextView.textSize = 18.0f
                }
            }
        }
        tabLayoutMediator.attach()
    }

    private fun getCurrentBaseFragment(): BaseFragment? {
        try {
            // selectedTabPosition is -1 when no tab is selected; fragments[-1] then throws, and
            // the catch turns that into null, while a position of 2 or more is stopped by the size
            // check.
            val tabPosition = tbHome.selectedTabPosition
            if (tabPosition >= fragments.size) {
                return null
            }
            val fragment = fragments[tabPosition]
            if (fragment is BaseFragment) {
                return fragment
            }
        } catch (ex: Exception) {
            return null
        }
        return null
    }


    override fun initListeners() {
        super.initListeners()
        imgAdd.setOnClickListener {
            val builder = DialogHelper.Builder(requireContext())
            val makeWallpaperDialog =
                MakeWallpaperDialog(requireActivity())
            builder.asCustom(makeWallpaperDialog)
                .show()
        }

        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are ignored, so neither position nor the page
                // callbacks are updated for them.
                if (tab.customView == null) {
                    return
                } else {
                    position = tab.position

                    tab.customView?.run {
                        tvTabItem.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tvTabItem.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.bg_common_button
                            )
                        )
                        tvTabItem.textSize = 22.0f
                    }
                    // Notifies the newly selected page first, then asks it to refresh, both
                    // through getCurrentBaseFragment.
                    onPageSelected()
                    refreshCurrentFragment()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                } else {
                    tab.customView?.run {
                        tvTabItem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        tvTabItem.setTextColor(Color.parseColor(StringDecoder.decode("")))
                        tvTabItem.textSize = 18.0f
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        clNoNetRoot.setOnClickListener {
            // Tapping the no-network area runs the lazy load again.
            onLazyLoad()
        }

        flSearch.setOnClickListener {
            // Records the search tap before opening SearchActivity.
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            startActivity(Intent(requireContext(),SearchActivity::class.java))
            // Called right after startActivity so the custom enter and exit animations apply to
            // this transition.
            requireActivity().overridePendingTransition(R.anim.activity_enter,R.anim.activity_exit)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
