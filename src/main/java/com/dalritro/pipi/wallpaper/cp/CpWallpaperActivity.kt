/*
 * Shows a tabbed pager of wallpaper lists, one WallpaperList4CpFragment per category. loadData
 * asks HomePresenter for categories, and showCategories then rebuilds the shared categories and
 * fragments lists, re-attaches the TabLayoutMediator so the tabs are rebuilt with custom views,
 * and jumps to the default tab. Tab selection events restyle those views and record tabPosition,
 * which CategoryPopLayout opens on. Picking an item in that popup selects the matching tab, and
 * tapping the no-network panel retries the load.
 */
package com.dalritro.pipi.wallpaper.cp

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.CategoryListView
import unnamed.EventTracker
import unnamed.OnCategorySelectListener
import unnamed.StringDecoder

class CpWallpaperActivity : BaseActivity(), CategoryListView {

    private val fragments = arrayListOf<Fragment>()
    /**
     * Wraps the same fragments list instance, so clearing and refilling that list changes what the
     * adapter serves.
     */
    val adapter by lazy { ViewPagerFragmentAdapter(this).setFragments(fragments) }
    /**
     * The presenter reports back to this activity through CategoryListView, which delivers its
     * results to showCategories.
     */
    val homePresenter by lazy { HomePresenter().withCategoryView(this) }
    private val categories = arrayListOf<CategoryBean>()
    val mediator by lazy {
        // Built lazily, so its first use is in showCategories. Positions with no matching category
        // get no custom view, and the tab listener below skips those tabs.
        TabLayoutMediator(findViewById(R.id.tbHome), findViewById(R.id.vpHome)) { tab, position ->
            if (position < categories.size) {
                val itemView = LayoutInflater.from(this).inflate(R.layout.layout_homt_tab_item, null)
                val category = categories[position]
                itemView.findViewById<TextView>(R.id.tvTabItem).text = category.name
                itemView.tag = position
                tab.customView = itemView
            }
        }
    }
    /**
     * Set only when a tab with a custom view is selected. It tells the popup which entry to
     * highlight when it opens.
     */
    var tabPosition: Int = 0

    override fun onStart() {
        super.onStart()
        // Sends a tracking event every time the activity starts, including each return from the
        // background.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )
    }

    override fun initViews() {
        super.initViews()
        findViewById<ViewPager2>(R.id.vpHome).adapter = adapter
        // Keeps up to two pages on each side of the current page alive instead of recreating them.
        findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
    }

    override fun getLayoutId(): Int = R.layout.activity_cp_wallpaper

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgHomeMore).setOnClickListener {
            findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
                .selectPosition(tabPosition)
                .visibility = View.VISIBLE
        }
        findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.withOnSelectListener(object : OnCategorySelectListener {
            override fun onCategorySelected(position: Int) {
                // Selecting the tab also moves the pager through the mediator, and the tab
                // listener updates tabPosition.
                findViewById<MinAbleTabLayout>(R.id.tbHome).selectTab(findViewById<MinAbleTabLayout>(R.id.tbHome).getTabAt(position))
            }
        })
        findViewById<MinAbleTabLayout>(R.id.tbHome).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab without a custom view returns early, so tabPosition keeps its old value.
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(this@CpWallpaperActivity, R.color.text_color_sel_home_tab))
                }
                tabPosition = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(this@CpWallpaperActivity, R.color.text_color_no_sel_home_tab))
                }
            }
        })
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            // On success, showCategories hides this panel again.
            loadData()
        }
    }

    override fun onLoadFailed(code: Int) {
    }

    override fun loadData() {
        super.loadData()
        homePresenter.loadCategoryList(0)
    }

    override fun showCategories(list: ArrayList<CategoryBean>) {
        findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
        // Tab to open first: the first category marked as default, else the first one
        var offset = 0
        for (i in list.indices) {
            val bean = list[i]
            // If items 2 and 4 are marked defaultShow, the loop breaks at 2, so offset is 2. If no
            // item is marked, offset stays 0.
            if (bean.defaultShow) {
                offset = i
                break
            }
        }
        // This must happen before mediator.attach, because the tab callback reads names from
        // categories by position.
        categories.clear()
        categories.addAll(list)
        findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.setTabs(categories)
        // Detaching first means the later attach rebuilds every tab from the new categories
        // instead of keeping the old ones.
        mediator.detach()
        fragments.clear()
        for (i in list.indices) {
            val category = list[i]
            val fragment = WallpaperList4CpFragment().setCategory(category)
            fragments.add(fragment)
        }
        // Because setFragments gets the same list, this mainly triggers the refresh so the pager
        // drops its old pages.
        adapter.setFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        // Posting runs the jump on a later main-thread pass, after the adapter and tab changes
        // above. Passing false switches pages without a scroll animation.
        findViewById<ViewPager2>(R.id.vpHome)?.post {
            findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(offset, false)
        }
    }

    override fun onPageReady() {
        super.onPageReady()
    }
}
