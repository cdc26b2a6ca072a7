/*
 * Shows one widget category as a six-span grid with pull-to-refresh, and turns taps into analytics
 * events plus navigation to a matching detail screen. A host sets the fragment up through its
 * setters (category code, source code, mode flags, position), and data arrives either directly
 * through setWidgetList or from the presenter, which calls back onCategoryLoaded or onLoadFailed.
 * Both paths end in the adapter. The adapter's list drives the span lookup, the click routing and
 * the exposure listener. The exposure listener is attached in initListener and asked to recompute
 * after each load and on resume.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.act.SuperWidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetCategoryListAdapter
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener

import kotlinx.android.synthetic.main.fragment_widget_category.*

import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WidgetCategoryView
import unnamed.WidgetPresenter

/**
 * 小组件目录
 */
class WidgetCategoryFragment : BaseFragment(), WidgetCategoryView {

    /**
     * Category this fragment shows. onCategoryLoaded uses it to pick the matching entry from the
     * presenter's result, and the click routing and lazy-load checks compare it against a decoded
     * constant.
     */
    private var categoryCode: String = ""
    /**
     * Source code passed to every detail screen and to the resume event. It stays empty until
     * setSelectedWidgetCode is called.
     */
    private var selectedWidgetCode: String = ""
    /**
     * When true, a super-widget tap opens the detail screen bound to selectedPosition, and this
     * takes precedence over isSuperWidgetShortcut.
     */
    private var superWidgetMode: Boolean = false
    private var isSuperWidgetShortcut: Boolean = false
    /**
     * Passed as the appWidgetId in super-widget mode, so it should be set before taps happen. -1
     * means it was never set.
     */
    private var selectedPosition: Int = -1 // 记录选中的位置

    private val adapter by lazy {
        WidgetCategoryListAdapter()
    }

    /**
     * Built on first use and registers this fragment as its view, so results come back through
     * onCategoryLoaded or onLoadFailed.
     */
    private val presenter by lazy {
        WidgetPresenter().apply {
            setWidgetDtoListener(this@WidgetCategoryFragment)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_widget_category

    /**
     * Reports item exposures while rvWidget scrolls. Every lookup re-checks the position against
     * adapter.data because setWidgetList can replace the list between scroll callbacks.
     */
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun getExposureLimit() = adapter.data.size

        // Returns whether the item counts as exposed, together with its code. Out-of-range
        // positions return false, and so do items whose code equals the decoded constant. A null
        // widgetCode is turned into an empty string before the comparison.
        override fun checkItemExposure(position: Int): Pair<Boolean, String?> {
            // 判断是否在adapter范围内
            if (position !in adapter.data.indices) {
                return Pair(false, null)
            }

            val itemData = adapter.data[position]
            val widgetCode = itemData.widgetCode ?: ""
            val isExposed = widgetCode != StringDecoder.decode("")

            return Pair(isExposed, widgetCode)
        }

        override fun onItemExposed(position: Int, data: String) {
            // 判断是否在adapter范围内
            if (position !in adapter.data.indices) {
                return
            }

            val widgetInfo = adapter.data[position]
            // Collects tags from membership status (1 or 2) and from the label, then joins them
            // into one event field. Other values add nothing, so the list can be empty.
            val type = ArrayList<String>()

            // 按会员状态添加类型
            when (widgetInfo.vipStatus) {
                1 -> type.add(StringDecoder.decode(""))
                2 -> type.add(StringDecoder.decode(""))
            }

            // 按标签添加类型
            when (widgetInfo.label) {
                StringDecoder.decode("") -> type.add(StringDecoder.decode(""))
                StringDecoder.decode("") -> type.add(StringDecoder.decode(""))
            }

            // 埋曝光点
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    type.joinToString(StringDecoder.decode("")),
                    widgetInfo.widgetCode ?: ""
                )
            )
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()

        // Logged on every resume with selectedWidgetCode, and placed before the view check so it
        // fires even when no view exists.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                selectedWidgetCode
            )
        )

        // The synthetic rvWidget lookup is null while no view exists, so the exposure refresh is
        // skipped in that case.
        if (view == null || rvWidget == null) return

        // 重新计算可见项的曝光
        exposureListener.scheduleRefresh(rvWidget)
    }

    /**
     * 刷新小组件
     */
    fun reloadWidgets() {
        // Clears the listener's exposed items before the fetch. Pull-to-refresh and lazyLoad both
        // reload through here.
        exposureListener.clearExposedItems()
        presenter.fetchWidgetDtoByCode(categoryCode)
    }

    // 设置选中的位置
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onLoadFailed(error: Int) {
        // Only ends the refresh spinner; the error code is not used and the current list stays as
        // it was.
        srlWidget?.finishRefresh()
    }

    override fun onCategoryLoaded(widgetDto: WidgetListDto) {
        // 加载任务完成
        srlWidget.finishRefresh()
        // Picks the entry whose categoryCode matches this fragment's. A null widgetInfoList or no
        // match gives an empty list, which empties the grid.
        val cts = widgetDto.widgetInfoList?.find { wlb -> wlb.categoryCode == getCategoryCode() }?.widgetList ?: listOf()

        setWidgetList(cts)
        // 数据更新后重新计算曝光
        exposureListener.scheduleRefresh(rvWidget)
    }

    override fun initView() {
        super.initView()

        srlWidget.apply {
            setRefreshHeader(ClassicsHeader(requireContext()))
        }
        // 小组件栏目
        rvWidget.apply {
            // 设置小组件布局样式
            layoutManager = GridLayoutManager(requireContext(), 6).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Checks run top to bottom. Desktop island and airpods items take half a
                        // row whatever their size; otherwise wide×height picks the span, for
                        // example wide 4 height 2 gives 4 spans and wide 4 height 4 gives 3.
                        // Unlisted sizes take the full row, and positions past the data return 0.
                        val spanSize = when {
                            // 边界检查
                            position >= this@WidgetCategoryFragment.adapter.data.size -> 0

                            else -> {
                                val data = this@WidgetCategoryFragment.adapter.data[position] as? WidgetInfoBean

                                when {
                                    // 空数据检查
                                    data == null -> 0
                                    data.isDesktopIsland() -> 3
                                    data.isAirpods() -> 3
                                    data.wide == 2 && data.height == 2 -> 2
                                    data.wide == 1 && data.height == 2 -> 2
                                    data.wide == 2 && data.height == 1 -> 2
                                    data.wide == 4 && data.height == 2 -> 4
                                    data.wide == 4 && data.height == 4 -> 3
                                    data.wide == 3 && data.height == 6 -> 3
                                    // 默认值
                                    else -> 6
                                }
                            }
                        }
                        return spanSize
                    }
                }
            }
            adapter = this@WidgetCategoryFragment.adapter
        }
    }

    override fun initListener() {
        super.initListener()
        srlWidget.setOnRefreshListener {
            // 手动刷新小组件
            reloadWidgets()
        }

        // Ignores taps past the list end, items that are not a WidgetInfoBean, and items whose
        // code equals the decoded constant. Otherwise it logs a click event and opens one
        // destination.
        adapter.setOnItemClickListener { varAdapter, _, varPosition ->
            // 边界检查
            if (varPosition >= varAdapter.data.size) return@setOnItemClickListener

            val mBean = varAdapter.data[varPosition] as? WidgetInfoBean ?: return@setOnItemClickListener

            if (mBean.widgetCode == StringDecoder.decode("")) return@setOnItemClickListener

            val type = ArrayList<String>()

            when (mBean.vipStatus) {
                1 -> type.add(StringDecoder.decode(""))
                2 -> type.add(StringDecoder.decode(""))
            }

            // 按标签添加类型
            when (mBean.label) {
                StringDecoder.decode("") -> type.add(StringDecoder.decode(""))
                StringDecoder.decode("") -> type.add(StringDecoder.decode(""))
            }

            // 事件追踪
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    type.joinToString(StringDecoder.decode("")),
                    mBean.widgetCode ?: ""
                )
            )

            // 跳转逻辑
            if ((categoryCode == StringDecoder.decode("")) || mBean.isSuperWidget()) { // 超级小组件
                // superWidgetMode is checked before isSuperWidgetShortcut. The fallback opens the
                // detail screen with selectedWidgetCode as its description.
                val widgetCode = mBean.widgetCode ?: ""

                when {
                    this@WidgetCategoryFragment.superWidgetMode -> {
                        SuperWidgetDetailAct.start(
                            context = requireContext(),
                            appWidgetId = this@WidgetCategoryFragment.selectedPosition,
                            code = widgetCode
                        )
                    }

                    this@WidgetCategoryFragment.isSuperWidgetShortcut -> {
                        SuperWidgetDetailAct.startFromWidget(requireContext(), widgetCode)
                    }

                    else -> {
                        SuperWidgetDetailAct.startWithDesc(
                            context = requireContext(),
                            widgetCodeDesc = selectedWidgetCode,
                            widgetCode = widgetCode
                        )
                    }
                }
                return@setOnItemClickListener
            }

            // Each branch returns, so a tap opens at most one screen, tried in the order super
            // widget, desktop island, airpods, plain widget.
            if ((categoryCode == StringDecoder.decode("")) || mBean.isDesktopIsland()) { // 岛屿模块
                DesktopIslandMainActivity.startWithCodeAndSource(
                    requireContext(),
                    selectedWidgetCode,
                    mBean.widgetCode ?: ""
                )
                return@setOnItemClickListener
            }

            if ((categoryCode == StringDecoder.decode("")) || mBean.isAirpods()) { // 空间音频模块
                AirpodsMainAct.startWithPair(
                    requireContext(),
                    selectedWidgetCode,
                    mBean.widgetCode ?: "",
                )
                return@setOnItemClickListener
            }

            // 普通小组件
            WidgetDetailAct.NAVIGATOR.launchWithBean(
                context = requireContext(),
                source = selectedWidgetCode,
                bean = mBean
            )
        }

        // Registered here so scrolling reports exposures; the listener reads the same adapter list
        // that the click handler uses.
        rvWidget.addOnScrollListener(exposureListener)
    }

    override fun lazyLoad() {
        super.lazyLoad()

        // Fetches on its own only in shortcut or super-widget mode with a category equal to the
        // decoded constant. Otherwise the list comes from setWidgetList or from pull-to-refresh.
        when {
            (isSuperWidgetShortcut || superWidgetMode) && categoryCode == StringDecoder.decode("") -> {
                reloadWidgets()
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setCategoryCode(category: String) {
        categoryCode = category
    }

    fun getCategoryCode(): String {
        return categoryCode
    }

    fun setWidgetList(list: List<WidgetInfoBean>) {
        // Users with any privilege never see items whose code equals the decoded constant;
        // everyone else gets the list unchanged.
        val filteredList = if (UserSettingsManager.hasAnyPrivilege()) {
            list.filter { it.widgetCode != StringDecoder.decode("") }
        } else {
            list
        }

        // Copied into a new ArrayList so the adapter holds its own list rather than the caller's.
        adapter.setList(ArrayList<WidgetInfoBean>().apply { addAll(filteredList) })
    }

    fun setSelectedWidgetCode(code: String) {
        selectedWidgetCode = code
    }

    /**
     * These setters only store values, which take effect on the next tap, load or resume. Calling
     * them after the view exists does not reload anything.
     */
    fun setSuperWidgetMode(isSuperWidget: Boolean) {
        superWidgetMode = isSuperWidget
    }

    fun setSuperWidgetShortcut(isSuperWidgetShortcut: Boolean) {
        this.isSuperWidgetShortcut = isSuperWidgetShortcut
    }

    fun isSuperWidgetShortcut(): Boolean {
        return isSuperWidgetShortcut
    }

    fun isSuperWidgetMode(): Boolean {
        return superWidgetMode
    }

    fun getSelectedWidgetCode(): String {
        return selectedWidgetCode
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

}
