/*
 * Shows a theme's downloadable content on two swipeable pages, one from
 * ThemeDownloadIconItemFragment and one from ThemeDownloadWidgetItemFragment, with a tab strip
 * above them. initData reads the theme from a serializable intent extra and builds one tab title
 * per page from its app and widget counts. initView sets the title, the adapter and a
 * TabLayoutMediator that draws those titles in custom tab views. initFragments passes the theme to
 * both fragments and attaches the mediator, and initListener switches tab text color and underline
 * when the selection changes.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * Sends a tracking event every time the screen starts, not only on first creation.
 */
class ThemeDownloadAct : BaseActivity() {

    var theme: ThemeBean? = null
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Starts with two entries so the mediator still has a title for each of the two pages if
     * initData fails before it rebuilds this list.
     */
    private var tabTitles: MutableList<String> = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * Created in initView and attached in initFragments, so initView must run first or the
     * lateinit access throws.
     */
    lateinit var mediator: TabLayoutMediator

    val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(this)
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

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = theme?.themeTitle ?: StringDecoder.decode("")

        // 设置ViewPager2的adapter
        findViewById<ViewPager2>(R.id.vpThemeSet).adapter = adapter

        // 设置TabLayoutMediator
        findViewById<ViewPager2>(R.id.vpThemeSet).offscreenPageLimit = 3
        // The callback runs once per page when the mediator is attached, so tabTitles must already
        // hold its final entries by then.
        mediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tbThemeSet),
            findViewById(R.id.vpThemeSet)
        ) { tab, position ->
            if (position < tabTitles.size) {
                // Each tab gets its own inflated layout and stores its position in the view's tag.
                val tabView =
                    LayoutInflater.from(this).inflate(R.layout.tab_theme_set, null)
                tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
                tabView.tag = position
                tab.customView = tabView

                // 设置初始选中态
                if (position == 0) {
                    tabView.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tabView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_set
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }

        // 添加TabLayout选中事件监听
        findViewById<TabLayout>(R.id.tbThemeSet).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs that were not given a custom view keep their default look.
                if (tab.customView == null) {
                    return
                }
                // 选中状态：切换文字颜色 + 显示下划线
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility =
                    View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                // 未选中状态：切换文字颜色 + 隐藏下划线
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility =
                    View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }


    /**
     * Both fragments get whatever theme holds at this moment, so it can be null if the extra was
     * not read.
     */
    override fun initFragments() {
        super.initFragments()
        // 初始化Fragment
        fragments.add(ThemeDownloadIconItemFragment().apply {
            theme = this@ThemeDownloadAct.theme
        })
        fragments.add(ThemeDownloadWidgetItemFragment().apply {
            theme = this@ThemeDownloadAct.theme
        })
        // The adapter is filled before attach, so the mediator sees both pages when it creates the
        // tabs.
        adapter.setFragments(fragments)
        adapter.notifyDataSetChanged()

        // 绑定TabLayout与ViewPager2
        mediator.attach()
    }

    override fun initData() {
        super.initData()
        // If the extra is missing or is not a ThemeBean, the cast throws before the clear, and the
        // default titles stay in place.
        try {
            theme =
                intent.getSerializableExtra(ThemeDetailAct.getThemeBeanExtraKey()) as ThemeBean
            tabTitles.clear()
            // With 5 apps the title is "5" followed by the decoded suffix; a null list uses the
            // decoded fallback text in place of the count.
            tabTitles.add((theme?.apps?.size ?: StringDecoder.decode("")).toString() + StringDecoder.decode(""))
            tabTitles.add((theme?.widgets?.size ?: StringDecoder.decode("")).toString() + StringDecoder.decode(""))
        } catch (e: Exception) {
        }

    }

    /**
     * Swipe-back is turned off for this screen, which leaves horizontal swipes to the pager.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
