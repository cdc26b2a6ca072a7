/*
 * Shows three pages of previously set wallpapers in a ViewPager2 tied to a MinAbleTabLayout. The
 * pages are two HasSetWallpaperFragment instances with list types 0 and 1 and one
 * HasSetGravityWallpaperFragment. parseIntent stores the page to open, and initViews builds the
 * pages and tabs, then jumps to that page on a posted callback. initListeners restyles each tab's
 * custom view as selection changes. Views are found through an id-keyed cache.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.StringDecoder

/**
 * 已设置壁纸记录
 */
class HasSetHistoryActivity : BaseActivity() {

    /**
     * Maps view ids to found views; findViewCached fills it and clearViewCache empties it.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * One title per pager position; setupTab builds a custom tab view only for positions below
     * this list's size, so it needs as many entries as there are fragments.
     */
    var tabTitles = listOf<String>(StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString(""))
    private val fragments = arrayListOf<Fragment>()
    /**
     * Page index to open, taken from the launching intent; it is read only when the posted
     * restorePosition runs.
     */
    var startPosition = 0
    var adapter: ViewPagerFragmentAdapter? = null

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findViewCached(id: Int): View? {
        val map = viewCache
        var view = map[id]
        // Only successful lookups are stored, so an id that is not found returns null and is
        // searched again on the next call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                map[id] = view
            }
        }
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_has_set_history
    }

    override fun initViews() {
        super.initViews()
        (findViewCached(R.id.tvTitle) as TextView).text = StringDecoder.emptyString("")
        // Both pages use the same fragment class and differ only in the list type given to
        // withListType.
        fragments.add(HasSetWallpaperFragment().withListType(0))
        fragments.add(HasSetWallpaperFragment().withListType(1))
        fragments.add(HasSetGravityWallpaperFragment())
        // The adapter receives this same list, so the order of the adds is the page and tab order.
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
        (findViewCached(R.id.vpHasSet) as ViewPager2).apply {
            adapter = this@HasSetHistoryActivity.adapter
            // With three pages and a limit of 3, every page stays in range of the current one, so
            // none is destroyed while switching tabs.
            offscreenPageLimit = 3
        }
        // attach() creates one tab per adapter page and calls setupTab for each, keeping tab
        // selection and pager position in sync.
        TabLayoutMediator(findViewCached(R.id.tbHasSet) as MinAbleTabLayout, findViewCached(R.id.vpHasSet) as ViewPager2) { tab, position ->
            setupTab(this@HasSetHistoryActivity, tab, position)
        }.attach()
        (findViewCached(R.id.vpHasSet) as ViewPager2).post {
            // Posting runs the jump after the adapter and mediator are set up, so the target page
            // exists when setCurrentItem is called.
            restorePosition(this@HasSetHistoryActivity)
        }
    }

    override fun initListeners() {
        super.initListeners()
        (findViewCached(R.id.tbHasSet) as MinAbleTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view, such as positions past tabTitles, are left unstyled.
                tab.customView ?: return
                if (tab.customView != null) {
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        Color.parseColor(StringDecoder.emptyString(""))
                    )
                    tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                if (tab.customView != null) {
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.emptyString("")))
                    // Undoes onTabSelected, hiding the underline with GONE so it takes no space.
                    tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Inflates with a null parent because the TabLayout adds the view itself once it is set as the
     * tab's customView.
     */
    private fun setupTab(activity: HasSetHistoryActivity, tab: TabLayout.Tab, position: Int) {
        if (position < activity.tabTitles.size) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.tab_has_set, null)
            val titleItem = activity.tabTitles[position]
            view.findViewById<TextView>(R.id.tvTabItem).text = titleItem
            view.tag = position
            if (position == 0) {
                //第0个标签初始为选中样式并显示线条
                view.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.emptyString("")))
                view.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }
            tab.customView = view
        }
    }

    /**
     * Jumps without animation; ViewPager2 clamps an index outside the page range to the nearest
     * page.
     */
    private fun restorePosition(activity: HasSetHistoryActivity) {
        (activity.findViewCached(R.id.vpHasSet) as ViewPager2).setCurrentItem(activity.startPosition, false)
    }

    override fun parseIntent() {
        super.parseIntent()
        // Falls back to the first page when the extra is absent.
        startPosition = intent.getIntExtra(StringDecoder.emptyString(""), 0)
    }
}
