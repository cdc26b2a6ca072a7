/*
 * Shows one tab per category above a ViewPager2 that holds one MagicItemFragment per category.
 * onInit registers with EventBus and builds the presenter and an adapter around the fragments
 * list. reload asks the presenter for categories. onCategoriesLoaded rebuilds categories,
 * fragments and tabs, and onLoadFailed shows a retry layout. setupViewPager must run before
 * onCategoriesLoaded, because the lateinit mediator it creates is detached and attached there.
 * Views are looked up through an id-keyed cache that onDestroyView empties.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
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

import unnamed.MessageEvent
import unnamed.BaseView
import unnamed.CategoryView

class MagicFragment : BaseFragment(), CategoryView, BaseView {

    /**
     * Holds views from the current layout only, so it is cleared in onDestroyView; otherwise a
     * recreated view would be served stale views.
     */
    @JvmField
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Position of the tab last reported by onTabSelected.
     */
    var selectedTab = 0
    private val categories = arrayListOf<CategoryBean>()
    lateinit var presenter: HomePresenter

    /**
     * Refilled on each category load, with one entry per category in list order.
     */
    private val fragments = mutableListOf<Fragment>() // 存储Fragment的列表
    lateinit var adapter: ViewPagerFragmentAdapter


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onInit() {
        super.onInit()
        EventBus.getDefault().register(this)
        // 初始化Presenter
        presenter = HomePresenter(this)

        // 初始化Adapter
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }


    override fun reload() {
        super.reload()
        // Also called when the retry layout is clicked.
        presenter.loadCategoryPageAlt(3)
    }

    /**
     * 绑定数据
     */
    override fun setupViewPager() {
        super.setupViewPager()
        (findCachedViewById(R.id.vpHome) as ViewPager2).adapter = adapter
        (findCachedViewById(R.id.vpHome) as ViewPager2).offscreenPageLimit = 2
        // On each attach the callback builds a custom tab view for every position that has a
        // category; positions past categories.size keep the default tab.
        mediator = TabLayoutMediator(
            findCachedViewById(R.id.magicTbHome) as MinAbleTabLayout,
            findCachedViewById(R.id.vpHome) as ViewPager2
        ) { tab, position ->
            if (position < categories.size) {
                // Without a context no view is inflated, so the tab has no customView and the
                // selection listener skips it.
                if (context == null) {
                    return@TabLayoutMediator
                }
                val tabItemName = categories[position].name // 获取分类名称
                val tabItemView = LayoutInflater.from(context).inflate(
                    R.layout.layout_new_homt_tab_item,
                    null
                )
                tabItemView?.findViewById<TextView>(R.id.tvTabItem)?.text = tabItemName
                tabItemView?.tag = position // 设置tag以便识别
                // Tab 0 starts styled as selected. If the default category is at index 2,
                // setCurrentItem(2) selects tab 2, and onTabUnselected restyles tab 0 as
                // unselected.
                if (position == 0) {
                    // 如果是第一个item，则使用选中状态的Tab样式
                    tabItemView?.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    tabItemView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                tab.customView = tabItemView // 使用自定义的TabView
            }
        }
    }

    override fun onCategoriesLoaded(list: ArrayList<CategoryBean>) {
        // With a single category the tab strip is hidden, but its pager page still shows.
        if (list.size == 1) {
            (findCachedViewById(R.id.magicTbHome) as MinAbleTabLayout).visibility = View.GONE
        }
        (findCachedViewById(R.id.clNoNetRoot) as ConstraintLayout?)?.visibility = View.GONE
        // Index of the first category with defaultShow set, or 0 if none has it; for flags [false,
        // true, true] it becomes 1.
        var showNmae = 0
        for (i in list.indices) {
            if (list[i].defaultShow){
                showNmae = i
                break
            }
        }
        categories.clear()
        categories.addAll(list)
        // 通知CategoryPopLayout更新Tab
        (findCachedViewById(R.id.categoryPopLayout) as CategoryPopLayout?)
            ?.setTabs(list)
        // Detaching first means the following attach rebuilds every tab from the new categories
        // and page count.
        mediator.detach()
        fragments.clear()
        for (i in list.indices) {
            fragments.add(MagicItemFragment(list[i]))
        }
        adapter.setFragments(fragments).notifyDataSetChanged()
        // The page switch is posted so it runs after the pager has handled the adapter change;
        // false jumps there without a scroll animation.
        mediator.attach()
        (findCachedViewById(R.id.vpHome) as ViewPager2?)?.post {
            (findCachedViewById(R.id.vpHome) as ViewPager2?)?.setCurrentItem(showNmae, false)
                }
    }

    override fun bindListeners() {
        super.bindListeners()
        (findCachedViewById(R.id.magicTbHome) as MinAbleTabLayout).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Swaps the tab to the selected background and white text, and the next method
                // restores the other style.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        return
                    }
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    // 选中Tab时，改变背景和文字颜色

                    selectedTab = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        return
                    }
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    // 未选中Tab时，改变背景和文字颜色
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            }
        )

        (findCachedViewById(R.id.clNoNetRoot) as ConstraintLayout).setOnClickListener {
            // This layout is made visible by onLoadFailed and hidden again once categories load.
            reload()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

    }


    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_magic
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    // 缓存查找过的View，页面视图不存在时返回null
    override fun findCachedViewById(id: Int): View? {
        // Ids not found are not cached, so a later call searches again once the view exists.
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }


    /**
     * Created in setupViewPager, and used by onCategoriesLoaded to detach and reattach the tabs.
     */
    lateinit var mediator: TabLayoutMediator

    /**
     * Shows the retry layout, whose click calls reload.
     */
    override fun onLoadFailed(status: Int) {
        (findCachedViewById(R.id.clNoNetRoot) as ConstraintLayout?)?.visibility = View.VISIBLE
    }
}
