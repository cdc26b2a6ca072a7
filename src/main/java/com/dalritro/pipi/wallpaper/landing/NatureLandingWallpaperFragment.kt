/*
 * Shows wallpaper categories as tabs, each backed by a NatureLandingItemFragment, with a title and
 * a VIP icon above them. loadData asks the lazily created HomePresenter for categories, and the
 * presenter answers through onCategoriesLoaded or onLoadFailed. updateCategories fills the shared
 * categories list, which configureTab and the tab-count checks then read. View lookups go through
 * natureViewCache, which onDestroyView empties so that later lookups search the new hierarchy.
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
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import unnamed.BaseView
import unnamed.CategoryView
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipNavigator

/**
 * 分类Fragment
 */
class NatureLandingWallpaperFragment : BaseTabFragment(), CategoryView, BaseView {
    //Presenter
    private val homePresenter by lazy {
        // The fragment passes itself as the presenter's view, which is how load results come back
        // to the callbacks below.
        HomePresenter(this)
    }

    /**[BaseTabFragment]*/
    override fun createFragment(bean: CategoryBean): BaseFragment = NatureLandingItemFragment(bean)

    /**[BaseTabFragment]*/
    override fun handleTabSelected(tabNow: TabLayout.Tab) {
        //图标显示
        tabNow.customView?.apply {
            // The icon uses INVISIBLE here and in the unselected handler, so the tab keeps the
            // same width whether or not it is selected.
            findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
            // The double bang on the context means this throws if the fragment is no longer
            // attached to an activity.
            findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                ContextCompat.getColor(
                    activity?.applicationContext!!,
                    R.color.text_color_sel_home_tab
                )
            )
        }
    }

    /**[BaseTabFragment]*/
    override fun handleTabUnselected(tabPrevious: TabLayout.Tab) {
        //图标隐藏
        tabPrevious.customView?.apply {
            findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE

            findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                ContextCompat.getColor(
                    activity?.applicationContext!!,
                    R.color.text_color_no_sel_home_tab
                )
            )
        }
    }

    /**[BaseTabFragment]*/
    override fun configureTab(tab: TabLayout.Tab, index: Int) {
        // A tab whose index has no matching category is left without a custom view. Because of
        // this, the selected and unselected handlers find a null customView for it and do nothing.
        if (index < categories.size) {
            // Inflating with a null parent gives a detached view; the tab then becomes its owner.
            val customView =
                LayoutInflater.from(activity?.applicationContext).inflate(
                    R.layout.layout_homt_tab_item,
                    null
                )
            val categoryBean = categories[index]

            customView.findViewById<TextView>(R.id.tvTabItem).text = categoryBean.name

            // The tag stores the tab's position in categories, so code holding only the view can
            // map it back to a category.
            customView.tag = index

            tab.customView = customView
        }
    }

    override fun onLoadFailed(errorCode: Int) {
        //无网逻辑
        showNoNet()
    }

    private fun onVipIconClicked(clickedView: View) {
        // Opens the VIP page with an EventHelper whose fromPage marks this screen as the source,
        // then records the button event.
        VipNavigator.navigateToVip(
            requireContext(),
            EventHelper().apply {
                fromPage = StringDecoder.decode("")
            }
        )
        EventTracker.trackVipButtonEvent(
            StringDecoder.decode(""),
            EventTracker.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun initViewPager() {
        super.initViewPager()
        (this.findCachedView(R.id.tabNatureTitle) as TextView).text = StringDecoder.decode("")
        (this.findCachedView(R.id.tabNatureVip) as ImageView).visibility =
            if (UserSettingsManager.isCompanyUnlocked()) View.GONE else View.VISIBLE
        (this.findCachedView(R.id.tabNatureVip) as ImageView).setOnClickListener { onVipIconClicked(it) }
    }

    override fun onCategoriesLoaded(categories: ArrayList<CategoryBean>) {
        updateCategories(categories)
        // With four or fewer categories, the more-options icon is hidden. For example, 3
        // categories hide the icon but keep the tabs. 1 category also hides the tab strip, leaving
        // only the page. 0 categories hide the icon and keep the strip.
        if (this.categories.size <= 4) {
            (this.findCachedView(R.id.baseTabMoreOptionsIcon) as ImageView).visibility = View.GONE
        }
        //只有1  设置不可见
        if (this.categories.size == 1) {
            (this.findCachedView(R.id.baseTabOptions) as MinAbleTabLayout).visibility = View.GONE
            (this.findCachedView(R.id.baseTabMoreOptionsIcon) as ImageView).visibility =
                View.GONE
        }
    }

    override fun createDefaultFragment(cate: CategoryBean): BaseFragment =
        NatureLandingItemFragment(
            cate
        )

    override fun loadData() {
        // The argument 4 is passed to the presenter unchanged.
        homePresenter.loadCategoryPageAlt(4)
    }

    override fun getLayoutId(): Int = R.layout.fragment_landing_layout_nature

    private val natureViewCache = mutableMapOf<Int, View?>()

    //清除页面view数据
    override fun clearViewCache() {
        natureViewCache.clear()
    }

    override fun findCachedView(viewId: Int): View? {
        // getOrPut treats a stored null as absent, so an id that was missing before the view
        // existed is looked up again on the next call.
        return natureViewCache.getOrPut(viewId) { view?.findViewById(viewId) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after super so that views from the destroyed hierarchy are not
        // returned once the view is recreated.
        clearViewCache()
    }
}
