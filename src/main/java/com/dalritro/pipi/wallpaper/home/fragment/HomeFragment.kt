/*
 * Shows a row of category tabs over a ViewPager2 of wallpaper list pages, and loads the categories
 * through HomePresenter for the mode held in homeType. initData must run before initViews, because
 * it creates the presenter and the pager adapter that initViews binds. onLazyLoad asks the
 * presenter for categories, and the presenter answers through onCategoriesLoaded or onLoadFailed.
 * The categories and fragments lists are read by the tab mediator, the tab listener and
 * getCurrentFragment, so they are refilled together and in the same order. Selecting a tab, from
 * the strip or from the pop-up category layout, restyles the tabs, updates currentCategory,
 * reports a page show and notifies the visible child page.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseView
import unnamed.CategoryView
import unnamed.EventTracker
import unnamed.MessageEvent
import unnamed.OnCategorySelectListener
import unnamed.StringDecoder

/**
 * 首页Tab页面
 * 负责分类列表展示、分类切换和壁纸列表管理
 */
class HomeFragment : BaseFragment(), CategoryView, BaseView {

    /**
     * Passed to each WallpaperListFragment as its tab position, and used to pick the tracking
     * branch in reportPageShow and onLoadFailed; set it with withHomeType before loading.
     */
    var homeType = 0
    /**
     * Index of the last selected tab; the more button opens the category pop-up with this index
     * preselected.
     */
    var selectedTabPosition = 0
    lateinit var presenter: HomePresenter
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    var currentCategory: CategoryBean? = null
    lateinit var tabLayoutMediator: com.google.android.material.tabs.TabLayoutMediator
    /**
     * Last loaded list; index i matches tab i and fragments[i].
     */
    private val categories = ArrayList<CategoryBean>()
    /**
     * The same list instance is handed to the adapter in initData and refilled in
     * onCategoriesLoaded.
     */
    private val fragments = mutableListOf<Fragment>()

    // 是否为默认模式
    private fun isDefaultMode(): Boolean = homeType == 0

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home
    }

    override fun initViews() {
        super.initViews()
        val vpHome = requireView().findViewById<ViewPager2>(R.id.vpHome)
        // pagerAdapter is lateinit and assigned in initData, so this line throws if initData has
        // not run yet.
        vpHome.adapter = pagerAdapter
        vpHome.offscreenPageLimit = 2 // 预加载两侧页面
        // The mediator builds one custom tab view per page and stores the position in the view's
        // tag, which onTabSelected reads back as the category index; position 0 starts styled as
        // selected because it is the page shown right after attach.
        tabLayoutMediator = com.google.android.material.tabs.TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.tbHome),
            vpHome
        ) { tab, position ->
            if (position < categories.size && context != null) {
                // When the guard above fails, the tab gets no custom view, and both tab listeners
                // return early for it.
                val category = categories[position]
                val context = requireContext()
                val view = LayoutInflater.from(context).inflate(R.layout.tab_item_common, null)
                if (view != null) {
                    view.findViewById<TextView>(R.id.tvTabItem)?.text = category.name
                    view.tag = position
                    // 选中状态
                    if (position == 0) {
                        view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                            ContextCompat.getColor(context, R.color.black)
                        )
                        view.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    }
                }
                tab.customView = view
            }
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        val imgHomeMore = requireView().findViewById<ImageView>(R.id.imgHomeMore)
        imgHomeMore.setOnClickListener {
            // 上报“更多分类”按钮点击
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (homeType == 0) "" else "")
                )
            )
            val categoryPopLayout = requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
            // selectPosition returns the pop-up layout itself here, so the visibility is set on
            // the same view after it marks the current tab.
            categoryPopLayout.selectPosition(selectedTabPosition).visibility = View.VISIBLE
        }
    }

    override fun setupTabListeners() {
        super.setupTabListeners()
        // 设置分类选择监听
        val categoryPopLayout = view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
        // Picking in the pop-up only selects the matching tab; the rest of the work happens in
        // onTabSelected below.
        categoryPopLayout?.withOnSelectListener(object : OnCategorySelectListener {
            override fun onCategorySelected(position: Int) {
                requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
                    .selectTab(requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).getTabAt(position))
            }
        })

        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                try {
                    // A missing or non-Int tag makes the cast throw, which is caught and leaves
                    // currentCategory unchanged.
                    val index = tab.customView?.tag as Int
                    currentCategory = if (index < categories.size) categories[index] else null
                } catch (e: Exception) {
                }
                // Runs after currentCategory is updated, so the report carries the newly selected
                // category name.
                reportPageShow()
                tab.customView?.let { customView ->
                    // 更新文字颜色
                    customView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.black)
                    )
                    // 显示圆点
                    customView.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                }

                selectedTabPosition = tab.position
                // refreshChild reads the tab strip's selected position, so it reaches the page for
                // this tab.
                refreshChild()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return // 确保customView不为空
                tab.customView?.let { customView ->
                    // 还原文字颜色
                    customView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        Color.parseColor(StringDecoder.decode(""))
                    )
                    // 隐藏圆点
                    customView.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Tapping the no-network panel repeats the category load.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            onLazyLoad()
        }
    }

    override fun initData() {
        super.initData()
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // whole life.
        EventBus.getDefault().register(this)
        // 初始化Presenter
        presenter = HomePresenter(this)
        // fragments is still empty here; onCategoriesLoaded fills it later.
        pagerAdapter = ViewPagerFragmentAdapter(this)
            .setFragments(fragments)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // 加载首页数据
        presenter.loadCategoryPageAlt(homeType)
    }

    /**
     * 获取当前显示的 Fragment（安全版本）
     */
    private fun getCurrentFragment(): BaseFragment? {
        // The position comes from the tab strip, not the pager. With no tab selected it is -1, the
        // list lookup throws, and null is returned, as for any other exception.
        return try {
            val vpHome = requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            val position = vpHome.selectedTabPosition
            if (position < fragments.size) {
                fragments[position] as? BaseFragment
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns this so it can be chained when the fragment is created.
     */
    fun withHomeType(type: Int): HomeFragment {
        this.homeType = type
        return this
    }

    /**
     * 滚动到指定分类
     */
    fun scrollToCategory() {
        // Scans in order and stops at the first category whose name matches; if none matches, the
        // pager stays where it is.
        categories.forEachIndexed { index, category ->
            if (StringDecoder.decode("") == category.name) {
                view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(index, false)
                return
            }
        }
    }

    /**
     * Reports the failure with a last parameter chosen by homeType (0, 1, or an empty string for
     * any other value), then shows the no-network panel whose click retries.
     */
    override fun onLoadFailed(errorCode: Int) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                when (homeType) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            )
        )
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
    }

    override fun onCategoriesLoaded(categories: ArrayList<CategoryBean>) {
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
        // The first category with defaultShow set wins, and index 0 is used when none has it; for
        // example, flags [false, true, true] give defaultPosition 1.
        var defaultPosition = 0
        for ((index, item) in categories.withIndex()) {
            if (item.defaultShow) {
                defaultPosition = index
                break
            }
        }
        this.categories.clear()
        this.categories.addAll(categories)
        // 设置当前分类为第一个
        if (categories.isNotEmpty()) {
            currentCategory = categories[0]
        }

        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.setTabs(categories)
        // The mediator is detached before the page list changes and attached again after
        // notifyDataSetChanged, so the tabs are rebuilt from the new categories and count.
        tabLayoutMediator.detach()
        fragments.clear()
        for (category in categories) {
            // One page per category, in the same order, which keeps the tab, category and page
            // indices aligned.
            fragments.add(WallpaperListFragment().withCategory(category).withTabPosition(homeType))
        }
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        tabLayoutMediator.attach()
        // 通过 post 切换到默认分类
        view?.findViewById<ViewPager2>(R.id.vpHome)?.post {
            view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(defaultPosition, false)
        }
    }

    override fun reportPageShow() {
        super.reportPageShow()
        // A show is reported only when MainFragment.position equals homeType, for 0 or 1; any
        // other pairing reports nothing.
        if (MainFragment.position == 0 && homeType == 0) {
            // 上报首页展示
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    currentCategory?.name ?: "",
                    StringDecoder.decode("")
                )
            )
        } else if (MainFragment.position == 1 && homeType == 1) {
            // 上报首页展示
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    currentCategory?.name ?: "",
                    StringDecoder.decode("")
                )
            )
        }
    }

    /**
     * Called on every tab selection; it does nothing when no child page is found.
     */
    fun refreshChild() {
        val currentFragment = getCurrentFragment()
        currentFragment?.onSelected()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus 订阅方法，当前不处理任何事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
    }
}
