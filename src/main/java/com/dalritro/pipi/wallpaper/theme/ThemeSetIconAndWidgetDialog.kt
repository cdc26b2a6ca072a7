/*
 * A bottom popup with two tabs, app icons and widgets, each backed by a fragment that receives the
 * same themeBean. loadData builds the tab titles and the fragments and hands the fragments to the
 * adapter. initView attaches the ViewPager2 and a TabLayoutMediator that builds each tab's custom
 * view from tabTitles. bindListeners then restyles tabs as they are selected, and onCreate runs
 * the steps in that order because the mediator reads the lists that loadData fills. selPos picks
 * the tab shown first, and trackTabEvent logs a tab each time it is shown or selected.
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
import unnamed.StringDecoder

/**
 * 应用图标和桌面组件弹框
 */
class ThemeSetIconAndWidgetDialog(
    context: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0
) :
    BaseBottomPopupView(context), DialogTask {
    /**
     * Built lazily on first use, which is the setFragments call in loadData.
     */
    val adapter by lazy { ViewPagerFragmentAdapter(context) }
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val tabTitles: MutableList<String> = mutableListOf()
    lateinit var mediator: TabLayoutMediator

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_set_icon_widget
    }

    override fun loadData() {
        // Each title is the app or widget count followed by a decoded suffix, and a null list puts
        // a decoded fallback in place of the count; for example, 12 apps make the first title
        // begin with 12.
        tabTitles.add("${themeBean.apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        tabTitles.add("${themeBean.widgets?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")

        // Fragment order must match tabTitles: index 0 is icons and index 1 is widgets, as selPos
        // and the branches in trackTabEvent assume.
        fragments.add(ThemeSetIconItemFragment().apply {
            theme = themeBean
        })

        fragments.add(ThemeSetWidgetItemFragment().apply {
            theme = themeBean
        })
        adapter.setFragments(fragments)
    }

    override fun initView() {
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).adapter = adapter
        // With only two pages, a limit of 2 keeps the page that is not shown alive as well.
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).offscreenPageLimit = 2
        mediator = TabLayoutMediator(
            findViewById(R.id.tbThemeSetIconAndWidgetDialog),
            findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog)
        ) { tab, position ->
            if (position < tabTitles.size) {
                // Positions at or past tabTitles.size get no custom view, and the selection
                // listener returns early for such tabs.
                val customView = LayoutInflater.from(context)
                    .inflate(R.layout.tab_theme_download, null)
                customView.findViewById<TextView>(R.id.tvTabItem).text =
                    tabTitles[position]
                // The view is tagged with its tab position.
                customView.tag = position
                tab.customView = customView

                // Only the initial selPos tab is styled as selected here; later changes are
                // restyled by the listener added in bindListeners.
                if (position == selPos) {
                    customView.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    customView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }
        }
        // attach() creates the tabs from the adapter, so the adapter must be set on the pager
        // before this call.
        mediator.attach()
        // false jumps straight to selPos without a scroll animation.
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).setCurrentItem(selPos, false)
    }

    override fun initExtras() {

    }

    override fun bindListeners() {
        // The function reference fits the click listener's View? parameter.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(::onCloseClick)
        findViewById<TabLayout>(R.id.tbThemeSetIconAndWidgetDialog).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val curPosition = tab.position
                // Tracking happens before the customView check, so a tab without a custom view is
                // still logged.
                trackTabEvent(curPosition)

                if (tab.customView == null) {
                    return
                }

                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            // Restores the unselected text color and hides vLine, undoing what onTabSelected
            // applied.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    override fun onCreate() {
        super.onCreate()
        loadData()
        initView()
        bindListeners()
        initExtras()
    }

    override fun onShow() {
        super.onShow()
        // Logs the starting tab; tabs chosen later are logged from onTabSelected.
        trackTabEvent(selPos)
    }

    /**
     * Only dismisses; unlike the close button in ThemeSetDialog, this logs no event.
     */
    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun trackTabEvent(curPosition: Int) {
        // The second parameter names the tab: position 0 or 1 gets its own decoded label, and any
        // other position gets a literal "" instead.
        EventTracker.trackEvent(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""),
                if (curPosition == 0) StringDecoder.decode("") else if (curPosition == 1) StringDecoder.decode(
                    ""
                ) else "",
                StringDecoder.decode(""),
                themeBean.id.toString()
            )
        )
    }
}
