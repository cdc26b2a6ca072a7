/*
 * Hosts a five-page widget screen: a ViewPager2 holding four MyWidgetFragment pages and one
 * WidgetCategoryFragment page, tied to a tab strip through a TabLayoutMediator. setupTabs must run
 * before setupPager and loadFragments, because it creates the lateinit adapter and mediator that
 * both of them read. loadFragments fills the shared fragments list, passes it to the adapter and
 * reattaches the mediator so the tabs are rebuilt. The tab listener then recolors the custom tab
 * views and logs each selection, and the close and guide controls each log an event before acting.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment
import unnamed.AppContextHolder
import unnamed.AppNavigator
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class MyAppWidgetAct : BaseActivity() {

    /**
     * Created in setupTabs, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var tabLayoutMediator: TabLayoutMediator
    private lateinit var pagerAdapter: ViewPagerFragmentAdapter
    /**
     * Position of the last selected tab, written by the tab listener; it starts at 0, matching the
     * page loadFragments shows first.
     */
    private var selectedTab: Int = 0
    /**
     * Tab labels indexed by pager position; the mediator builds a custom tab view only for
     * positions below this array's size, and selection events read the label at the selected
     * position.
     */
    private var tabTitles: Array<String> = arrayOf(
        StringDecoder.encodeString(""),
        StringDecoder.encodeString(""),
        StringDecoder.encodeString(""),
        StringDecoder.encodeString(""),
        StringDecoder.encodeString("")
    )
    /**
     * Page list shared by loadFragments and the adapter; its order fixes which page each tab
     * shows.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun getLayoutId(): Int  = R.layout.activity_my_app_widget_new

    /**
     * Detaches the mediator before the page set changes and attaches it again afterwards, so the
     * tabs are recreated from the new adapter contents instead of being left from the earlier
     * list.
     */
    override fun loadFragments() {
        tabLayoutMediator.detach()
        fragments.add(MyWidgetFragment().apply { pageTag = StringDecoder.encodeString("") })
        fragments.add(MyWidgetFragment().apply { pageTag = StringDecoder.encodeString("") })
        fragments.add(MyWidgetFragment().apply { pageTag = StringDecoder.encodeString("") })
        fragments.add(MyWidgetFragment().apply { pageTag = StringDecoder.encodeString("") })
        // The fifth page is a category list rather than a MyWidgetFragment, with
        // setSuperWidgetShortcut enabled.
        fragments.add(WidgetCategoryFragment().apply { setCategoryCode(StringDecoder.encodeString("")); setSuperWidgetShortcut(true) })
        // Refreshes positions 0 through size - 1; with five pages those are items 0 to 4.
        pagerAdapter.setFragments(fragments).notifyItemRangeChanged(0, fragments.size)
        tabLayoutMediator.attach()
        // Posting defers the jump to the first page until the pager has handled the pending
        // adapter update, and false skips the scroll animation.
        findViewById<ViewPager2>(R.id.myWidgetPager)?.post {
            findViewById<ViewPager2>(R.id.myWidgetPager)?.setCurrentItem(0, false)
        }
    }

    /**
     * Builds the adapter and mediator but leaves the mediator detached; loadFragments attaches it
     * once the pages exist.
     */
    override fun setupTabs() {
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
        tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.myWidgetTab),
            findViewById(R.id.myWidgetPager)
        ) { tab: TabLayout.Tab, position: Int ->
            if (position < tabTitles.size) {
                tab.customView = LayoutInflater.from(this)
                    .inflate(R.layout.tab_item_common, null)?.apply {
                        findViewById<TextView?>(R.id.tvTabItem)?.text = tabTitles[position]
                        tag = position
                        // Position 0 is styled as selected when it is built because it is the page
                        // shown first; afterwards only the selection listener restyles tabs as the
                        // selection changes.
                        if (position == 0) {
                            findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(
                                ContextCompat.getColor(this@MyAppWidgetAct, R.color.black)
                            )
                            findViewById<ImageView>(R.id.imgTabItem).visibility = android.view.View.VISIBLE
                        }
                    }
            }
        }
    }

    /**
     * Reads pagerAdapter, so it depends on setupTabs having run first.
     */
    override fun setupPager() {
        // The guide link is hidden only when the channel name matches and the user is logged in;
        // otherwise it keeps the visibility set by the layout.
        if (StringDecoder.encodeString("") == AppContextHolder.getChannelName() &&
            UserSettingsManager.isLoggedIn()
        ) {
            findViewById<TextView>(R.id.tvGuide).visibility = android.view.View.GONE
        }
        findViewById<ViewPager2>(R.id.myWidgetPager).adapter = pagerAdapter
        // A limit of 5 keeps all five pages alive, so switching tabs does not recreate them.
        findViewById<ViewPager2>(R.id.myWidgetPager).offscreenPageLimit = 5
    }

    override fun setupListeners() {
        findViewById<android.widget.ImageView>(R.id.close)?.setOnClickListener { view: android.view.View ->
            EventTracker.track(
                StringDecoder.encodeString(""),
                EventTracker.createEvent(
                    StringDecoder.encodeString(""),
                    StringDecoder.encodeString(""),
                    StringDecoder.encodeString(""),
                    StringDecoder.encodeString("")
                )
            )
            finish()
        }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener { view: android.view.View ->
            EventTracker.track(
                StringDecoder.encodeString(""),
                EventTracker.createEvent(
                    StringDecoder.encodeString(""),
                    StringDecoder.encodeString(""),
                    StringDecoder.encodeString(""),
                    StringDecoder.encodeString("")
                )
            )
            // Logs the guide click, then hands navigation to AppNavigator with this activity as
            // the context.
            AppNavigator.navigate(this)
        }
        // Selected tabs get black text and a visible indicator image, while unselected tabs revert
        // to a parsed color and an INVISIBLE image that still keeps its space in the layout.
        findViewById<MinAbleTabLayout>(R.id.myWidgetTab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.apply {
                    findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(this@MyAppWidgetAct, R.color.black)
                    )
                    findViewById<ImageView>(R.id.imgTabItem).visibility = android.view.View.VISIBLE
                }
                // The tracked event carries the selected tab's label as its fifth argument.
                this@MyAppWidgetAct.selectedTab = tab.position
                EventTracker.track(
                    StringDecoder.encodeString(""),
                    EventTracker.createEvent(
                        StringDecoder.encodeString(""),
                        StringDecoder.encodeString(""),
                        StringDecoder.encodeString(""),
                        StringDecoder.encodeString(""),
                        tabTitles[tab.position]
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Tabs at positions beyond tabTitles have no custom view, so there is nothing to
                // restyle.
                if (tab.customView == null) {
                    return
                }
                tab.customView?.apply {
                    findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(
                        Color.parseColor(StringDecoder.encodeString(""))
                    )
                    findViewById<ImageView>(R.id.imgTabItem).visibility = android.view.View.INVISIBLE
                }
            }

            // Reselecting a tab changes nothing and logs nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * start launches the screen with a plain explicit intent that carries no extras.
     */
    companion object LAUNCHER {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAppWidgetAct::class.java))
        }
    }
}
