/*
 * Shows a tab bar over a view pager, with one NatureHomeItemFragment per category. initData
 * creates the presenter and an adapter that shares the fragments list, and initViews binds the
 * pager and builds the tab mediator without attaching it. loadData asks the presenter for the
 * categories of currentPage. onCategoriesLoaded refills the categories and fragments, rebuilds the
 * tabs through the mediator and jumps to the default tab. The tab listener then restyles the
 * custom tab views as the selection changes.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.view.BLView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.layout_fragment_home_nature.*
import unnamed.BaseView
import unnamed.CategoryView

class NatureHomeFragment : BaseFragment(), CategoryView, BaseView {

    private val categories = ArrayList<CategoryBean>()

    lateinit var tabMediator: TabLayoutMediator

    lateinit var presenter: HomePresenter
    private val fragments: MutableList<Fragment> = ArrayList()
    lateinit var adapter: ViewPagerFragmentAdapter

    var selectedTab = 0

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_nature
    }

    var currentPage = 0
    /**
     * Returns this so it can be chained. Call it before loadData, because currentPage is passed to
     * the presenter and to each item fragment as its make type.
     */
    fun withCurrentPage(page: Int): NatureHomeFragment {
        this.currentPage = page
        return this
    }

    override fun initData() {
        super.initData()
        presenter = HomePresenter(this)
        adapter = ViewPagerFragmentAdapter(this)
            .setFragments(fragments)
    }

    override fun loadData() {
        super.loadData()
        presenter.loadCategoryPageAlt(currentPage)
    }

    override fun initViews() {
        super.initViews()
        vpHome.adapter = adapter
        // Keeps up to two pages on each side of the current one alive.
        vpHome.offscreenPageLimit = 2

        // Not attached here. It is attached in onCategoriesLoaded, which needs initViews to have
        // run first.
        tabMediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            configureTab(tab, position)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val context = context ?: return

        // Positions with no matching category get no custom view and keep the plain tab.
        if (position >= categories.size) return

        val tabView = LayoutInflater.from(context).inflate(R.layout.layout_homt_tab_item_nature, null)
        val tvTab = tabView.findViewById<TextView>(R.id.tvTab)
        tvTab.text = categories[position].name
        tabView.tag = position

        tab.customView = tabView

        // Only tab 0 starts in the selected style. If defaultTab is 2, the later setCurrentItem
        // fires onTabUnselected for 0 and onTabSelected for 2, which moves the styling.
        updateTabStyle(tab, position == 0)
    }

    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView ?: return

        val vSelected = customView.findViewById<BLView>(R.id.vSelected)
        vSelected.visibility = if (selected) View.VISIBLE else View.GONE

        val tvTab = customView.findViewById<TextView>(R.id.tvTab)
        tvTab.textSize = if (selected) 16f else 14f
        tvTab.setTypeface(Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL))
    }

    override fun onCategoriesLoaded(categories: ArrayList<CategoryBean>) {
        // The first category marked as default is shown initially
        var defaultTab = 0
        // The first category flagged defaultShow wins. If none is flagged, defaultTab stays 0.
        for (index in 0 until categories.size) {
            if (categories[index].defaultShow) {
                defaultTab = index
                break
            }
        }
        // Must be filled before attach, because configureTab reads this list to name each tab.
        this.categories.clear()
        this.categories.addAll(categories)

        // Detaching and reattaching removes the old tabs and creates new ones for the new adapter
        // count.
        tabMediator.detach()
        fragments.clear()
        for (i in 0 until categories.size) {
            fragments.add(NatureHomeItemFragment().withCategory(categories[i]).withMakeType(currentPage))
        }
        adapter.setFragments(fragments).notifyDataSetChanged()

        tabMediator.attach()

        // Posting defers the jump until the pager has handled the data change. Passing false skips
        // the scroll animation, and the call is skipped if the view is gone.
        vpHome?.post {
            vpHome?.setCurrentItem(defaultTab, false)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    override fun initListeners() {
        super.initListeners()
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return

                updateTabStyle(tab, true)

                // Records the position of the most recently selected tab.
                selectedTab = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onLoadFailed(page: Int) {
    }

    private fun isAtFirstPage(): Boolean {
        return currentPage == 0
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
