/*
 * Runs the app's main screen: a ViewPager2 of tab fragments linked to a bottom TabLayout with
 * custom tab views, plus promo panels, a feedback button and popups driven by EventBus.
 * initComponents builds the helpers and fills fragmentList from TabFragmentFactory.getTabs(), and
 * setupViewPager hands that list to the adapter, so collectFragments has to run first. Each tab
 * view carries its TabItem as a tag, which the selection listener reads to restyle tabs and notify
 * fragments. The selected index lives in the companion object and is shared by every instance;
 * onStart uses it to show the current page again.
 */
package com.dalritro.pipi.wallpaper.main

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.DeskAct
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment
import com.dalritro.pipi.wallpaper.theme.ThemeFragment
import com.dalritro.pipi.wallpaper.web.WebViewActivity
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseEvent
import unnamed.AdEvent
import unnamed.AppContextHolder
import unnamed.ChannelConfig
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.MainContract
import unnamed.MainRefreshEvent
import unnamed.NewUserGiftPresenter
import unnamed.ReportHelper
import unnamed.StringDecoder
import unnamed.TabFragmentFactory
import unnamed.TabItem
import unnamed.TabManager
import unnamed.TabSwitchEvent
import unnamed.ThemeHintHelper
import unnamed.UserEvent
import unnamed.UserSettingsManager
import unnamed.VipNavigator

/**
 * Receives EventBus events on the main thread from registration in initComponents until onDestroy.
 */
class MainActivity : BaseActivity(), MainContract {

    /**
     * 页面
     */
    val fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Lazy, so the helper is built on first use: the posted block in setupViewPager or an EventBus
     * callback, whichever runs first.
     */
    private val mainPopHelper by lazy { MainPopHelper(this) }

    /**
     * 底部导航栏的内容
     */
    private val tabBeanList by lazy { TabFragmentFactory.getTabs() }

    /**
     * 是否点过关闭
     */
    var vipDismissed = false

    /**
     * Created and attached to this activity in initComponents.
     */
    private var tabManager: TabManager? = null

    /**
     * ======================== 广告 =========================
     */
    private var adManager: MainActivityAdManage? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tag.sharedTag(StringDecoder.decode(""))
        super.onCreate(savedInstanceState)
    }

    /**
     * Sets the companion isDeskShown flag that StateAccessor exposes, and no code here sets it
     * back to false.
     */
    override fun initComponents() {
        isDeskShown = true
        adManager = MainActivityAdManage(this)
        tabManager = TabManager().apply { attach(this@MainActivity) }
        // Tabs with a null fragment are skipped, so page positions match tabBeanList indices only
        // when every tab has a fragment; the mediator and selectedTabIndex both index tabBeanList
        // by page position.
        collectFragments()
        // A sticky AdEvent posted before this point is delivered as soon as registration happens.
        EventBus.getDefault().register(this)
    }

    private fun collectFragments() {
        for (tab in tabBeanList) {
            tab.fragment?.let { fragmentList.add(it) }
        }
    }

    /**
     * The two close handlers set vipDismissed, which stops later UserEvent updates from showing
     * the panels again.
     */
    override fun bindClickListeners() {
        super.bindClickListeners()
        imgDesk4NoVip.setOnClickListener { onPromoClick() }
        imgDesk4Vip.setOnClickListener { openDeskPage() }
        imgDeskClose.setOnClickListener { hideDeskPanel() }
        imgDeskVipClose.setOnClickListener { hideVipPanel() }
        rlFeedback.setOnClickListener { openFeedback() }
    }

    override fun setupViewPager() {
        val showUserFeedback = UserSettingsManager.isLoggedIn()
        // The feedback entry is shown only to logged-in users.
        rlFeedback.isVisible = showUserFeedback

        viewPager.adapter = ViewPagerFragmentAdapter(this)
            .setFragments(fragmentList)
        // Swiping is turned off, so pages change only through tab selection or TabSwitchEvent.
        viewPager.isUserInputEnabled=false
        // Keeps up to 10 pages alive on each side of the current one, so with 11 tabs or fewer no
        // tab fragment is rebuilt when switching.
        viewPager.offscreenPageLimit = 10
        tabLayout.setBackgroundColor(
            if (UserSettingsManager.isLoggedIn())
                ColorUtils.getColor(R.color.nature_main_tab_layout_background)
            else
                Color.WHITE
        )
        // The listener is added before attach so selections made while the mediator fills the tabs
        // also reach it.
        val tabLayoutMediator = initTabLayoutMediator()
        initTabLayout()
        tabLayoutMediator.attach()
        // If tab 0 is already selected this only counts as a reselect, which the listener ignores.
        tabLayout.getTabAt(0)?.select()

        // Posting waits until the pager has laid out, so the popup and the saved-tab selection run
        // after the tabs exist; selectCurrentTab can replace the tab 0 selection.
        viewPager.post {
            mainPopHelper.showMainPop()
            selectCurrentTab()
        }

        if (!UserSettingsManager.isFeatureUnlocked()) {
            NewUserGiftPresenter.attachView(free_and_promotional)
        }
        setupNatureVideoButton()
    }

    /**
     * Nature 渠道：显示视频铃声设置按钮
     */
    private fun setupNatureVideoButton() {
        // Returns unless the channel equals one of the two values compared here, and also when the
        // ringtone config's natureEnable is 0.
        if (ChannelConfig.getChannel() != StringDecoder.decode("")
            && ChannelConfig.getChannel() != StringDecoder.decode("")) return
        if (UserSettingsManager.getRingtoneConfig().natureEnable == 0) return

        val natureBtn = iv_btn_nature_video_ringtone
        natureBtn.visibility = View.VISIBLE
        natureBtn.setOnClickListener {
            WebViewActivity.open(natureBtn.context)
        }
    }

    /**
     * Back never finishes the activity directly; it only shows the exit dialog.
     */
    override fun onBackPressed() {
        DialogHelper.DialogBuilder(this)
            .setContent(ExitDialog(this))
            .show()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) AppContextHolder.onWindowFocus(this)
    }

    /**
     * 联动viewPage2的滚动事件
     */
    private fun initTabLayout() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {

                // Tabs without a custom view are ignored; the mediator gives every tab one.
                tab.customView ?: return
                viewPager.setCurrentItem(tab.position, false)
                // Stored in the companion so onStart can show this page again later.
                selectedTabIndex = tab.position

                // The tag is the TabItem set in initTabLayoutMediator; the cast fails if the tag
                // is anything else.
                val tabItem = tab.customView?.tag as TabItem
                tabItem.fragment?.let {
                    if (it is BaseFragment) {
                        it.onTabSelected()
                    }
                    // A BaseFragment gets both onTabSelected and, through showFragment,
                    // onPageShow.
                    showFragment(it)
                }

                selectedTabName = tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.text.toString()

                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)?.setImageResource(tabItem.selectedIcon)

                // Logged-in users get the resource color and everyone else a parsed color string;
                // onTabUnselected and the mediator use the same split.
                val color = if (UserSettingsManager.isLoggedIn())
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_selected)
                else
                    Color.parseColor(StringDecoder.decode(""))

                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTextColor(color)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                // Opening the theme tab hides the hint and records it as shown; a widget tab is
                // told it became visible.
                if (tabItem.fragment is ThemeFragment) {
                    themeHint.visibility = View.GONE
                    ThemeHintHelper.markShown()
                }else if (tabItem.fragment is WidgetFragment){
                    (tabItem.fragment as WidgetFragment).onHiddenChanged(false)
                }

                // The two mine tabs only stop the gift timer, and every other tab dismisses the
                // gift.
                if (tabItem.fragment is MineFragment || tabItem.fragment is NatureMineFragment) {
                    NewUserGiftPresenter.stopGiftTimer()
                } else {
                    NewUserGiftPresenter.dismissGift()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Undoes the selected styling: plain icon, unselected color, normal weight; a
                // widget tab is told it is hidden.
                val tabItem = tab.customView?.tag as TabItem
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)?.setImageResource(tabItem.icon)
                val color = if (UserSettingsManager.isLoggedIn()) {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_unselect)
                } else {
                    Color.parseColor(StringDecoder.decode(""))
                }
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTextColor(color)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                if (tabItem.fragment is WidgetFragment){
                    (tabItem.fragment as WidgetFragment).onHiddenChanged(true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /**
     * Fragment 切换时的回调
     */
    private fun showFragment(fragment: Fragment?) {
        // Fragments that are not BaseFragment get no callback.
        if (fragment is BaseFragment) {
            fragment.onPageShow()
        }
    }

    /**
     * 绑定tabLayout和viewPage2
     */
    private fun initTabLayoutMediator(): TabLayoutMediator {
        // Called once per position as tabs are built; the inflated layout depends on login state,
        // and the tag holds the TabItem the listeners read.
        return TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            val tabItem = tabBeanList[position]
            val inflate = LayoutInflater.from(this)
            val layoutId = if (UserSettingsManager.isLoggedIn())
                R.layout.nature_main_tab_item
            else
                R.layout.main_tab_item
            val tabItemView = inflate.inflate(layoutId, null)
            val imageView = tabItemView.findViewById<ImageView>(R.id.main_iv_item_icon)
            val textView = tabItemView.findViewById<TextView>(R.id.main_tv_item_name)
            imageView.setImageResource(tabItem.icon)
            textView.text = tabItem.title
            tabItemView.tag = tabItem

            tab.customView = tabItemView
            // Position 0 starts in the selected style to match the initial selection; in the
            // logged-in branch only the color changes and the typeface comes from the layout.
            if (position == 0) {
                if (UserSettingsManager.isLoggedIn()) {
                    textView.setTextColor(ColorUtils.getColor(R.color.nature_main_tab_text_color_selected))
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            } else {
                if (UserSettingsManager.isLoggedIn()) {
                    textView.setTextColor(ColorUtils.getColor(R.color.nature_main_tab_text_color_unselect))
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
    }

    /**
     * 切换到 MainFragment 所在的 tab
     */
    fun postTabRefresh() {
        // Selects the first tab whose fragment is a MainFragment and resets it to its first tab;
        // an index of -1 means no such tab, and nothing happens.
        tabLayout.post {
            val index = tabBeanList.indexOfFirst { it.fragment is MainFragment }
            if (index < 0) return@post
            tabLayout.getTabAt(index)?.select()
            (tabBeanList[index].fragment as? MainFragment)?.resetToFirstTab()
        }
    }

    private fun selectCurrentTab() {
        val tabIndex = TabFragmentFactory.findSelectedIndex(tabBeanList)
        Tag.sharedTag(StringDecoder.decode("") + tabIndex)
        // getTabAt returns null for an index out of range, in which case no tab is selected.
        val tab = tabLayout.getTabAt(tabIndex)
        tab?.select()
    }

    override fun postPop(type: Int) {

    }

    private fun openFeedback() {
        ReportHelper.reportPrefixOnly(this)
    }

    private fun onPromoClick() {
        VipNavigator.navigateToVip(this, EventHelper())
    }

    private fun hideDeskPanel() {
        // Once set, UserEvent no longer changes either panel for this activity.
        vipDismissed = true
        clDesk.visibility = View.GONE
    }

    private fun openDeskPage() {
        DeskAct.start(this)
    }

    private fun hideVipPanel() {
        vipDismissed = true
        clDeskVip.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // True only between onStart and onStop.
        isStarted = true
        resumeCurrentFragment()
        reportPayStatus()

        // 当前选中 WidgetFragment 时通知其可见
        val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
        // The safe cast yields null when there is no selected tab or custom view, so the widget is
        // not notified.
        val tabItem = tab?.customView?.tag as? TabItem
        if (tabItem?.fragment is WidgetFragment) {
            (tabItem?.fragment as WidgetFragment).onHiddenChanged(false)
        }
    }

    /** 页面可见时恢复当前 fragment 的可见状态 */
    private fun resumeCurrentFragment() {
        // selectedTabIndex is shared across instances; if it is 4 while tabBeanList has 3 entries,
        // the IndexOutOfBoundsException is caught and printed.
        try {
            tabBeanList[selectedTabIndex].fragment?.let { showFragment(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 上报支付相关状态 */
    private fun reportPayStatus() {
        // The event's last value is one of two strings, picked by whether PayManager reports the
        // payment app installed.
        val installed = PayManager.isAlipayInstalled()
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(if (installed) "" else "")
            )
        )
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initComponents.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 广告事件监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdEvent) {
        Tag.sharedTag(StringDecoder.decode("") + event)
        // Removing the sticky event stops it being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)
        // The popup helper resumes only for the matching action with code 0 or 1.
        if (event.action == StringDecoder.decode("") && (event.code == 0 || event.code == 1)) {
            Tag.sharedTag(StringDecoder.decode("") + event.code)
            mainPopHelper.onResume()
        }
    }

    /**
     * Tab 切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TabSwitchEvent) {
        try {
            // Any exception from setCurrentItem is ignored, and the activities above this one are
            // still finished.
            viewPager.setCurrentItem(event.index, false)
        } catch (e: Exception) {
        }
        // With false, activities above this one are finished while this one stays.
        ActivityUtils.finishToActivity(this, false)
    }

    /**
     * 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdCloseEvent) {
        mainPopHelper.onPageSelected(event)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MainRefreshEvent) {
        mainPopHelper.maybeShowInsertAd()
    }

    /**
     * 用户信息更新事件
     * 重新检测vip格式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserEvent) {
        // Skipped once a panel was closed, or for logged-in users.
        if (vipDismissed || UserSettingsManager.isLoggedIn()) return

        // Panels change only when adConfig exists and customerSwitch is 1; a null userInfo leaves
        // them unchanged.
        val canShowVip = AdManager.adConfig?.customerSwitch == 1
        if (canShowVip) {
            val userInfo = event.userInfo
            userInfo?.let {
                // vip 0 shows the promo panel and hides the VIP one; any other value does the
                // reverse.
                if (it.vip == 0) {
                    clDesk.visibility = View.VISIBLE
                    clDeskVip.visibility = View.GONE
                } else {
                    clDesk.visibility = View.GONE
                    clDeskVip.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Companion state is shared by all MainActivity instances for the life of the process.
         */
        var selectedTabIndex = 0

        var isDeskShown = false

        /** 外部读取主页状态：是否有主页在运行、桌面页是否已显示 */
        val stateAccessor = StateAccessor
    }

    object StateAccessor {
        /**
         * True while any MainActivity is in ActivityUtils' activity list.
         */
        fun isEnabled(): Boolean = ActivityUtils.getActivityList().any { it is MainActivity }

        /**
         * Returns the companion flag that initComponents sets.
         */
        fun isDeskShown(): Boolean = isDeskShown
    }

    private var selectedTabName: String? = null
    var isStarted = false

}
