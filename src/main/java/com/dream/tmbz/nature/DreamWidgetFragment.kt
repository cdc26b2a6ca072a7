/*
 * Shows widget categories as swipeable pages with a custom-styled tab strip, and opens a
 * save-success dialog when a WidgetCode event arrives. lazyLoad asks the presenter for data.
 * onCategoryLoaded builds one WidgetCategoryFragment for each category that has matching widget
 * info, gives them to the pager adapter, attaches the tabs and then jumps to the checked category.
 * Tab selection drives updateTabStyle, and settled page changes drive refreshCurrentCategory, but
 * only while the visible flag set in onHiddenChanged is true. EventBus registration happens in
 * onFragmentStart and is undone in onDestroy.
 */
package com.dream.tmbz.nature

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dream.tmbz.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.dialog.SaveWidgetSuccessAndGuideDialog
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment
import kotlinx.android.synthetic.main.dream_fragment_widget.*
import kotlinx.android.synthetic.main.dream_layout_tab_item_nature.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppNavigator
import unnamed.DialogHelper
import unnamed.StringDecoder
import unnamed.WidgetCategoryView
import unnamed.WidgetCode
import unnamed.WidgetPresenter

class DreamWidgetFragment : BaseFragment(), WidgetCategoryView {

    /**
     * Built on first access, which is the fetch in lazyLoad, with this fragment passed in as its
     * listener.
     */
    private val presenter by lazy {
        WidgetPresenter().apply {
            setWidgetDtoListener(this@DreamWidgetFragment)
        }
    }

    private val pagerAdapter by lazy { ViewPagerFragmentAdapter(this) }
    /**
     * Index of the page last settled on, or -1 until restorePage or the first settled scroll sets
     * it; it is compared with currentItem so a swipe that ends on the same page does not reload.
     */
    private var selectedPosition = -1
    /**
     * Stays false until onHiddenChanged reports the fragment shown; while false, page changes are
     * recorded but not reloaded.
     */
    private var visible: Boolean = false

    override fun getLayoutId(): Int = R.layout.dream_fragment_widget

    override fun initView() {
        super.initView()
        vpCategory.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive in the pager.
        vpCategory.offscreenPageLimit = 2
        tvGuide.setOnClickListener {
            AppNavigator.openGuide(requireContext())
        }
        // Tabs are styled by hand through their custom views, so a tab without one is skipped.
        tbCategory.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                tab?.customView ?: return
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                tab?.customView ?: return
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
        })
        vpCategory.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Acts only once a swipe has fully settled, so pages passed during a fling are not
                // reloaded; settling on page 2 after page 0 reloads page 2 when visible, then
                // stores 2.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (vpCategory.currentItem != selectedPosition) {
                        if (visible) {
                            refreshCurrentCategory()
                        }
                        // Stored even while hidden, because onHiddenChanged reloads the current
                        // page when the fragment is shown again.
                        selectedPosition = vpCategory.currentItem
                    }
                }
            }
        })
    }

    override fun onLoadFailed(position: Int) {

    }

    override fun lazyLoad() {
        super.lazyLoad()
        presenter.fetchWidgetDtoByCode()
    }

    override fun onCategoryLoaded(response: WidgetListDto) {
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // Categories with no widgetInfoList entry of the same categoryCode are skipped, so page
        // positions count only matched categories, and fragments and titles keep the same length
        // and order.
        response.widgetCategoryList?.forEach { category ->
            val widgetInfo = response.widgetInfoList?.find { it.categoryCode == category.categoryCode }
                ?: return@forEach
            val fragment = WidgetCategoryFragment().apply {
                setCategoryCode(category.categoryCode ?: "")
                setSelectedWidgetCode(category.categoryName ?: "")
                setWidgetList(widgetInfo.widgetList ?: ArrayList())
            }
            fragments.add(fragment)
            titles.add(category.categoryName ?: "")
        }
        // When no category matched, the adapter and tabs are left as they were.
        if (fragments.isEmpty() || titles.isEmpty()) return
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        TabLayoutMediator(tbCategory, vpCategory) { tab, position ->
            if (position >= titles.size) return@TabLayoutMediator
            val view = LayoutInflater.from(context).inflate(R.layout.dream_layout_tab_item_nature, null)
            view?.tag = position
            view?.tvTab?.text = titles[position]
            tab.customView = view
            // Only the first tab starts in selected style; later changes come through the tab
            // listener.
            updateTabStyle(tab, position == 0)
        }.attach()
        // Page of the first category flagged as checked, or -1 when there is none
        val currentItem =
            response.widgetCategoryList?.filter { c -> response.widgetInfoList?.any { it.categoryCode == c.categoryCode } == true }
                ?.indexOfFirst { it.checkStatus == 1 } ?: -1
        // Posted so the switch runs after the new pages and tabs are applied. The filter repeats
        // the skip above so the index matches pager positions: with categories A, B and C, where B
        // has no info and C is checked, the filtered list is A, C and page 1 is chosen.
        vpCategory.post { restorePage(currentItem) }
    }

    /**
     * Records the page as already selected, so a later settled-scroll check on the same page does
     * not reload it.
     */
    private fun restorePage(currentItem: Int) {
        vpCategory.setCurrentItem(currentItem, false)
        selectedPosition = currentItem
    }

    /**
     * Selected tabs show view_selected and bold text; unselected ones hide the indicator with
     * INVISIBLE, which keeps its space so the tab width stays the same.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView ?: return
        val view = customView.findViewById<View>(R.id.view_selected)
        view.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        val textView = customView.findViewById<TextView>(R.id.tvTab)
        textView.setTextColor(Color.parseColor(StringDecoder.emptyString(if (selected) "" else "")))
        textView.setTypeface(Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL))
    }

    /**
     * Asks the adapter for the fragment at the current position and reloads it when it is a
     * WidgetCategoryFragment; a missing pager or an index past the item count returns early, and
     * any exception is printed and swallowed.
     */
    private fun refreshCurrentCategory() {
        try {
            if (vpCategory == null || vpCategory.currentItem >= pagerAdapter.itemCount) return
            val fragment = pagerAdapter.createFragment(vpCategory.currentItem)
            if (fragment is WidgetCategoryFragment) {
                fragment.reloadWidgets()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        // Registered here and unregistered in onDestroy; onMessageEvent receives WidgetCode posts
        // on the main thread only in between.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Showing the fragment reloads the current page before marking it visible again.
        visible = if (hidden) {
            false
        } else {
            refreshCurrentCategory()
            true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetCode) {
        showSaveSuccessDialog(event)
    }

    private fun showSaveSuccessDialog(event: WidgetCode) {
        // Returns early while the dialog reports it is already shown, so repeated events do not
        // stack dialogs.
        if (SaveWidgetSuccessAndGuideDialog.isShown()) return
        DialogHelper.DialogBuilder(requireContext())
            .withDialog(SaveWidgetSuccessAndGuideDialog(requireContext(), event)).show()
    }
}
