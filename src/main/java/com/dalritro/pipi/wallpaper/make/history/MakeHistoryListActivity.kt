/*
 * Shows the user's make history as swipeable pages under a tab strip with custom tab views.
 * initFragments builds a video page and a picture page, plus a third page only when the user is
 * not logged in, and wraps them in pagerAdapter. setupViewPager then removes one title when the
 * user is logged in, so the title list matches that page count, and it links the tabs to the pages
 * through TabLayoutMediator. bindListeners wires the back button and restyles tab views as the
 * selection moves. Views are looked up through a per-activity cache.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class MakeHistoryListActivity : BaseActivity() {
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Titles are read by position in the mediator callback, so this list needs at least as many
     * entries as the pager has pages, or tabTitles[position] throws.
     */
    private val tabTitles = mutableListOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Set in initFragments and read in setupViewPager, so initFragments has to run first; reading
     * it earlier throws for an uninitialized lateinit property.
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun setupViewPager() {
        super.setupViewPager()
        if (UserSettingsManager.isLoggedIn()) {
            // remove drops only the first entry equal to the decoded value, which leaves two
            // titles for the two pages built when logged in.
            tabTitles.remove(StringDecoder.decode(""))
        }
        (findViewCached(R.id.vpMine) as ViewPager2).adapter = pagerAdapter
        (findViewCached(R.id.vpMine) as ViewPager2).offscreenPageLimit = 2 //预初始化当前页前后各两个page
        // The callback builds a custom view for each page's tab as the tabs are populated by
        // attach(), putting the title for that position into tvTabItem.
        tabLayoutMediator = TabLayoutMediator(
            findViewCached(R.id.tbMine) as TabLayout,
            findViewCached(R.id.vpMine) as ViewPager2
        ) { tab, position ->
            val customView =
                LayoutInflater.from(this).inflate(R.layout.layout_mine_tab_item, null)
            val tvTabTitle = customView.findViewById<TextView>(R.id.tvTabItem)
            tvTabTitle.text = tabTitles[position]
            customView.tag = position
            //处理第一个选中的item
            if (position == 0) {
                // Page 0 is styled as selected when it is built because it is the tab that starts
                // out selected, and the listener only restyles tabs when the selection changes.
                customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                val tvTabColor = Color.parseColor(StringDecoder.decode(""))
                customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(tvTabColor)
            }
            tab.customView = customView
        }
        tabLayoutMediator.attach()
    }

    override fun bindListeners() {
        super.bindListeners()
        (findViewCached(R.id.imgBack) as ImageView).setOnClickListener { v -> finish() }
        (findViewCached(R.id.tbMine) as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are skipped. onTabSelected and onTabUnselected toggle
                // the same two child views, so any change to the selected style needs the matching
                // change to the unselected style.
                if (tab.customView == null) return
                val customView = tab.customView
                if (customView != null) {
                    customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    val tvTabColor = Color.parseColor(StringDecoder.decode(""))
                    if (customView != null) {
                        val tvTabItem = customView.findViewById<TextView>(R.id.tvTabItem)
                        tvTabItem?.setTextColor(tvTabColor)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                val customView = tab.customView
                if (customView != null) {
                    // INVISIBLE rather than GONE keeps the marker's space, so the tab content does
                    // not shift when the selection moves.
                    customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    val tvTabColor = Color.parseColor(StringDecoder.decode(""))
                    if (customView != null) {
                        val tvTabItem = customView.findViewById<TextView>(R.id.tvTabItem)
                        tvTabItem?.setTextColor(tvTabColor)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initFragments() {
        super.initFragments()
        fragments.add(MakeHistoryVideoFragment())
        fragments.add(MakeHistoryPictureFragment())
        if (!UserSettingsManager.isLoggedIn()) fragments.add(MakeHistoryLandingFragment())

        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wall_paper_list_mine
    }

    // 添加视图缓存
    val viewCache = mutableMapOf<Int, View>()

    // 自定义 findViewById 优化方法
    override fun findViewCached(id: Int): View? =
        viewCache.getOrPut(id) {
            // If the lookup finds nothing, return null exits both the lambda and the method
            // without storing an entry, so a later call tries findViewById again; views that are
            // found stay cached until clearViewCache runs.
            findViewById<View>(id) ?: return null
        }

    // 清理视图缓存
    override fun clearViewCache() {
        viewCache.clear()
    }

}
