/*
 * Shows and edits a grid of app shortcuts for a quick-start widget. The config comes from the
 * widget entity's stored JSON, or from the defaults for its type code. The app pool merges saved
 * apps with the defaults, dropping repeated package names. bindView builds the RecyclerView grid
 * and applies the background and alpha. The edit methods then change both the config and the
 * adapter, and the adapter's selected position decides which app the selection-based edits touch.
 * getConfigJson writes the config back out, with the adapter's current list as its app list.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ElementSpec
import unnamed.EventTracker
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetUtils

/**
 * 主要用于处理快速启动宫格区域展示
 * 其中涉及到app列表
 * 需要知道当前选择app的索引
 */
class QuickStartGridProvider(widgetEntity: WidgetEntity) : BaseEditProvider(widgetEntity) {

    /**
     * Set by bindEditCallback; the grid's click handler passes it the tapped app through
     * onAppSelected.
     */
    var listener: ElementSpec? = null
    /**
     * Stays null until setupGrid runs, so the adapter?. calls made before bindView do nothing.
     */
    private var adapter: QuickStartGridListAdapter? = null
    /**
     * Each setter below changes this object, and getConfigJson serializes it.
     */
    private var config: QuickStartGridConfig
    /**
     * The full pool of candidate apps; the grid shows only its first getMaxIconCount entries.
     */
    private var appList: ArrayList<QuickStartAppBean>

    init {
        val parsed = widgetEntity.parseConfig(QuickStartGridConfig::class.java)
        // When the stored config can't be parsed, the defaults for this widget code are used
        // instead.
        config = parsed
            ?: QuickStartGridConfig.createForType(widgetEntity.code)
        appList = loadAppList()
    }

    /**
     * 获取全部应用集合
     */
    override fun getAllAppBeans() = QuickStartWidgetHelper.getAllAppBeans()
    /**
     * 获取可编辑的配置项
     */
    override fun getEditConfigs(): MutableList<EditConfig> {
        // Only the Grid_44 type leaves out the IconColumnNum entry, so its column count is not
        // offered for editing; both lists otherwise keep the same order.
        return if (widgetEntity.code == WidgetType.Quick_Start_Grid_44.code) {
            mutableListOf<EditConfig>().apply {
                add(EditConfig.BackgroundColor(config.backgroundColor))
                // Uses the selected app's fileUrl, or "" when no app is selected.
                add(EditConfig.PhotoSelect(getSelectedBean()?.fileUrl ?: ""))
                add(EditConfig.Alpha(config.alpha))
                add(config.iconCorner)
                add(EditConfig.AppSelect(getSelectedBean()))
            }
        } else {
            mutableListOf<EditConfig>().apply {
                add(EditConfig.BackgroundColor(config.backgroundColor))
                add(EditConfig.PhotoSelect(getSelectedBean()?.fileUrl ?: ""))
                add(EditConfig.Alpha(config.alpha))
                add(EditConfig.IconColumnNum(config.iconColumnNum))
                add(config.iconCorner)
                add(EditConfig.AppSelect(getSelectedBean()))
            }
        }
    }
    /**
     * 保存到我的组件时保存图标并上报统计
     */
    fun saveIconOnSaveMyWidget() {
        // Saves the icon of every app currently shown in the adapter, not the whole pool.
        adapter?.data?.forEach {
            WidgetUtils.saveAppIcon(rootView.context, it)
        }
        // Builds three joined name strings: all apps from the helper, the apps shown, and the
        // shown apps that have a custom fileUrl.
        val action_name = QuickStartWidgetHelper.getAllAppBeans()
            .joinToString(StringDecoder.emptyString("")) { it.appName }
        val add = adapter?.data?.joinToString(StringDecoder.emptyString("")) { it.appName } ?: ""
        val change =
            adapter?.data?.filter { it.fileUrl.isNotEmpty() }?.joinToString(StringDecoder.emptyString("")) { it.appName } ?: ""
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                action_name,
                add,
                change,
                config.iconCorner.corner.toString(),
                config.iconColumnNum.curNum.toString(),
                widgetEntity.code
            )
        )
    }

    private fun setupGrid(context: Context) {
        val rcvGrid = rootView.findViewById<RecyclerView>(R.id.rcvList)
        // The config's column count sets both the span count here and the item size below.
        rcvGrid.layoutManager = GridLayoutManager(context, config.iconColumnNum.curNum)

        adapter = QuickStartGridListAdapter(context, widgetEntity).apply {
            // Items can be selected only in the WIDGET_DETAIL scene.
            if(scene == WidgetProviderScene.WIDGET_DETAIL) {
                setSelectionEnabled(true) // 开启可选状态
            }
            setItemSize(config.iconColumnNum.curNum)
            setCornerRadiusFactor(config.iconCorner.corner)
        }
        rcvGrid.adapter = adapter
        // 获取应用信息集合
        adapter?.setNewData(getDisplayedApps())
        // The lambda's adapter parameter hides the field, which is why the field is reached
        // through this.adapter.
        adapter?.setOnItemClickListener { adapter, view, i ->
            val can = adapter.data[i] as QuickStartAppBean
            // Marks the tapped position, redraws every item, then hands the app to the listener.
            this.adapter?.setSelectedPosition(i)
            this.adapter?.notifyDataSetChanged()
            listener?.onAppSelected(can)

        }
    }

    private fun getDisplayedApps(): ArrayList<QuickStartAppBean> {
        val max = getMaxIconCount()
        // subList returns a view of appList, so it is copied before it goes to the adapter.
        return ArrayList(appList.subList(0, max))
    }
    /**
     * 获取最大的图标个数计算
     */
    private fun getMaxIconCount(): Int {
        // Worked example: a Grid_22 widget with 3 columns shows 3 × 3 = 9 icons. A column count
        // not listed for a type gives 4, and so does an unknown widget code.
        val column = config.iconColumnNum.curNum
        return when (widgetEntity.code) {
            WidgetType.Quick_Start_Grid_22.code -> when (column) {
                4 -> 16
                3 -> 9
                2 -> 4
                else -> 4
            }
            WidgetType.Quick_Start_Grid_42.code -> when (column) {
                6 -> 18
                5 -> 10
                4 -> 4
                else -> 4
            }
            WidgetType.Quick_Start_Grid_44.code -> when (column) {
                // For Grid_44, only 5 columns gives more than 4 icons.
                5 -> 25
                else -> 4
            }
            else -> 4
        }
    }
    /**
     * 获取app选中的bean
     */
    private fun getSelectedBean(): QuickStartAppBean? {
        val list = adapter?.data
        // -1 stands for "no adapter" as well as for "no selection", so the result is null in both
        // cases.
        val pos = adapter?.getSelectedPosition() ?: -1
        return if (pos < 0) null else list?.get(pos)
    }

    override fun getLayoutRes(code: String): Int {
        return when(code) {
            WidgetType.Quick_Start_Grid_22.code -> {
                R.layout.view_widget_quick_start_grid_22_layer1
            }

            WidgetType.Quick_Start_Grid_42.code -> {
                R.layout.view_widget_quick_start_grid_42_layer1
            }

            WidgetType.Quick_Start_Grid_44.code -> {
                R.layout.view_widget_quick_start_grid_44_layer1
            }

            else -> R.layout.view_widget_quick_start_grid_22_layer1
        }
    }
    /**
     * 获取当前widget的全部配置
     */
    override fun getConfigJson(): String {
        val res = ArrayList<QuickStartApp4DbBean>()
        // When the adapter is null, an empty list is written into config.appList.
        adapter?.data?.forEach {
            res.add(it.toDbBean())
        }
        config.appList = res
        return GsonUtils.toJson(config)
    }

    /**
     * app更换之后，直接更新
     */
    override fun updateSelectedApp(it: QuickStartAppBean) {
        adapter?.let { ada ->
            try {
                // If the selected position is out of range, the exception is caught and printed,
                // and the adapter is left unchanged.
                val pos = ada.getSelectedPosition()
                ada.data[pos] = it
                ada.notifyItemChanged(pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * 设置icon的圆角角度
     */
    override fun setIconCorner(cornerBean: EditConfig.IconCorner) {
        config.iconCorner = cornerBean
        adapter?.run {
            setCornerRadiusFactor(cornerBean.corner)
            notifyDataSetChanged()
        }
    }

    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        // Stored in config so that getConfigJson keeps the new alpha.
        config.alpha = alpha
        // 获取到图片
        val imgBg = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.imgBg)
        // When the layout has no imgBg view, alpha is applied only through the base class.
        if (imgBg != null) {
            ImageAlphaApplier.applyAlpha(imgBg, alpha)
        }
    }
    /**
     * 应用图标列数
     */
    override fun setIconColumnNum(iconColumn: IconColumnNumBean) {
        config.iconColumnNum = iconColumn

        val rcvGrid = rootView.findViewById<RecyclerView>(R.id.rcvList)

        // The grid needs a new layout manager because GridLayoutManager's span count is passed in
        // when it is built.
        rcvGrid.layoutManager = GridLayoutManager(rootView.context, iconColumn.curNum)
        adapter?.setItemSize(iconColumn.curNum)
        val max = getMaxIconCount()
        // 获取应用信息集合
        val adapterData = adapter?.data
        val finalList = ArrayList<QuickStartAppBean>()
        val dataSet = HashSet<String>()
        // Shown apps come first, in their current order, so replaced apps keep their places.
        adapterData?.forEach {
            finalList.add(it)
            dataSet.add(it.appPackName)
        }
        // 剔除重复的元素
        appList.forEach {
            // Worked example: with A and B shown and a pool of A, C and D, the list becomes A, B,
            // C, D.
            if(!dataSet.contains(it.appPackName)) {
                finalList.add(it)
            }
        }
        // 更新应用信息集合
        adapter?.setNewData(ArrayList(finalList.subList(0, max)))
        adapter?.notifyDataSetChanged()
    }

    private fun loadAppList(): ArrayList<QuickStartAppBean> {
        // Parses the entity again; this local config hides the field of the same name.
        val config = widgetEntity.parseConfig(QuickStartGridConfig::class.java)
        val saveAppList = config?.appList
        // 最终的应用集合汇总
        val finalList = ArrayList<QuickStartAppBean>()
        // 已存在的列表
        val dataSet = HashSet<String>()
        // 默认的应用集合
        val defaultList = QuickStartGridConfig.createForType(widgetEntity.code).appList
        // Saved apps come first in their saved order. Defaults are then added only for package
        // names not already saved.
        saveAppList?.forEach {
            finalList.add(it.toBean())
            dataSet.add(it.appPackName)
        }
        defaultList.forEach {
            // 如果数据不存在则进行添加
            if(!dataSet.contains(it.appPackName)) {
                finalList.add(it.toBean())
            }
        }
        return finalList
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // Stored before it is applied, so it is persisted even if the view lookup finds nothing.
        config.backgroundColor = choose
        var imgBgView = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.imgBg)
        BackgroundColorApplier.applyBackgroundColor(
            context = rootView.context,
            imgBgView,
            choose,
            { imgBgView.setBackgroundColor(0xFFFFFFFF.toInt()) }
        )
    }

    override fun setSelectedFileUrl(url: String) {
        adapter?.let { ada ->
            try {
                val pos = ada.getSelectedPosition()
                // Changes fileUrl on the selected bean in place, with the same catch-and-print
                // handling as updateSelectedApp.
                ada.data[pos].fileUrl = url
                ada.notifyItemChanged(pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 绑定选择监听
     */
    override fun bindEditCallback(sm: ElementSpec) {
        // The listener is read each time an item is clicked, so binding it after bindView still
        // takes effect.
        this.listener = sm
    }

    /**
     * setupGrid must run first, because it creates the adapter that the later edits and
     * getConfigJson read.
     */
    override fun bindView(context: Context) {
        // 更新插件列表
        setupGrid(context)
        // 应用背景样式
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

}
