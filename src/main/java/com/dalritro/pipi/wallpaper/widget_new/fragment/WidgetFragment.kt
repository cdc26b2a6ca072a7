/*
 * The presenter is created lazily with this fragment as its listener; it fetches the list in
 * loadData and calls back onCategoryLoaded. That callback builds one WidgetCategoryFragment and
 * one title for each category that has a widget list, fills the pager, attaches the tab strip and
 * moves to the category the server flagged.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct
import kotlinx.android.synthetic.main.fragment_widget_list.*
import unnamed.AppNavigator
import unnamed.WidgetCategoryView
import unnamed.WidgetPresenter

/**
 * 首页的小组件tab：按分类分页显示小组件（每个分类一个 WidgetCategoryFragment），
 * 右上角进入“我的小组件”（MyAppWidgetAct 里的 MyWidgetFragment）
 */
class WidgetFragment : BaseFragment(), WidgetCategoryView {

    private val presenter by lazy { WidgetPresenter().apply { setWidgetDtoListener(this@WidgetFragment) } }
    private val pagerAdapter by lazy { ViewPagerFragmentAdapter(this) }

    override fun getLayoutId(): Int = R.layout.fragment_widget_list

    override fun initView() {
        vpCategory.adapter = pagerAdapter
        // Keeps two pages alive on each side, so nearby categories are not rebuilt when swiped.
        vpCategory.offscreenPageLimit = 2
    }

    override fun bindListeners() {
        tvGuide.setOnClickListener { AppNavigator.openGuide(requireContext()) }
        tvMyWidget.setOnClickListener { MyAppWidgetAct.start(requireContext()) }
    }

    override fun loadData() {
        presenter.fetchWidgetDtoByCode()
    }

    override fun onCategoryLoaded(widgetDto: WidgetListDto) {
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // A category with no widget list of the same code is skipped, which keeps fragments and
        // titles the same length and in the same order.
        widgetDto.widgetCategoryList?.forEach { category ->
            val widgetInfo = widgetDto.widgetInfoList?.find { it.categoryCode == category.categoryCode }
                ?: return@forEach
            fragments.add(WidgetCategoryFragment().apply {
                setCategoryCode(category.categoryCode ?: "")
                setWidgetList(widgetInfo.widgetList ?: ArrayList())
            })
            titles.add(category.categoryName ?: "")
        }
        // Stops when no category matched or the fragment's view is gone, since the pager and tab
        // views used below need that view.
        if (fragments.isEmpty() || view == null) return
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        TabLayoutMediator(tbCategory, vpCategory) { tab, position ->
            val tabView = LayoutInflater.from(context).inflate(R.layout.layout_homt_tab_item, null)
            tabView.findViewById<TextView>(R.id.tvTabItem)?.text = titles[position]
            tabView.tag = position
            tab.customView = tabView
        }.attach()
        // 默认停在服务端标记选中的分类
        val checked = widgetDto.widgetCategoryList?.filter { c -> widgetDto.widgetInfoList?.any { it.categoryCode == c.categoryCode } == true }
            ?.indexOfFirst { it.checkStatus == 1 } ?: -1
        // checked is counted over the same filtered list as the pages, so it is a pager position.
        // For categories A, B and C, where B has no widgets and C has checkStatus 1, it is 1.
        // Posting waits until the new pages are set, and false skips the scroll animation.
        if (checked >= 0) vpCategory.post { vpCategory?.setCurrentItem(checked, false) }
    }

    override fun onLoadFailed(code: Int) {}
}
