/*
 * Shows avatar categories as tabs over a ViewPager2, with one AvatarListFragment per category. The
 * flow is that loadCategories asks HomePresenter for categories, and the result arrives in
 * onCategoriesLoaded, which builds the tabs and the pages. All pages share one SwitchState that
 * the switch button flips. setupViewPager must assign pagerAdapter before onCategoriesLoaded
 * attaches the TabLayoutMediator, because attach throws when the pager has no adapter. Tab
 * selection restyles tabs and reloads the current page's data.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.fragment_avatar_personalized.*
import org.greenrobot.eventbus.EventBus
import unnamed.BaseView
import unnamed.CategoryView
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.SwitchState
import unnamed.lazyLoad

class AvatarFragment : BaseFragment(), CategoryView, BaseView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_personalized
    }

    /**
     * The presenter receives this fragment as its view and reports back through onCategoriesLoaded
     * or onLoadFailed.
     */
    private val presenter by lazyLoad { HomePresenter(this) }

    /**
     * Load failures are ignored, so the tabs and pages stay empty.
     */
    override fun onLoadFailed(pos: Int) { }

    override fun loadCategories() {
        super.loadCategories()
        // Results return asynchronously through onCategoriesLoaded.
        presenter.loadCategoryPageAlt(7)
    }

    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        tab.customView?.let {
            val tvTabItem = it.findViewById<TextView>(R.id.tvTabItem)
            tvTabItem.apply {
                // Selected tabs use black text, and unselected ones use a colour parsed from a
                // decoded string.
                setTextColor(if (selected) Color.BLACK else Color.parseColor(StringDecoder.decode("")))
            }
            // INVISIBLE rather than GONE keeps the indicator's space reserved, so tab width does
            // not change when selection moves.
            it.findViewById<ImageView>(R.id.imgTabItem).visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCategoriesLoaded(data: ArrayList<CategoryBean>) {

        // The mediator calls this block once per pager position, and it indexes data by that
        // position. This relies on the pager holding exactly one fragment per category, which the
        // loop below sets up.
        TabLayoutMediator(tbCategory, vpCategory) { tab, position ->
            val categoryBean = data[position]
            val customView: View? = LayoutInflater.from(context).inflate(R.layout.tab_item_common, null)
            customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                text = categoryBean.name ?: ""
            }
            tab.setCustomView(customView)
            // Only tab 0 starts styled as selected because the pager opens on item 0. Later
            // changes go through the tab listener in bindListeners.
            updateTabStyle(tab, position == 0)
        }.attach()

        val listFragments = arrayListOf<Fragment>()

        for (category in data) {
            val avatarListFragment = AvatarListFragment().apply {
                this.category = category
                // Every page gets the same SwitchState instance, so one assignment in the switch
                // click handler reaches all pages.
                listener = switchState
            }
            listFragments.add(avatarListFragment)
        }
        // The adapter's item count grows from zero to data.size here, which makes the mediator
        // rebuild its tabs.
        pagerAdapter.setFragments(listFragments).notifyDataSetChanged()
    }

    /**
     * The observer is attached to the host activity's lifecycle and is removed again in onDestroy.
     * If this fragment is destroyed first, the observer's ON_DESTROY handler never runs.
     */
    override fun registerActivityObserver() {
        super.registerActivityObserver()
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(activityObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? AppCompatActivity)?.lifecycle?.removeObserver(activityObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindListeners() {
        super.bindListeners()

        ivClose.setOnClickListener {
            activity?.finish()
        }



        llSwitch.setOnClickListener {
            // isSelected is the single source for the label, for switchState (1 when selected, 0
            // otherwise) and for the last analytics parameter.
            tvSwitch.isSelected = !tvSwitch.isSelected
            tvSwitch.text = if (tvSwitch.isSelected) StringDecoder.decode("") else StringDecoder.decode("")

            // 将状态同步给各个头像列表页
            switchState.state = if (tvSwitch.isSelected) 1 else 0

            // The event is reported after the state change, so its final parameter reflects the
            // new state.
            EventTracker.reportEvent(
                StringDecoder.decode(""),
                EventTracker.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    if (tvSwitch.isSelected) StringDecoder.decode("") else StringDecoder.decode("")
                )
            )
        }

        tbCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    updateTabStyle(tab, true)
                    // This runs on every selection change, so switching tabs re-initializes the
                    // newly shown page.
                    refreshCurrentPage() // 切换标签时刷新当前页面数据
                } ?: return
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    updateTabStyle(tab, false)
                }
            }

            // Tapping the current tab again does nothing, with no restyle and no refresh.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

    }

    override fun setupViewPager() {
        super.setupViewPager()
        vpCategory.adapter = pagerAdapter
        // ViewPager2 keeps up to three pages on each side of the current one alive, so nearby
        // category lists keep their loaded state.
        vpCategory.offscreenPageLimit = 3
    }

    /**
     * Declared as an initialized property, it exists before bindListeners or onCategoriesLoaded
     * use it.
     */
    private val switchState = SwitchState()

    private fun refreshCurrentPage() {
        try {
            if (vpCategory == null) return
            val currentPosition = vpCategory.currentItem
            // This guards positions the adapter does not hold. For example, before categories load
            // itemCount is 0, so currentItem 0 returns early.
            if (currentPosition >= pagerAdapter.itemCount) return

            // The fragment returned for the position gets initData only if it is a BaseFragment.
            // Any exception is printed and not rethrown.
            val fragment = pagerAdapter.createFragment(currentPosition)
            (fragment as? BaseFragment)?.initData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val pagerAdapter by lazyLoad { ViewPagerFragmentAdapter(this) }

    private val activityObserver: LifecycleObserver by lazyLoad {
        object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Inside this object, this refers to the anonymous observer, not to the fragment.
                EventBus.getDefault().unregister(this)
            }
        }
    }
}
