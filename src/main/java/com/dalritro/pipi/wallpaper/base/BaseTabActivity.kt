/*
 * Runs a tab screen where a MinAbleTabLayout and a ViewPager2 are linked by a TabLayoutMediator,
 * with one fragment per CategoryBean. setupTabs replaces the categories and fragments, detaches
 * the mediator while the adapter is refreshed, then reattaches it and jumps to the category marked
 * defaultShow. The tab listeners switch each custom tab view between selected and unselected
 * styles and record selectedTabIndex. The category pop layout uses that index to preselect its
 * entry, and choosing an entry selects the matching tab. A no-network view is shown by showNoNet,
 * hidden once tabs are set up, and calls reload when clicked.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.OnCategorySelectListener

abstract class BaseTabActivity : BaseActivity() {

    /**
     * Built on first access with the fragments list as it is then; setupTabs passes the rebuilt
     * list to it again before notifying.
     */
    val pagerAdapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(this).setFragments(fragments)
    }
    var fragments = mutableListOf<Fragment>()
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    var selectedTabIndex = 0
    var categories: ArrayList<CategoryBean> = ArrayList()
    /**
     * The tab callback runs for each position each time the mediator attaches. Positions at or
     * beyond categories.size get no custom view, and the tab listeners below then skip them.
     */
    val tabMediator: TabLayoutMediator by lazy {
        TabLayoutMediator(
            findCachedView(R.id.baseTabOptions) as MinAbleTabLayout,
            findCachedView(R.id.baseTabViewPager) as ViewPager2
        ) { tab, position ->
            if (position < categories.size) {
                val customView =
                    LayoutInflater.from(this).inflate(R.layout.layout_homt_tab_item, null)
                val tabName = categories[position].name
                customView.findViewById<TextView>(R.id.tvTabItem).text = tabName
                customView.tag = position
                tab.customView = customView
            }

        }
    }

    /**
     * offscreenPageLimit 2 keeps up to two pages on each side of the current one alive.
     */
    override fun initViewPager() {
        super.initViewPager()

        (findCachedView(R.id.baseTabViewPager) as ViewPager2).adapter = pagerAdapter
        (findCachedView(R.id.baseTabViewPager) as ViewPager2).offscreenPageLimit = 2
    }

    /**
     * The first category with defaultShow wins; for [A, B(defaultShow), C(defaultShow)]
     * defaultIndex is 1. If none is flagged, or the list is empty, it stays 0.
     */
    fun setupTabs(newCategories: ArrayList<CategoryBean>) {
        //默认显示的tab位置
        var defaultIndex = 0
        for (i in 0 until newCategories.size) {
            val item = newCategories[i]
            if (item.defaultShow) {
                defaultIndex = i
                break
            }
        }
        this.categories.clear()
        this.categories.addAll(newCategories)

        (findCachedView(R.id.baseTabMoreOptionsLayout) as CategoryPopLayout?)?.setTabs(this@BaseTabActivity.categories)
        // Detaching before the fragments change and attaching afterwards makes the mediator
        // rebuild every tab from the new categories.
        tabMediator.detach()


        fragments.clear()
        for (i in 0 until categories.size) {
            // Only the default position gets createDefaultFragment; every other category uses
            // createFragment.
            if (i == defaultIndex) {
                //默认显示的tab使用单独创建的Fragment
                fragments.add(createDefaultFragment(categories[i]))
            } else {
                fragments.add(createFragment(categories[i]))
            }
        }

        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        // The page change is posted so it runs after the reattached pager has processed the
        // adapter change. Passing false jumps there without a scroll animation.
        tabMediator.attach()
        (findCachedView(R.id.baseTabViewPager) as ViewPager2?)?.post {
            (findCachedView(R.id.baseTabViewPager) as ViewPager2?)?.setCurrentItem(defaultIndex, false)
        }
        // The !! throws if the layout has no baseTabNoNetRoot view.
        findCachedView(R.id.baseTabNoNetRoot)!!.visibility = View.GONE
    }

    abstract fun createFragment(category: CategoryBean): BaseFragment
    abstract fun createDefaultFragment(category: CategoryBean): BaseFragment

    override fun bindListeners() {
        super.bindListeners()

        (findCachedView(R.id.baseTabMoreOptionsIcon) as ImageView).setOnClickListener { onMoreOptionsClicked(it) }
        (findCachedView(R.id.baseTabMoreOptionsLayout) as CategoryPopLayout?)?.withOnSelectListener(object : OnCategorySelectListener {
            // A pop-layout position is used directly as a tab index.
            override fun onCategorySelected(position: Int) {
                (findCachedView(R.id.baseTabOptions) as MinAbleTabLayout).selectTab(
                    (findCachedView(R.id.baseTabOptions) as MinAbleTabLayout).getTabAt(position)
                )
            }
        })

        (findCachedView(R.id.baseTabOptions) as MinAbleTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view return early, so selectedTabIndex is not updated for
                // them.
                if (tab.customView == null) {
                    return
                }

                tab.customView?.let { tabLayout ->
                    //显示选中的imageView
                    tabLayout.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    //更改选中字体颜色
                    tabLayout.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor( this@BaseTabActivity, R.color.text_color_sel_home_tab)
                    )
                }
                // Read by onMoreOptionsClicked to preselect the current tab in the category pop
                // layout.
                selectedTabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                tab.customView?.let { tabLayout ->
                    //隐藏非选中的imageView
                    tabLayout.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    //更改未选中字体颜色
                    tabLayout.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor( this@BaseTabActivity, R.color.text_color_no_sel_home_tab)
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })


        findCachedView(R.id.baseTabNoNetRoot)!!.setOnClickListener { onNoNetClicked(it) }
    }

    private fun onNoNetClicked(view: View) {
        reload()
    }

    /**
     * The pop layout is told the current tab before it is made visible, so its highlighted entry
     * matches the pager.
     */
    private fun onMoreOptionsClicked(v: View) {
        (findCachedView(R.id.baseTabMoreOptionsLayout) as CategoryPopLayout).selectPosition(selectedTabIndex).visibility = View.VISIBLE
    }

    /**
     * Uses this class's own viewCache, and caches only non-null lookups.
     */
    override fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The view stays visible until a later setupTabs call hides it.
     */
    fun showNoNet() {
        findCachedView(R.id.baseTabNoNetRoot)!!.visibility = View.VISIBLE
    }
}
