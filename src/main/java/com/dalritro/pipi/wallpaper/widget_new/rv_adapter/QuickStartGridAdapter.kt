/*
 * Draws a grid of app shortcuts as a home-screen app widget. On each onUpdate the renderer
 * re-reads its QuickStartGridConfig, inflates an ordinary View for the widget code, paints its
 * background and fills a RecyclerView grid from the stored app list. updateWidget then renders
 * that View into a bitmap, places it on a RemoteViews layout chosen by widget code and column
 * count, attaches a launch PendingIntent to each app cell and pushes the result through
 * AppWidgetManager. context and widgetView are set in onUpdate, so the private helpers only work
 * after it has run.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorApplier
import unnamed.ChangeListHolder
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

class QuickStartGridAdapter(
    widgetId: Int,
    widgetInfo: WidgetEntity
) : WidgetRenderer(widgetId, widgetInfo) {



    private val xPanelConfig: XPanelConfig = XPanelConfig.forWidgetCode(widgetInfo.code)
    /**
     * Parsed once here and again at the start of every onUpdate, so edits to the stored config
     * show up on the next update; a null result leaves the grid empty, the background unpainted
     * and the default layouts in use.
     */
    var config: QuickStartGridConfig? = widgetInfo.parseConfig(QuickStartGridConfig::class.java)

    /**
     * Assigned only in onUpdate; calling updateWidget or setupAppGrid earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var widgetView: View? = null
    /**
     * App cells are matched by position: the app at index i gets tvIndexIds[i], so the list covers
     * 25 apps.
     */
    private val tvIndexIds = listOf (
            R.id.tvIndex1, R.id.tvIndex2, R.id.tvIndex3,
            R.id.tvIndex4, R.id.tvIndex5, R.id.tvIndex6, R.id.tvIndex7, R.id.tvIndex8, R.id.tvIndex9,
            R.id.tvIndex10, R.id.tvIndex11, R.id.tvIndex12, R.id.tvIndex13, R.id.tvIndex14, R.id.tvIndex15,
            R.id.tvIndex16, R.id.tvIndex17, R.id.tvIndex18, R.id.tvIndex19, R.id.tvIndex20,
            R.id.tvIndex21, R.id.tvIndex22, R.id.tvIndex23, R.id.tvIndex24, R.id.tvIndex25,
        )
    /**
     * A RemoteViews layout cannot host the RecyclerView, so the fully built View is flattened into
     * one bitmap on the bg image. Clicks are then wired onto the numbered cells of the RemoteViews
     * layout rather than onto the picture.
     */
    private fun updateWidget() {
        val widgetView = widgetView ?: return
        val raView = createRemoteViews()
        // Element 0 is passed as the bitmap width and element 1 as its height.
        val widgetSize = WidgetUtils.getWidgetSizeFor(context, widgetInfo)
        raView.setImageViewBitmap(
            com.dream.tmbz.R.id.bg,
            WidgetUtils.renderViewToBitmap(widgetView, widgetSize[0], widgetSize[1])
        )
        bindAppClicks(raView,config?.appList)
        // The root click goes to the PendingIntent built by WidgetRenderer for this widgetId.
        raView.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, createPendingIntent(context,widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, raView)
    }

    /**
     * Apps whose package yields no shortcut intent are skipped, so their cell keeps no click
     * handler while later apps still keep their own index.
     */
    private fun bindAppClicks(raView: RemoteViews, appList: List<QuickStartApp4DbBean>?) {
        appList?.forEachIndexed { index, quickStartAppBean ->
            val intent1: Intent? = WidgetUtils.getShortcutIntent(quickStartAppBean.appPackName)
            intent1?.let {
                val appClickPI =
                    PendingIntent.getActivity(context, widgetId, intent1, PendingIntent.FLAG_UPDATE_CURRENT)
                raView.setOnClickPendingIntent(tvIndexIds[index], appClickPI)
            }
        }
    }

    /**
     * The layout is chosen by widget code, then by the configured column count. For example, a
     * Quick_Start_Grid_42 widget with curNum 5 gets the column5 layout, while a null config or an
     * unlisted count falls back to column6. Every code other than 44 and 42 takes the 22 branch,
     * where 3 maps to column3 and anything unlisted to column4.
     */
    private fun createRemoteViews(): RemoteViews {
        val raView = when (widgetInfo.code) {
            WidgetType.Quick_Start_Grid_44.code -> {
                // 根据图标列数选择布局
                when (config?.iconColumnNum?.curNum) {
                    6 -> {
                        createRemoteViews(context, R.layout.view_widget_quick_start_grid_44_layer2_column5)
                    }
                    5 -> {
                        createRemoteViews(context, R.layout.view_widget_quick_start_grid_44_layer2_column5)
                    }
                    else ->  createRemoteViews(context, R.layout.view_widget_quick_start_grid_44_layer2_column5)
                }
            }
            WidgetType.Quick_Start_Grid_42.code -> {
                // 根据图标列数选择布局
                when (config?.iconColumnNum?.curNum) {
                    6 -> {
                        createRemoteViews(context, R.layout.view_widget_quick_start_grid_42_layer2_column6)
                    }
                    5 -> {
                        createRemoteViews(context, R.layout.view_widget_quick_start_grid_42_layer2_column5)
                    }
                    4 -> {
                        createRemoteViews(context, R.layout.view_widget_quick_start_grid_42_layer2_column4)
                    }
                    else -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_42_layer2_column6)
                }
            }
            else -> {
                // 根据图标列数选择布局
                when (config?.iconColumnNum?.curNum) {
                    4 -> {
                        createRemoteViews(context, R.layout.view_widget_quick_start_grid_22_layer2_column4)
                    }
                    3 -> {
                        createRemoteViews(context, R.layout.view_widget_quick_start_grid_22_layer2_column3)
                    }
                    2 -> {
                        createRemoteViews(context, R.layout.view_widget_quick_start_grid_22_layer2_column2)
                    }
                    else -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_22_layer2_column4)
                }
            }
        }
        return raView
    }

    /**
     * Converts the stored DB beans into display beans first, because QuickStartGridListAdapter
     * takes QuickStartAppBean. Returns early without touching the view if there is no config or
     * the inflated layout has no rcvList.
     */
    private fun setupAppGrid() {
        val config = config ?: return
        val listQuickStartAppBeans = ArrayList<QuickStartAppBean>()
        config.appList.forEach {
            listQuickStartAppBeans.add(it.toBean())
        }
        val rcvList = widgetView?.findViewById<RecyclerView>(com.dream.tmbz.R.id.rcvList) ?: return
        Tag.log(StringDecoder.decode("") + config)
        // The same column count sets both the grid span and the item size, so icons shrink as
        // columns are added.
        val int = config.iconColumnNum.curNum
        val radius = config.iconCorner.corner
        rcvList.layoutManager = GridLayoutManager(context, int)
        val itemAdapter = QuickStartGridListAdapter(context, widgetInfo)
        rcvList.adapter = itemAdapter
        itemAdapter.setItemSize(int)
        itemAdapter.setCornerRadiusFactor(radius)
        itemAdapter.setNewData(listQuickStartAppBeans)
    }

    /**
     * The layout switch below reads the widgetInfo parameter, while the config is parsed from the
     * property this.widgetInfo.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        recordInfo: RecordEntity,
        widgetInfo: WidgetEntity
    ) {
        this.context = context
        config = this.widgetInfo.parseConfig(QuickStartGridConfig::class.java)
        // 根据小组件类型加载布局
        val view = when (widgetInfo.code) {
            WidgetType.Quick_Start_Grid_22.code -> {
                View.inflate(context, R.layout.view_widget_quick_start_grid_22_layer1, null)
            }
            WidgetType.Quick_Start_Grid_42.code -> {
                View.inflate(context, R.layout.view_widget_quick_start_grid_42_layer1, null)
            }
            else -> {
                // Any code other than 22 and 42 gets the 44 base layout.
                View.inflate(context, R.layout.view_widget_quick_start_grid_44_layer1, null)
            }
        }

        // 设置主题背景
        config?.backgroundColor?.let {
            val imgBg = view.findViewById<ImageView>(com.dream.tmbz.R.id.imgBg)
            // The lambda paints the image plain white; when it runs is decided by
            // BackgroundColorApplier.
            BackgroundColorApplier.applyBackgroundColor(context, imgBg, it) {
                imgBg.setBackgroundColor(Color.WHITE)
            }
        }
        // Stored before setupAppGrid and updateWidget because both read widgetView and do nothing
        // while it is null.
        widgetView = view

        // 设置app列表
        setupAppGrid()

        // 更新小组件
        updateWidget()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(changeListHolder: ChangeListHolder) {
    }

}
