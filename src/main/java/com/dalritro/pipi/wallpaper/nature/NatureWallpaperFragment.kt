/*
 * Hosts two NatureHomeFragment pages, for page indexes 0 and 1, in a ViewPager2 linked to a
 * TabLayout. initViews wires the pager and builds each tab's custom view through configureTab.
 * onFirstVisible adds a listener that toggles each tab's indicator as the selection changes.
 * Swiping is disabled, so pages change only through the tabs.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import unnamed.StringDecoder

class NatureWallpaperFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_nature
    }

    /**
     * Created lazily on first access, so the two pages are built once for each instance of this
     * fragment.
     */
    private val adapter by lazy {
        ViewPagerFragmentAdapter(this).apply {
            addFragment(NatureHomeFragment().withCurrentPage(0))
            addFragment(NatureHomeFragment().withCurrentPage(1))
        }
    }

    override fun initViews() {
        super.initViews()

        view!!.findViewById<ViewPager2>(R.id.vpHome).let {

            it.adapter = adapter
            it.isUserInputEnabled = false

            // When attached, the mediator calls configureTab for each page of the adapter, which
            // gives two tabs here.
            TabLayoutMediator(view?.findViewById(R.id.tbHome)!!, it) { tab, position ->

                configureTab(tab, position)

            }.attach()
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        view!!.findViewById<TabLayout>(R.id.tbHome).apply {

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab ?: return

                    updateTabIcon(tab, false)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return

                    updateTabIcon(tab, true)
                }

            })
        }
    }

    /**
     * Position 0 gets the first name and every other position gets the second. The position is
     * stored as the view's tag. Tab 0 starts with its indicator shown, to match the pager's first
     * page.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabName = when (position) {
            0 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val customView =
            LayoutInflater.from(context).inflate(R.layout.layout_wallpaper_tab_item_nature, null)
        customView.findViewById<TextView>(R.id.tvTabItem).text = tabName
        customView.tag = position
        tab.customView = customView
        when (position) {
            0 -> updateTabIcon(tab, true)
            else -> updateTabIcon(tab, false)
        }
    }

    /**
     * INVISIBLE is used instead of GONE so the indicator keeps its space and the tab layout does
     * not shift. Tabs with no custom view are skipped.
     */
    private fun updateTabIcon(it: TabLayout.Tab, selected: Boolean) {
        val customView = it.customView ?: return
        customView.findViewById<ImageView>(R.id.vTabItem).visibility =
            if (selected) View.VISIBLE else View.INVISIBLE
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
