/*
 * Shows a bottom popup for a theme with two tabbed pages: one lists the theme's app icons, and the
 * other lists its widgets plus wps entries. Each page is a fragment given the same ThemeBean.
 * onCreate runs initData, then setupViewPager, then setListeners. That order is needed because the
 * adapter must hold the fragments, and tabTitles must be filled, before the TabLayoutMediator
 * builds the tabs. The tab at selPos is styled as selected when the tabs are built, and the
 * selection listener restyles tabs after that.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.DialogTask
import unnamed.EventTracker
import unnamed.PageTagHelper
import unnamed.StringDecoder

/**
 * 主题下载选择弹框
 */
class ThemeDownloadDialog(
    context: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0): BaseBottomPopupView(context), DialogTask{

    var activityContext: AppCompatActivity = context
    lateinit var mediator: TabLayoutMediator
    private var fragments = mutableListOf<Fragment>()
    /**
     * Lazy, so the adapter is built from the activity on first use, which is in initData.
     */
    val adapter: ViewPagerFragmentAdapter by lazy { ViewPagerFragmentAdapter(activityContext) }
    private var tabTitles = mutableListOf<String>()
    
    override fun initData() {
        tabTitles.add("${themeBean.apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        // The second tab counts widgets and wps together, and a null list counts as zero; for
        // example, 3 widgets and no wps gives 3.
        tabTitles.add("${(themeBean.widgets?.size ?: 0) + (themeBean.wps?.size ?: 0)}${StringDecoder.decode("")}")

        val themeDownloadDialogIconFragment = ThemeDownloadIconItemFragment().apply {
            setTheme(themeBean)
        }
        fragments.add(themeDownloadDialogIconFragment)

        val themeDownloadDialogWidgetFragment = ThemeDownloadWidgetItemFragment().apply {
            setTheme(themeBean)
        }
        fragments.add(themeDownloadDialogWidgetFragment)

        // The order of the fragments sets the tab positions: 0 is the icon page and 1 is the
        // widget page, matching the tabTitles indexes.
        adapter.setFragments(fragments)
    }

    override fun setupViewPager() {
        findViewById<ViewPager2>(R.id.vpThemeDownloadDialog).apply {
            adapter = this@ThemeDownloadDialog.adapter
            // There are only two pages, so a limit of 3 keeps both fragments alive instead of
            // recreating them on swipe.
            offscreenPageLimit = 3
        }

        mediator = TabLayoutMediator(findViewById<TabLayout>(R.id.tbThemeDownloadDialog),findViewById<ViewPager2>(R.id.vpThemeDownloadDialog)){tab,position ->
            if (position >= tabTitles.size) {
                return@TabLayoutMediator
            }
            val customView = LayoutInflater.from(activityContext).inflate(R.layout.tab_theme_download,null)  //设置Tab 名字
            customView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
            customView.tag = position
            tab.customView = customView
            
            // 选中tab的样式
            if (position == selPos) {
                // The selection listener is only added later, in setListeners, so the starting tab
                // has to be styled here directly.
                customView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                customView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }
        }
        mediator.attach()
        // Moves to selPos without animation; this runs after attach, so the tab strip follows the
        // pager to that page.
        findViewById<ViewPager2>(R.id.vpThemeDownloadDialog).setCurrentItem(selPos, false)
    }

    override fun setListeners() {

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        findViewById<TabLayout>(R.id.tbThemeDownloadDialog).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view have nothing to restyle, so they are skipped.
                if (tab.customView == null) {
                    return
                }

                //选中效果
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Mirrors onTabSelected, putting the tab back to the unselected color and hiding
                // its underline.
                if (tab.customView == null) {
                    return
                }

                //未选中
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun onCreate() {
        super.onCreate()
        initData()
        setupViewPager()
        setListeners()
        onDetach()
    }

    override fun onDetach() {
    }

    override fun trackExposure() {
        super.trackExposure()
        // Reports an exposure event that carries the theme id and the page tag of the host
        // activity.
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            themeBean.id.toString(),
            PageTagHelper.getPageTag(activityContext).info
        ))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_download
    }

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Checks viewCache first and calls findViewById only on a miss. A lookup that finds nothing is
     * not stored, so a later call tries again.
     */
    override fun findCachedView(id: Int): View?{
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun clearViewCache() {
        // After the cache is emptied, the next findCachedView call for each id does a fresh
        // lookup.
        viewCache.clear()
    }
}
