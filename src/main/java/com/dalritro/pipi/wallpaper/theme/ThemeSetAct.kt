/*
 * Shows one theme's content in a three-tab pager: wallpapers, icons and widgets, each in a
 * fragment that gets the same theme object. initParams reads the theme from the intent and
 * rebuilds the tab titles from its list sizes. initView wires the pager and builds the tab
 * mediator. initFragments then fills the adapter and attaches that mediator, so it depends on
 * initView having run first. Tab selection changes the text colour and underline of the custom tab
 * views, and a result for request code 100 is posted as a page-switch event on the default
 * EventBus.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.activity_theme_set.*
import kotlinx.android.synthetic.main.tab_theme_set.view.*
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import unnamed.PageSwitchEvent
import unnamed.StringDecoder

class ThemeSetAct : BaseActivity() {

    /**
     * Set only in initView and attached in initFragments; reading it before initView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Placeholder titles used when initParams fails to read the theme; bindTabView looks them up
     * by tab position.
     */
    private var tabTitles: MutableList<String> = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    val viewPagerAdapter by lazy { ViewPagerFragmentAdapter(this) }

    var themeBean: ThemeBean? = null

    override fun getLayoutId(): Int = R.layout.activity_theme_set

    override fun needStatusBarPadding(): Boolean = false

    override fun initView() {
        super.initView()
        tvTitle.text = themeBean?.themeTitle ?: StringDecoder.decode("")
        vpThemeSet.adapter = viewPagerAdapter
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        vpThemeSet.offscreenPageLimit = 3
        tabLayoutMediator = TabLayoutMediator(tbThemeSet, vpThemeSet) { tab, position ->
            bindTabView(this, tab, position)
        }
    }

    private fun bindTabView(act: ThemeSetAct, tab: TabLayout.Tab, position: Int) {
        // A position with no matching title gets no custom view, and the selection listeners then
        // return early for that tab.
        if (position < act.tabTitles.size) {
            val tabItemView = LayoutInflater.from(act).inflate(R.layout.tab_theme_set, null)
            tabItemView.let {
                val title = act.tabTitles[position]
                it.tvTabItem.text = title
                it.tag = position
                tab.customView = it
                // Only the first tab is styled as selected here, to match the pager's starting
                // page; later changes go through the listener in initEvent.
                if (position == 0) {
                    tabItemView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tabItemView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        imgClose.setOnClickListener { finish() }
        tbThemeSet.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Skips tabs that bindTabView left without a custom view.
                tab.customView ?: return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))

                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }


    override fun initFragments() {
        super.initFragments()
        // The fragment order must match the tabTitles order (wallpaper count, app count, widget
        // count), because both are indexed by the same tab position.
        fragments.add(ThemeSetImgWallpaperItemFragment().also { it.theme = themeBean })
        fragments.add(ThemeSetIconItemFragment().also { it.theme = themeBean })
        fragments.add(ThemeSetWidgetItemFragment().also { it.theme = themeBean })
        viewPagerAdapter.setFragments(fragments)
        viewPagerAdapter.notifyDataSetChanged()
        // Attaching calls bindTabView for each adapter page, so the adapter must be filled and the
        // titles ready before this line.
        tabLayoutMediator.attach()
    }

    override fun initParams() {
        super.initParams()
        try {
            // If the extra is missing, the cast to the non-null ThemeBean throws, so the
            // placeholder titles stay in place and themeBean stays null.
            themeBean = intent.getSerializableExtra(ThemeDetailAct.getThemeBeanExtraKey()) as ThemeBean
            tabTitles.clear()
            // Each title is a list size followed by a decoded suffix, so five wallpapers gives "5"
            // plus that suffix; a null list puts decoded fallback text in place of the count.
            tabTitles.add("${themeBean?.wps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
            tabTitles.add("${themeBean?.apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
            tabTitles.add("${themeBean?.widgets?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        } catch (e: Exception) {
            // A missing or invalid theme extra is ignored
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code is handled, and the result code and data are ignored.
            100 -> {
              EventBus.getDefault().post(PageSwitchEvent())
            }
        }
    }

}
