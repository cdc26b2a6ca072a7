/*
 * Shows a tab strip of wallpaper categories, pairing each tab with a LandingItemFragment for that
 * category. loadData asks a lazily created HomePresenter for categories, which return through
 * onCategoriesLoaded and go into updateCategories. configureTab then inflates a custom label per
 * tab, and the select and unselect handlers switch that label between a highlighted and a plain
 * style. Views are looked up by id through findCachedView and cached until onDestroyView clears
 * the cache.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import unnamed.BaseView
import unnamed.CategoryView
import unnamed.LazyFactory

class LandingWallpaperFragment : BaseTabFragment(), CategoryView, BaseView {
    /**
     * Built on first use through getHomePresenter, so the presenter is created only once loadData
     * needs it.
     */
    private val homePresenterLazy = LazyFactory.lazy { HomePresenter(this) }
    override fun createDefaultFragment(bean: CategoryBean): BaseFragment {
        return LandingItemFragment(bean)
    }

    private fun getHomePresenter() = homePresenterLazy.value

    override fun handleTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                ?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        }
    }

    override fun createFragment(bean: CategoryBean): BaseFragment {
        return LandingItemFragment(bean)
    }


    override fun configureTab(tab: TabLayout.Tab, i: Int) {
        // An index at or past the category count leaves the tab without a custom view, and the
        // select and unselect handlers then skip it because they check customView for null.
        if (i < categories.size) {
            val category: CategoryBean = categories[i]
            val categoryName: String? = category.name
            val inflater = LayoutInflater.from(context)
            var tabView = inflater.inflate(R.layout.layout_new_homt_tab_item, null)
            if (tabView != null) {
                tabView.findViewById<TextView>(R.id.tvTabItem)?.text = categoryName
                tabView.tag = i
                // Tab 0 gets the selected style up front, matching handleTabSelected, so the first
                // tab looks active before any selection event arrives.
                if (i == 0) {
                    tabView.findViewById<TextView>(R.id.tvTabItem)
                        ?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    tabView.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                }
            }
            tab.customView = tabView
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_layout
    }

    override fun loadData() {
        getHomePresenter().loadCategoryPageAlt(4)
    }

    override fun onLoadFailed(i: Int) {
        showNoNet()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(i: Int): View? {
        // Returns a cached view when present; otherwise it searches the fragment's root view,
        // which is null before the view is created, and caches only a found view so a miss is
        // retried on the next call.
        var view = viewCache[i]
        if (view == null) {
            view = this@LandingWallpaperFragment.getView()?.findViewById(i)
            if (view != null) {
                viewCache[i] = view
            }
        }
        return view
    }

    override fun handleTabSelected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                ?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    override fun onCategoriesLoaded(list: ArrayList<CategoryBean>) {
        updateCategories(list)
        // With 4 or fewer categories the more-options icon is hidden; for example, 3 categories
        // hide it while 5 leave it as it was.
        if (categories.size <= 4) {
            (findCachedView(R.id.baseTabMoreOptionsIcon) as ImageView).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so cached views from the destroyed hierarchy are dropped and later
        // lookups search the new one.
        clearViewCache()
    }

}
