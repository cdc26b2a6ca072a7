/*
 * Shows a two-page list screen whose title and pages are both driven by a type string read from
 * the launching intent. initData reads that type, builds two WallpaperList4MineFragment pages that
 * share it as keyword but use source types 0 and 1, and wraps them in a ViewPagerFragmentAdapter.
 * initViews sets the title from the type, puts the adapter on the ViewPager2 and links the pager
 * to the TabLayout through a TabLayoutMediator that inflates a custom view for each tab. A
 * tab-selection listener then restyles those custom views so only the current tab shows its
 * indicator and bold colored text.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.graphics.Typeface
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
import unnamed.StringDecoder

class WallPaperListActivity : BaseActivity() {
    /**
     * Filled in initData with exactly two pages, and the adapter is built from this list.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Holds one title per page, indexed by tab position in initTabView, so it must stay the same
     * length as fragments.
     */
    private val tabTitles = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
    lateinit var viewPagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Starts empty, and initData replaces it with the intent extra or keeps it empty when the
     * extra is absent.
     */
    var type: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_wall_paper_list_mine
    }

    // Maps the list type to the page title
    private fun resolveTitle(type: String): String {
        // Compares type against fixed keys in order, so the first match wins and anything
        // unmatched falls through to else.
        return when (type) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    override fun initViews() {
        super.initViews()
        // Reads type, so the title depends on initData having run first; otherwise it resolves
        // from the empty default.
        findViewById<TextView>(R.id.tvTitle).text = resolveTitle(type)

        // viewPagerAdapter is lateinit, so this throws UninitializedPropertyAccessException if
        // initData has not run yet.
        findViewById<ViewPager2>(R.id.vpMine).adapter = viewPagerAdapter
        // With only two pages, a limit of 2 keeps the hidden page's fragment alive instead of
        // recreating it on every swipe.
        findViewById<ViewPager2>(R.id.vpMine).offscreenPageLimit = 2
        tabLayoutMediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tbMine),
            findViewById<ViewPager2>(R.id.vpMine)
        ) { tab, position ->
            initTabView(this, tab, position)
        }
        // Attaching creates one tab per adapter item, which calls initTabView for positions 0 and
        // 1.
        tabLayoutMediator.attach()
    }

    override fun initListeners() {
        super.initListeners()

        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            onBackClick(this, it)
        }
        findViewById<TabLayout>(R.id.tbMine).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without an inflated custom view are left untouched.
                if (tab.customView == null) {
                    return
                }
                if (tab.customView != null) {
                    // When a tab is selected, its indicator becomes visible and its text turns
                    // colored and bold; onTabUnselected reverses each of these steps.
                    tab.customView!!.findViewById<TextView>(R.id.tvSelectView).visibility =
                        View.VISIBLE
                    val color = Color.parseColor(StringDecoder.decode(""))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                if (tab.customView != null) {
                    tab.customView!!.findViewById<TextView>(R.id.tvSelectView).visibility =
                        View.INVISIBLE
                    val color = Color.parseColor(StringDecoder.decode(""))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)

                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }

                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun initData() {
        super.initData()

        type = intent.getStringExtra(StringDecoder.decode("")) ?: ""

        // Both pages filter by the same type and differ only in source type.
        fragments.add(WallpaperList4MineFragment().withKeyword(type).withSourceType(0))
        fragments.add(WallpaperList4MineFragment().withKeyword(type).withSourceType(1))
        viewPagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    companion object {
        private fun initTabView(activity: WallPaperListActivity, tab: TabLayout.Tab, position: Int) {
            val inflater = LayoutInflater.from(activity)
            val customView = inflater.inflate(R.layout.layout_mine_tab_item, null)
            // A position of 2 or more would throw ArrayIndexOutOfBoundsException, because
            // tabTitles has two entries.
            customView.findViewById<TextView>(R.id.tvTabItem).text = activity.tabTitles[position]
            customView.tag = position
            // Position 0 gets the selected styling up front to match the first page shown; after
            // that, only the listener changes tab styling.
            if (position == 0) {
                customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                val color = Color.parseColor(StringDecoder.decode(""))
                customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(color)
                customView.findViewById<TextView>(R.id.tvTabItem)?.apply {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            } else {
                val color = Color.parseColor(StringDecoder.decode(""))
                customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(color)
            }
            tab.customView = customView
        }

        private fun onBackClick(activity: WallPaperListActivity, view: View) {
            activity.onBackPressed()
        }
    }
}
