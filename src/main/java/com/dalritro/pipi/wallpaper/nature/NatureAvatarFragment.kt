/*
 * Hosts a tabbed pager with one avatar list page per category loaded through HomePresenter.
 * loadData requests the categories, and onCategoriesLoaded builds a custom tab view and an
 * AvatarListFragment for each category, then hands the page list to the adapter. The adapter has
 * to be set on the pager in initView before onCategoriesLoaded runs, because
 * TabLayoutMediator.attach needs an adapter already in place. Every page shares one SwitchState,
 * which the switch row sets to 1 or 0. The tab listener moves the selection marker and asks the
 * newly current page to initialize its data.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.view.BLView
import com.dalritro.pipi.wallpaper.avatar.AvatarListFragment
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.BaseView
import unnamed.CategoryView
import unnamed.StringDecoder
import unnamed.SwitchState

class NatureAvatarFragment : BaseFragment(), CategoryView, BaseView {

    // 缓存 ViewPager Adapter 的懒加载
    private val viewPagerAdapter by lazy {
        ViewPagerFragmentAdapter(this)
    }

    // 缓存 Activity 观察者
    private val activityObserver: LifecycleObserver by lazy {
        object : LifecycleObserver {}
    }

    // 缓存 Presenter
    private val homePresenter by lazy {
        HomePresenter(this)
    }

    /**
     * This single instance is handed to every AvatarListFragment as its listener, so one toggle in
     * initListeners reaches all pages at once.
     */
    private val switchState = SwitchState()

    /**
     * Shows or hides the vSelected marker inside the tab's custom view; a tab that has no custom
     * view yet is left as it is.
     */
    private fun updateTabSelection(tab: TabLayout.Tab, selected: Boolean) {

        val customView = tab.customView ?: return
        val vSelected = customView.findViewById<BLView>(com.dalritro.pipi.wallpaper.R.id.vSelected)
        vSelected.visibility = if (selected) View.VISIBLE else View.GONE
    }

    /**
     * 通知当前 ViewPager2 选中的 Fragment 初始化数据
     */
    private fun notifySelectedFragment() {
        try {
            // 安全检查，防止在 Fragment 销毁后访问视图或 Adapter
            if (view?.findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpCategory) == null) return
            // Stops when the pager points past the adapter's list, for example currentItem 0 while
            // no categories are loaded and itemCount is 0.
            if (requireView().findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpCategory).currentItem >= viewPagerAdapter.itemCount) return

            // Fetches the fragment for the current page from the adapter and calls initData only
            // if it is a BaseFragment; any exception on this path is printed and swallowed.
            val currentFragment =
                viewPagerAdapter.createFragment(requireView().findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpCategory).currentItem)
            (currentFragment as? BaseFragment)?.initData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 安全移除观察者，防止泄漏和崩溃
        (activity as? AppCompatActivity)?.lifecycle?.removeObserver(activityObserver)
    }

    /**
     * Added against the activity's lifecycle and removed again in onDestroy; if the activity is
     * not an AppCompatActivity, both steps are skipped.
     */
    override fun initObserver() {
        super.initObserver()
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(activityObserver)
    }

    override fun getLayoutId(): Int {
        return com.dalritro.pipi.wallpaper.R.layout.nature_fragment_avatar_personalized
    }

    override fun loadData() {
        super.loadData()
        // The result comes back through onCategoriesLoaded, and a failure comes back through
        // onLoadFailed, which leaves the pager empty.
        this.homePresenter.loadCategoryPageAlt(7)
    }

    override fun initView() {
        super.initView()
        // 使用变量减少查找
        val vpCategory =
            requireView().findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpCategory)
        vpCategory.adapter = viewPagerAdapter
        // Keeps up to three pages on each side of the current one alive, so neighbouring lists are
        // not rebuilt on every swipe.
        vpCategory.offscreenPageLimit = 3
    }

    override fun onCategoriesLoaded(data: java.util.ArrayList<CategoryBean>) {

        // The mediator creates one tab per adapter item and calls this block with its position;
        // the fragment list below holds exactly one page per entry of data, so position stays a
        // valid index into data.
        TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(com.dalritro.pipi.wallpaper.R.id.tbCategory),
            requireView().findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpCategory)
        ) { tab, position ->
            val categoryBean = data[position]
            val inflate = LayoutInflater.from(context)
            val tabView =
                inflate.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_homt_tab_item_nature, null)
            (tabView?.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTab))?.apply {
                // A category without a name shows an empty label instead of failing.
                text = categoryBean.name ?: ""
            }
            tab.customView = tabView
            // Only the first tab starts with its marker visible, which matches the pager opening
            // on page 0.
            updateTabSelection(tab, position == 0)
        }.attach()
        val fList: java.util.ArrayList<Fragment> = java.util.ArrayList()
        data.forEach {
            val avatarListFragment = AvatarListFragment()
            avatarListFragment.category = it
            avatarListFragment.listener = switchState
            fList.add(avatarListFragment)
        }

        // Notifying the adapter also makes the attached mediator repopulate the tabs from the new
        // item count.
        viewPagerAdapter.setFragments(fList).notifyDataSetChanged()
    }

    override fun initListeners() {
        super.initListeners()


        // The click flips tvSwitch's selected state first, and both the text and the SwitchState
        // value then read the flipped state: selected gives 1, unselected gives 0.
        this.requireView().findViewById<LinearLayout>(com.dalritro.pipi.wallpaper.R.id.llSwitch)
            .setOnClickListener {
                this.requireView().findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSwitch).isSelected =
                    !this.requireView().findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSwitch).isSelected
                this.requireView().findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSwitch).text =
                    StringDecoder.decode(
                        if (this.requireView()
                                .findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSwitch).isSelected
                        ) "" else ""
                    )
                this.switchState.state =
                    if (this.requireView()
                            .findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSwitch).isSelected
                    ) 1 else 0
            }
        this.requireView().findViewById<MinAbleTabLayout>(com.dalritro.pipi.wallpaper.R.id.tbCategory)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    // The marker is updated before the page is notified, so the visible selection
                    // changes even if notifySelectedFragment returns early.
                    updateTabSelection(tab, true)
                    notifySelectedFragment()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab ?: return
                    updateTabSelection(tab, false)
                }

                // Tapping the current tab again neither moves the marker nor re-initializes the
                // page.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadFailed(code: Int) {
    }

}
