/*
 * Shows a tabbed pager of wallpaper categories, with search and add buttons above it. Categories
 * arrive in onCategoriesLoaded, which keeps only the supported wallpaperType values and builds a
 * matching list of child fragments, one per kept category. It then re-binds the adapter and
 * TabLayoutMediator (created in onInit and initViews) so the tabs rebuild from the new list.
 * Selecting a tab restyles its custom view, stores the position, refreshes the matching child if
 * it is a BaseFragment, and tracks the category.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.gravity.GravityWallpaperFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListFragment
import kotlinx.android.synthetic.main.layout_fragment_interact.*
import unnamed.BaseView
import unnamed.CategoryView
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder

class InteractFragment : BaseFragment(), CategoryView, BaseView {

    /**
     * Created in onInit and read by initViews, so onInit must run first or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ViewPagerFragmentAdapter
    /**
     * Built in initViews; onCategoriesLoaded detaches and reattaches it, so a load arriving before
     * initViews would hit an uninitialized property.
     */
    lateinit var mediator: TabLayoutMediator

    /**
     * Written on each tab selection, but refreshSelectedFragment and trackSelectedCategory read
     * tbHome.selectedTabPosition directly.
     */
    var selectedTabPosition = 0  // 当前首页选中

    /**
     * Index-aligned with fragments: tab position i points to categories[i] and fragments[i], and
     * both are cleared and refilled together.
     */
    private val categories = mutableListOf<CategoryBean>()  // 分类列表
    private val fragments = mutableListOf<Fragment>()       // 子 Fragment 列表

    private val presenter = HomePresenter(this)

    override fun getLayoutId() = R.layout.layout_fragment_interact

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onInit() {
        super.onInit()
        adapter = ViewPagerFragmentAdapter(this)
    }

    override fun initViews() {
        super.initViews()
        vpHome.adapter = adapter
        // Keeps two pages on each side of the current page alive.
        vpHome.offscreenPageLimit = 2
        // 配置每个Tab布局
        mediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            if (position < categories.size && context != null) {
                val customView = LayoutInflater.from(context)
                    .inflate(R.layout.tab_item_common, null)

                categories[position].name?.let { tabTitle ->
                    customView.findViewById<TextView>(R.id.tvTabItem).text = tabTitle
                } ?: run {
                    customView.findViewById<TextView>(R.id.tvTabItem).text = ""
                }

                // Stores the tab position on the view.
                customView.tag = position
                tab.customView = customView

                // Only position 0 gets the selected look at build time; other tabs keep the
                // layout's default styling until the listener changes them.
                if (position == 0) {
                    customView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.black)
                    )
                    val imgTabItem = customView.findViewById<ImageView>(R.id.imgTabItem)
                    imgTabItem.isVisible = true
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Records an event, then opens MakeWallpaperDialog through the DialogHelper builder.
        imgAdd.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            DialogHelper.DialogBuilder(requireContext())
                .setDialog(MakeWallpaperDialog(requireActivity()))
                .show()
        }

        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Returning early here means tabs without a custom view never update
                // selectedTabPosition, refresh a child, or get tracked.
                if (tab.customView == null) return
                tab.customView?.let { view ->
                    view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.black)
                    )
                    val imgTabItem = view.findViewById<ImageView>(R.id.imgTabItem)
                    imgTabItem.isVisible = true
                }
                selectedTabPosition = tab.position
                // Refreshes the newly selected page and then tracks it, both by reading tbHome's
                // current selection.
                refreshSelectedFragment()
                trackSelectedCategory()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // INVISIBLE hides the icon but keeps its space, so the tab's width does not change
                // between states.
                if (tab.customView == null) return
                tab.customView?.let { view ->
                    view.findViewById<TextView>(R.id.tvTabItem)
                        .setTextColor(Color.parseColor(StringDecoder.decode("")))
                    val imgTabItem = view.findViewById<ImageView>(R.id.imgTabItem)
                    imgTabItem.visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Tapping clNoNetRoot requests the categories again; onCategoriesLoaded hides it once data
        // arrives.
        clNoNetRoot.setOnClickListener {
            requestCategories()
        }

        flSearch.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )

            val i = Intent(requireContext(), SearchActivity::class.java)
            startActivity(i)
            // Applies the custom enter and exit animations to the activity that was just started.
            requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }
    }

    override fun requestCategories() {
        // Also the retry action for clNoNetRoot.
        presenter.loadCategoryPageAlt(10)
    }

    fun trackSelectedCategory() {
        // Tracks only while MainActivity.selectedTabIndex is 1.
        if (MainActivity.selectedTabIndex != 1) return
        val selected = tbHome.selectedTabPosition
        // Guards against reading past the list when tabs and categories differ in size.
        if (selected < categories.size && categories.isNotEmpty()) {
            val data = categories[selected]
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), data.name.toString()
                )
            )
        }
    }

    /**
     * Only records an event; it does not change any view.
     */
    override fun onLoadFailed(status: Int) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onCategoriesLoaded(list: ArrayList<CategoryBean>) {
        // Uses a safe call because the synthetic view can be null if the fragment's view is gone.
        clNoNetRoot?.visibility = View.GONE
        categories.clear()
        fragments.clear()
        // Unlisted types are dropped. For example, types [2, 5, 10] give two tabs: tab 0 shows
        // GravityWallpaperFragment and tab 1 shows InteractSelectionFragment.
        list.forEach { data ->
            when (data.wallpaperType) {
                2 -> {
                    categories.add(data)
                    fragments.add(GravityWallpaperFragment())
                }
                3 -> {
                    categories.add(data)
                    fragments.add(MagicItemFragment())
                }
                4 -> {
                    categories.add(data)
                    fragments.add(LandingItemFragment())
                }
                6 -> {
                    categories.add(data)
                    fragments.add(TouchWallpaperListFragment())
                }
                10 -> {
                    categories.add(data)
                    fragments.add(
                        InteractSelectionFragment()
                    )
                }
            }
        }

        // The mediator is detached before the adapter changes. Attaching it again rebuilds every
        // tab through the configuration lambda, using the new categories.
        mediator.detach()
        adapter.setFragments(fragments).notifyDataSetChanged()
        mediator.attach()
    }

    /**
     * 刷新 选中子Fragment
     */
    fun refreshSelectedFragment() {
        try {
            val selected = tbHome.selectedTabPosition
            // Selection can point past fragments while a reload is in progress, so the method
            // stops instead of indexing out of range.
            if (selected >= fragments.size) return
            val curFragment = fragments[selected]
            // Children that are not BaseFragment are left untouched.
            when (curFragment) {
                is BaseFragment -> curFragment.refreshData()
            }
        } catch (e: Exception) {
        }
    }
}
