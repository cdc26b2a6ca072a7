/*
 * Shows a bottom popup for picking an area, with two modes. A three-column grid shows hot areas
 * read from one asset file. Typing in the search field filters a full list, read from another
 * asset file, into a second list. Picking a row turns the bean into a LocationBean with a source
 * code (2 for hot, 3 for search), passes it to the listener and dismisses the popup. Views exist
 * only after onCreate, so isCreated decides whether setSelectedLocation can update them at once.
 * Tracking events pull extra fields from WidgetDetailAct.widgetState.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationSelectBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 组件中心的自定义区域选择弹框
 * @param listener 选择回调
 */
@SuppressLint("ViewConstructor")
class CustomAreaSelectDialog(
    context: Context,
    private val listener: OnLocationSelectedListener,
) : BaseBottomPopupView(context) {

    /**
     * The full area list is kept in memory, and every keystroke filters this list rather than
     * re-reading the asset.
     */
    private val allLocations = ArrayList<LocationSelectBean>()
    private val hotAdapter = HotAreaAdapter()
    private val searchAdapter = SearchAreaAdapter()

    /** 选择的位置 */
    private var selectedLocation: LocationBean? = null

    /** 弹窗内容已创建（onCreate 之后才能切换搜索模式） */
    private var isCreated = false

    override fun getImplLayoutId(): Int = R.layout.dialog_widget_area_select

    /**
     * 设置搜索模式
     */
    private fun setSearchMode(searchMode: Boolean) {
        // The two groups are shown one at a time. Outside search mode, cl1 appears only if a
        // location has been set. For example, with a null selectedLocation the current-location
        // row stays hidden.
        if (searchMode) {
            findViewById<Group>(R.id.gpHot).visibility = View.GONE
            findViewById<Group>(R.id.gpSearch).visibility = View.VISIBLE
        } else {
            findViewById<Group>(R.id.gpHot).visibility = View.VISIBLE
            findViewById<Group>(R.id.gpSearch).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl1).visibility =
                if (selectedLocation != null) View.VISIBLE else View.GONE

            // Runs only when a location is set. It writes a prefix plus the city and district into
            // tvCurrent.
            selectedLocation?.also {
                findViewById<TextView>(R.id.tvCurrent).text = StringDecoder.decode("") + it.cityAndDistrict()
            }
        }
    }

    /**
     * 加载全部位置数据
     */
    private fun loadAllLocations() {
        GsonUtils.fromJson<List<LocationSelectBean>>(
            ResourceUtils.readAssets2String(StringDecoder.decode("")),
            object : TypeToken<List<LocationSelectBean>>() {}.type
        ).also {
            // Clearing first means a repeated load replaces the list instead of appending
            // duplicates.
            allLocations.clear()
            allLocations.addAll(it)
        }
    }

    /**
     * 加载热门位置数据
     */
    private fun loadHotLocations() {
        GsonUtils.fromJson<List<LocationSelectBean>>(
            ResourceUtils.readAssets2String(StringDecoder.decode("")),
            object : TypeToken<List<LocationSelectBean>>() {}.type
        ).also {
            // The parsed list is copied into a new ArrayList before it goes to the adapter.
            ArrayList<LocationSelectBean>().apply {
                addAll(it)
            }.also { ll->
                hotAdapter.setList(ll)
            }
        }
    }

    /**
     * 通知位置选择回调
     */
    private fun notifyLocationSelected(
        location: LocationSelectBean,
        source: Int
    ) {
        // The source code travels with the bean: hot picks pass 2 and search picks pass 3.
        listener.onLocationSelected(location.toLocationBean(source))
    }

    /**
     * 过滤搜索结果
     */
    private fun filterSearchResults(text: String) {
        // Empty text, such as deleting the last character, goes back to hot mode and empties the
        // search list.
        if (text.isEmpty()) {
            setSearchMode(false)
            searchAdapter.setList(ArrayList())
        } else {
            setSearchMode(true)
            // Matching is a plain substring test on searchCn and keeps the asset order. A query
            // that matches nothing still shows the search group, with an empty list.
            val result = allLocations.filter { it.searchCn.contains(text) }
            ArrayList<LocationSelectBean>().apply {
                addAll(result)
            }.also {
                searchAdapter.setList(it)
            }
        }
    }

    /**
     * 上报定位
     * @param action 动作
     * @param city 市区
     * @param area 地区
     */
    private fun reportLocation(action: String, city: String = StringDecoder.decode(""), area: String = "") {
        // Each widget-state field falls back to an empty string when the state, the activity
        // reference or the value itself is null.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action,
                city,
                area,
                WidgetDetailAct.widgetState?.unlockWayText ?: "",
                WidgetDetailAct.widgetState?.weakActivity?.get()?.getTipText() ?: "",
                WidgetDetailAct.widgetState?.widgetCode ?: "",
            )
        )
    }

    /**
     * 热门适配器
     */
    class HotAreaAdapter : BaseQuickAdapter<LocationSelectBean, BaseViewHolder>(R.layout.item_widget_area_select_hot) {
        /**
         * Rows show only the district name. If the row root is not a TextView, nothing is bound.
         */
        override fun convert(holder: BaseViewHolder, item: LocationSelectBean) {
            (holder.itemView as? TextView)?.apply {
                text = item.districtCn
            }
        }
    }

    /**
     * 搜索适配器
     */
    class SearchAreaAdapter : BaseQuickAdapter<LocationSelectBean, BaseViewHolder>(R.layout.item_widget_area_select_search) {
        /**
         * Search rows show searchCn, the same field the filter matches against.
         */
        override fun convert(holder: BaseViewHolder, item: LocationSelectBean) {
            (holder.itemView as? TextView)?.apply {
                text = item.searchCn
            }
        }
    }

    /**
     * 位置选择监听
     */
    interface OnLocationSelectedListener {
        fun onLocationSelected(locationBean: LocationBean)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rvHot).setLayoutManager(GridLayoutManager(context, 3))
        findViewById<RecyclerView>(R.id.rvHot).setAdapter(hotAdapter)
        findViewById<RecyclerView>(R.id.rvSearch).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rvSearch).setAdapter(searchAdapter)

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Every text change re-runs the filter, which also switches the mode.
        findViewById<CustomEditText>(R.id.etSearch).setOnTextChangeListener(object : CustomEditText.OnTextChangeListener{
            override fun onTextChange(text: String) {
                filterSearchResults(text)
            }
        })
        // Each touch-down sends an event. Returning false lets the edit text still handle the
        // touch, so focus and typing work normally.
        findViewById<CustomEditText>(R.id.etSearch).setOnTouchListener { _, event ->
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                reportLocation(StringDecoder.decode(""))
            }
            false
        }
        // A hot pick notifies the listener with source 2, dismisses, then reports the district.
        hotAdapter.setOnItemClickListener { _, _, position ->
            val item = hotAdapter.data[position]

            notifyLocationSelected(item, 2)

            dismiss()

            reportLocation(StringDecoder.decode(""), area = item.districtCn)
        }
        // A search pick uses source 3 and sends no tracking event.
        searchAdapter.setOnItemClickListener { _, _, position ->
            val item = searchAdapter.data[position]

            notifyLocationSelected(item, 3)

            dismiss()
        }

        // The data loads first. setSearchMode(false) then applies any location set before
        // creation. isCreated is set last, so later setSelectedLocation calls update the views
        // directly.
        loadHotLocations()
        loadAllLocations()
        setSearchMode(false)
        isCreated = true
    }

    override fun onShow() {
        super.onShow()
        // Each time the popup is shown, one event is reported.
        reportLocation(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onDismiss() {
        super.onDismiss()
        // Resets the popup to hot mode with an empty query, so the next show starts clean.
        filterSearchResults("")
        findViewById<CustomEditText>(R.id.etSearch).setText("")
    }

    /**
     * 设置选择的位置
     */
    fun setSelectedLocation(bean: LocationBean) {
        // The value is always stored. The views are refreshed only after onCreate, because
        // setSearchMode needs them to exist.
        selectedLocation = bean
        if (isCreated) {
            setSearchMode(false)
        }
    }
}
