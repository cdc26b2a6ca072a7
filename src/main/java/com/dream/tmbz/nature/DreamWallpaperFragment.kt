/*
 * Shows wallpaper categories as pages of a ViewPager2 with a matching tab strip. The presenter
 * loads the categories, each one becomes a NatureHomeItemFragment page, and a TabLayoutMediator
 * gives each page a custom tab view. initData must run before initViews and loadCategories,
 * because they use the lateinit adapter and presenter. onCategoriesLoaded needs initViews to have
 * created tabMediator first. View lookups go through a per-view cache that is cleared in
 * onDestroyView.
 */
package com.dream.tmbz.nature

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.dream.tmbz.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.databinding.DreamLayoutTabItemNatureBinding
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.nature.NatureHomeItemFragment

import unnamed.BaseView
import unnamed.CategoryView
import unnamed.StringDecoder

class DreamWallpaperFragment : BaseFragment(), CategoryView, BaseView {

    /**
     * Maps view ids to views found by findViewById; cleared when the view is destroyed so views
     * from an old hierarchy are not returned.
     */
    val viewCache = mutableMapOf<Int, View>()
    private val categories = arrayListOf<CategoryBean>()
    private val fragments = arrayListOf<Fragment>()
    /**
     * Sent to the presenter when categories load and given to every page as its make type, so it
     * must be set before loadCategories runs.
     */
    var pendingIndex: Int = 0

    lateinit var presenter: HomePresenter
    lateinit var adapter: ViewPagerFragmentAdapter
    lateinit var tabMediator: TabLayoutMediator
    var selectedPosition = 0

    /**
     * Jumps straight to the page without a smooth scroll; does nothing if the pager view is not
     * found.
     */
    private fun scrollToPage(fragment: DreamWallpaperFragment, index: Int) {
        (fragment.findViewById(com.dalritro.pipi.wallpaper.R.id.vpHome) as ViewPager2?)?.setCurrentItem(index, false)
    }

    /**
     * Tabs without a custom view are left as they are; INVISIBLE keeps the selection bar's layout
     * space so the tab does not resize when selection changes.
     */
    private fun updateTabView(tab: TabLayout.Tab, select: Boolean) {
        val view = tab.customView ?: return
        val bar = view.findViewById<View>(R.id.view_selected)
        bar.visibility = if (select) View.VISIBLE else View.INVISIBLE
        val text = view.findViewById<TextView>(R.id.tvTab)
        text.setTextColor(Color.parseColor(StringDecoder.decode(if (select) "" else "")))
        text.typeface = Typeface.defaultFromStyle(if (select) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Returns this so the index can be set in the same expression that creates the fragment.
     */
    fun withPendingIndex(index: Int): DreamWallpaperFragment {
        pendingIndex = index
        return this
    }

    /**
     * Called by the mediator for each page; returns early if the fragment has no context or the
     * position has no category, and at first only position 0 is drawn as selected.
     */
    private fun setupTabView(fragment: DreamWallpaperFragment, tab: TabLayout.Tab, position: Int) {
        val ctx = fragment.context ?: return
        if (position >= fragment.categories.size) return
        val b = DreamLayoutTabItemNatureBinding.inflate(LayoutInflater.from(ctx), null, false)
        b.tvTab.text = fragment.categories[position].name
        b.tvTab.setTag(position)
        tab.setCustomView(b.root)
        fragment.updateTabView(tab, position == 0)
    }

    override fun initData() {
        super.initData()
        presenter = HomePresenter(this)
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun onPageHidden() {
        super.onPageHidden()
    }

    override fun loadCategories() {
        super.loadCategories()
        presenter.loadCategoryPageAlt(pendingIndex)
    }

    override fun initViews() {
        super.initViews()
        (findViewById(com.dalritro.pipi.wallpaper.R.id.vpHome) as ViewPager2).adapter = adapter
        (findViewById(com.dalritro.pipi.wallpaper.R.id.vpHome) as ViewPager2).offscreenPageLimit = 2
        val fragmentRef = this
        // Only built here; it is first attached in onCategoriesLoaded once pages exist.
        tabMediator = TabLayoutMediator(
            findViewById(com.dalritro.pipi.wallpaper.R.id.tbCategory) as MinAbleTabLayout,
            findViewById(com.dalritro.pipi.wallpaper.R.id.vpHome) as ViewPager2
        ) { tab, position ->
            setupTabView(fragmentRef, tab, position)
        }
    }

    override fun onLoadFailed(index: Int) {}

    override fun onCategoriesLoaded(list: ArrayList<CategoryBean>) {
        // Uses the first entry with defaultShow, or 0 if none; flags false, true, true give 1.
        var targetIndex = 0
        for (i in list.indices) {
            if (list[i].defaultShow) {
                targetIndex = i
                break
            }
        }
        categories.clear()
        categories.addAll(list)
        // The mediator is detached while the page list is rebuilt and attached again after
        // notifyDataSetChanged, so tabs are created again from the new categories.
        tabMediator.detach()
        fragments.clear()
        for (i in list.indices) {
            fragments.add(NatureHomeItemFragment().withCategory(list[i]).withMakeType(pendingIndex))
        }
        adapter.setFragments(fragments).notifyDataSetChanged()
        tabMediator.attach()
        val vpHome = findViewById(com.dalritro.pipi.wallpaper.R.id.vpHome) as ViewPager2?
        val fragmentRef = this
        // Posting delays the scroll until the pager has handled the adapter change; otherwise the
        // target page may not exist yet.
        vpHome?.post {
            scrollToPage(fragmentRef, targetIndex)
        }
    }

    override fun bindTabListener() {
        super.bindTabListener()
        (findViewById(com.dalritro.pipi.wallpaper.R.id.tbCategory) as MinAbleTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Also records the selected index in selectedPosition, which onTabUnselected leaves
            // unchanged.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                updateTabView(tab, true)
                selectedPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up by id once and keeps it for later calls
    override fun findViewById(id: Int): View? {
        // A lookup that finds nothing is not cached, so a missing id is searched for again on each
        // call.
        return viewCache[id] ?: view?.findViewById<View?>(id)?.also { viewCache[id] = it }
    }

    override fun getLayoutId() = R.layout.dream_fragment_wallpaper
}
