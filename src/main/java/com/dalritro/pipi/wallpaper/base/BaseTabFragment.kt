/*
 * Shows one page per category in a ViewPager2, with a tab strip kept in step by TabLayoutMediator,
 * a pop-up list of the same categories and a no-network view. updateCategories rebuilds the
 * category list and the fragments, detaching the mediator while the adapter data changes, then
 * posts a jump to the default category. bindListeners keeps selectedPosition in step with tab
 * selection; the pop-up reads selectedPosition when it opens and selects tabs when an item is
 * chosen. Views come from a per-id cache that onDestroyView clears. Subclasses supply the
 * fragments, the tab setup and the selected and unselected styling.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.View
import android.widget.ImageView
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

abstract class BaseTabFragment : BaseFragment() {

    /**
     * Position of the last selected tab that has a customView; the pop-up highlights it when
     * opened, and it starts at 0.
     */
    var selectedPosition = 0
    /**
     * Maps a view id to the view found for it; only non-null lookups are stored, so a missing view
     * is searched for again on each call.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun findCachedView(targetId: Int): View? {
        return viewCache[targetId] ?: getView()?.findViewById<View>(targetId)?.also {
            viewCache[targetId] = it
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    //fragment集合
    var fragments = mutableListOf<Fragment>()

    //分类Adapter
    val adapter by lazy { ViewPagerFragmentAdapter(this).setFragments(fragments) }

    //分类list
    var categories = ArrayList<CategoryBean>()

    //分类中介类
    val mediator by lazy {
        // Built on first use, so the tab layout and pager must already exist then; configureTab is
        // called for each tab the mediator creates.
        TabLayoutMediator(findCachedView(R.id.baseTabOptions) as MinAbleTabLayout,
                findCachedView(R.id.baseTabViewPager) as ViewPager2) { tab, position -> configureTab(tab, position) }
    }

    abstract fun handleTabSelected(tab: TabLayout.Tab)

    abstract fun handleTabUnselected(tab: TabLayout.Tab)

    fun showNoNet() {
        findCachedView(R.id.baseTabNoNetRoot)!!.visibility = View.VISIBLE
    }

    //更新Tab
    fun updateCategories(list: ArrayList<CategoryBean>) {
        // Picks the first category with defaultShow set, or 0 if none is set; for flags [false,
        // true, true] the index is 1.
        var index = 0
        for (item in list.indices) {
            if (list[item].defaultShow) {
                index = item
                break
            }
        }
        categories.clear()
        categories.addAll(list)
        (findCachedView(R.id.baseTabMoreOptionsLayout) as CategoryPopLayout?)?.setTabs(categories)
        //解绑
        mediator.detach()
        fragments.clear()
        for (i in categories.indices) {
            // Only the default category gets createDefaultFragment; every other category gets
            // createFragment.
            if (i == index) {
                fragments.add(createDefaultFragment(categories[i]))
            } else {
                fragments.add(createFragment(categories[i]))
            }

        }
        adapter.setFragments(fragments).notifyDataSetChanged()
        mediator.attach()

        (findCachedView(R.id.baseTabViewPager) as ViewPager2?)?.post {
            (findCachedView(R.id.baseTabViewPager) as ViewPager2?)?.setCurrentItem(index, false)
        }
        // The !! here and in showNoNet requires baseTabNoNetRoot in every layout that uses this
        // class.
        findCachedView(R.id.baseTabNoNetRoot)!!.visibility = View.GONE
    }

    /**
     * 非默认显示分类的Fragment
     */
    abstract fun createFragment(bean: CategoryBean): BaseFragment

    /**
     * 默认显示分类的Fragment
     */
    abstract fun createDefaultFragment(bean: CategoryBean): BaseFragment

    //初始化tab
    abstract fun configureTab(tab: TabLayout.Tab, position: Int)

    override fun initViewPager() {
        super.initViewPager()
        (findCachedView(R.id.baseTabViewPager) as ViewPager2).adapter = adapter
        (findCachedView(R.id.baseTabViewPager) as ViewPager2).offscreenPageLimit = 2
    }

    override fun bindListeners() {
        super.bindListeners()
        //更多分类
        (findCachedView(R.id.baseTabMoreOptionsIcon) as ImageView).setOnClickListener {
            (findCachedView(R.id.baseTabMoreOptionsLayout) as CategoryPopLayout)
                    .selectPosition(selectedPosition).visibility = View.VISIBLE
        }
        (findCachedView(R.id.baseTabMoreOptionsLayout) as CategoryPopLayout?)?.withOnSelectListener(object : OnCategorySelectListener {
            // A pop-up choice selects the tab at that position, which in turn runs onTabSelected
            // below.
            override fun onCategorySelected(position: Int) {
                (findCachedView(R.id.baseTabOptions) as MinAbleTabLayout).selectTab((findCachedView(R.id.baseTabOptions) as MinAbleTabLayout).getTabAt(position))
            }

        })
        (findCachedView(R.id.baseTabOptions) as MinAbleTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a customView are ignored, so selectedPosition is not updated for
                // them.
                tab.customView ?: return
                handleTabSelected(tab)
                selectedPosition = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                handleTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // 无网，点击重试
        findCachedView(R.id.baseTabNoNetRoot)!!.setOnClickListener {
            onNoNetRetryClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view tree and must not be reused by the next
        // one.
        clearViewCache()
    }

}
