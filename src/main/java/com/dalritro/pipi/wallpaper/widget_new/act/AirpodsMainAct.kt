/*
 * Lets the user pick an AirPods pop-up style and a custom name, shows both in a live preview and
 * saves them through AirpodsManager. initViews applies any saved config, then loadData asks the
 * presenter for the style list, and onWidgetsLoaded fills the adapter and selects a style.
 * bindSelectedStyle pushes that style into both preview views and calls refreshLabels, which sets
 * stateLabel, currentWidgetCode and badgeText. reportEvent and the permission dialog read those
 * three fields, so they must be refreshed before either is used. The setting button goes through
 * the presenter, and saveConfig runs only when the dialog callback returns code 0.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.adapter.AirpodsStyleAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView
import com.dalritro.pipi.wallpaper.widget_new.dialog.AirpodsPermissionDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import unnamed.AirpodsItem
import unnamed.AppNavigator
import unnamed.Callback2
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WidgetPresenter
import unnamed.WidgetResultListener

/**
 * AirPods 弹窗样式设置页
 */
class AirpodsMainAct : BaseWidgetActivity(), WidgetResultListener {
    override fun getLayoutId() = R.layout.activity_airpods_main

    /**
     * Created lazily on first use, and it registers this activity as its result listener before
     * any call, so fetchWidgetList results and the permission request come back to the overrides
     * below.
     */
    private val presenter by lazy {
        WidgetPresenter().also { it.setResultListener(this) }
    }

    private val styleAdapter = AirpodsStyleAdapter()

    /**
     * These three labels stay empty until a style is bound. refreshLabels rewrites them on every
     * selection, and tracking and the permission dialog read whatever values they hold at that
     * moment.
     */
    private var stateLabel: String = ""
    private var currentWidgetCode: String = ""
    private var badgeText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system is recreating the page, so every activity is closed
        // and the launcher is started with a boolean flag.
        if (savedInstanceState != null) {
            // 页面被恢复重建时，关闭所有页面并回到启动页
            ActivityUtils.finishAllActivities()
            val intent = Intent(this, MyLauncherActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), true)
            startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()

        val screenW = getDimenPixelSize(R.dimen.pipi_dp_360)
        // Forces the preview container to a square whose side is the 360dp dimension, so the
        // preview scale does not depend on the real widget size.
        findViewById<WidgetScaleLayout>(R.id.wsAirpodsContainer).setForceWidgetSize(intArrayOf(screenW, screenW))

        // Runs before the list is loaded. It sets the saved name and the adapter filter, so the
        // saved style is in place when the list arrives.
        loadConfig()

        findViewById<RecyclerView>(R.id.rvStyle).apply {
            layoutManager = LinearLayoutManager(this@AirpodsMainAct, LinearLayoutManager.HORIZONTAL, false)
            adapter = styleAdapter
        }

        // 使用 spanUtils 设置下划线
        SpanUtils.with(findViewById<TextView>(R.id.tvPreview))
            .append(StringDecoder.decode(""))
            .setUnderline()
            .create()

        // Below Android 12 (S) both problem hint views are hidden. On newer versions the
        // description gets coloured spans with one clickable segment that opens the guide.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            findViewById<TextView>(R.id.tvProblem).visibility = View.GONE
            findViewById<TextView>(R.id.tvProblemD).visibility = View.GONE
        } else {
            SpanUtils.with(findViewById<TextView>(R.id.tvProblemD))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setFontSize(14, true)
                .setClickSpan(Color.parseColor(StringDecoder.decode("")), false) {
                    openProblemGuide()
                }
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
        }
    }

    override fun setListeners() {
        super.setListeners()
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tvPreview).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            // The pop-up is made visible before show() runs. onDismiss below sets it back to GONE.
            findViewById<AirpodsPopView>(R.id.airpodsPopView).visibility = View.VISIBLE
            findViewById<AirpodsPopView>(R.id.airpodsPopView).show()
        }

        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            // After clearing, loadConfig refreshes the name field and the adapter filter, and it
            // hides this close button because no config exists any more.
            AirpodsManager.getInstance().clearConfig()
            loadConfig()
        }

        findViewById<AddWidgetButton>(R.id.abSetting).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            // Nothing happens if no style is selected, for example when the list failed to load or
            // came back empty.
            val item = styleAdapter.getSelectedItem() ?: return@setOnClickListener
            // Action 4 is handed to the presenter, which may call back into showPermissionDialog.
            presenter.handleWidgetClick(this, infoBean = item.widgetInfo, action = 4)
        }

        findViewById<AirpodsPopView>(R.id.airpodsPopView)
            .onDismissListener = object : AirpodsPopView.OnDismissListener {
                override fun onDismiss() {
                    findViewById<AirpodsPopView>(R.id.airpodsPopView).visibility = View.GONE
                }
            }

        styleAdapter.setOnItemClickListener { _, _, position ->
            val item = styleAdapter.data[position]
            val style = styleAdapter.getSelectedItem()
            // Tapping the style that is already selected is ignored, so no event is reported and
            // the previews are not rebound.
            if (item.widgetInfo.widgetCode == style?.widgetInfo?.widgetCode) return@setOnItemClickListener

            val selectedItem = styleAdapter.data[position]
            findViewById<AirpodsView>(R.id.airpodsPreview).setAirpodsStyle(selectedItem.widgetInfo.widgetCode ?: "")
            bindSelectedStyle(position)

            // The event is sent after bindSelectedStyle, so it carries the labels of the newly
            // chosen style.
            reportEvent(StringDecoder.decode(""), ruleId = selectedItem.style.recordName)
        }

        findViewById<CustomEditText>(R.id.etName).setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChange(content: String) {
                applyNameToPreview(content)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Loading is hidden in both outcomes, in onLoadFailed and in onWidgetsLoaded.
        UserSettingsManager.showLoading(activity = this)
        presenter.fetchWidgetList()
    }

    /**
     * The failure code is ignored. The page only hides the loading indicator and keeps whatever
     * list it already had.
     */
    override fun onLoadFailed(code: Int) {
        UserSettingsManager.hideLoading(this)
    }

    override fun onWidgetsLoaded(list: ArrayList<AirpodsItem>) {
        UserSettingsManager.hideLoading(this)
        // On an empty list the adapter keeps its old data and nothing is selected.
        if (list.isEmpty()) return

        styleAdapter.setList(list)

        // The initial selection is the item whose widgetCode equals the inherited category. If no
        // item matches, the first item is used: with codes [A, B, C], a category of B gives index
        // 1, and an unknown category gives -1, which becomes 0.
        var idx = list.indexOfFirst { it.widgetInfo.widgetCode == category }
        if (idx < 0) idx = 0

        bindSelectedStyle(idx)
        // This is reported after bindSelectedStyle so that the labels already describe the
        // selected item.
        reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun showPermissionDialog(preloaderOrder: Int) {
        val dialogContent = AirpodsPermissionDialog(
            this,
            stateLabel,
            currentWidgetCode,
            badgeText,
            object : Callback2<Int> {
                override fun call(code: Int) {
                    // Only result code 0 saves the config. Any other code closes the dialog
                    // without changes.
                    if (code == 0) {
                        saveConfig()
                    }
                }
            }
        )
        DialogHelper.DialogBuilder(this).setDialog(dialogContent).show()
    }

    // ==================== Private ====================

    /**
     * 绑定已选中的样式到预览区域
     */
    private fun bindSelectedStyle(position: Int) {
        // The adapter holds the selection. Every later step reads the item back through
        // getSelectedItem, which returns early if the position yields no item.
        styleAdapter.setSelectedPosition(position)
        val item = styleAdapter.getSelectedItem() ?: return
        val config = item.widgetInfo

        bindVipIcon(config, findViewById<AddWidgetButton>(R.id.abSetting))

        // 设置充电盒资源和电量
        findViewById<AirpodsView>(R.id.airpodsPreview).apply {
            setAirpodsStyle(config.widgetCode ?: "")
            // Both previews always show the full battery value of 100.
            setBatteryLevel(100, true)
        }

        // 设置弹窗资源
        findViewById<AirpodsPopView>(R.id.airpodsPopView).apply {
            setAirpodsStyle(config.widgetCode ?: "")
            setBatteryLevel(100, true)
        }

        // The name currently typed in the field is applied again, so it survives a style change.
        val customName = findViewById<CustomEditText>(R.id.etName).text.toString()
        applyNameToPreview(customName)

        refreshLabels()
    }

    /**
     * 更新上报和权限弹窗所用的标签
     */
    private fun refreshLabels() {
        val item = styleAdapter.getSelectedItem() ?: return
        val widgetCode = item.widgetInfo.widgetCode ?: ""

        val isCategoryMatch = widgetCode == category

        // The label depends on fromType. For the first matching case the prefix is followed by
        // source when the selected style matches category, and by category otherwise. Any fromType
        // that is not listed gives an empty label.
        stateLabel = when (fromType) {
            StringDecoder.decode("") -> if (isCategoryMatch) StringDecoder.decode("") + source else StringDecoder.decode("") + category
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }

        currentWidgetCode = widgetCode

        // A null vipStatus is treated as 2. A user with any privilege gets the first badge
        // whatever the status, and status 0 also depends on whether NewAppWidgetManager is
        // enabled.
        val vipStatus = item.widgetInfo.vipStatus ?: 2
        badgeText = when {
            UserSettingsManager.hasAnyPrivilege() -> StringDecoder.decode("")
            vipStatus == 2 -> StringDecoder.decode("")
            vipStatus == 0 -> if (!NewAppWidgetManager.isEnabled()) StringDecoder.decode("") else StringDecoder.decode("")
            vipStatus == 1 -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * Only entryType is required. The button parameters always add the current stateLabel,
     * currentWidgetCode and badgeText fields.
     */
    private fun reportEvent(
        entryType: String,
        module: String = StringDecoder.decode(""),
        ruleId: String = "",
        locationKey: String = "",
        areaName: String = StringDecoder.decode("")
    ) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildButtonParams(
                StringDecoder.decode(""),
                areaName,
                entryType,
                module,
                ruleId,
                stateLabel,
                locationKey,
                currentWidgetCode,
                badgeText
            )
        )
    }

    /**
     * 将自定义名称应用到预览区域
     */
    private fun applyNameToPreview(content: String) {
        // An empty name falls back to a default display text, and the same text goes to both the
        // pop-up and the preview.
        val displayText = content.ifEmpty { StringDecoder.decode("") }
        findViewById<AirpodsPopView>(R.id.airpodsPopView).setAirpodsName(displayText)
        findViewById<AirpodsView>(R.id.airpodsPreview).setAirpodsName(displayText)
    }

    private fun updateCloseVisibility() {
        val hasConfig = AirpodsManager.getInstance().hasConfig()
        findViewById<TextView>(R.id.tvClose).visibility = if (hasConfig) View.VISIBLE else View.GONE
    }

    /**
     * Shared by initViews, tvClose, saveConfig and onNewIntent, so each of them resyncs the close
     * button, the name field and the adapter filter with the stored config.
     */
    private fun loadConfig() {
        updateCloseVisibility()
        val config = AirpodsManager.getInstance().getConfig()
        findViewById<CustomEditText>(R.id.etName).setText(config.customName)
        styleAdapter.setFilterText(config.widgetCode)
    }

    private fun openProblemGuide() {
        AppNavigator.openGuide(this)
    }

    private fun saveConfig() {
        val item = styleAdapter.getSelectedItem() ?: return
        val widgetCode = item.widgetInfo.widgetCode ?: ""
        // A null text becomes an empty name, so the config is still saved.
        val customName = findViewById<CustomEditText>(R.id.etName).text?.toString() ?: ""

        val config = AirpodsConfig(widgetCode, customName)
        AirpodsManager.getInstance().saveConfig(config)

        ToastUtils.showShort(StringDecoder.decode(""))

        // Reloading after the save makes the close button visible, because a config now exists.
        loadConfig()

        reportEvent(
            entryType = "",
            module = StringDecoder.decode(""),
            ruleId = StringDecoder.decode(""),
            locationKey = StringDecoder.decode(if (config.customName.isNotEmpty()) "" else "")
        )
    }

    companion object {
        /**
         * 以新任务方式启动页面
         */
        fun start(ctx: Context, source: String) {
            val intent = Intent(ctx, AirpodsMainAct::class.java)
            intent.putExtra(StringDecoder.decode(""), source)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            // NEW_TASK lets this entry point start the page from a context that is not an
            // activity. The other two entry points do not add it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }

        /**
         * 启动页面，附带 desc 和 source
         */
        fun startWithPair(ctx: Context, source: String, desc: String) {
            val intent = Intent(ctx, AirpodsMainAct::class.java)
            intent.putExtra(StringDecoder.decode(""), desc)
            intent.putExtra(StringDecoder.decode(""), source)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            ctx.startActivity(intent)
        }

        /**
         * 启动页面，附带 content
         */
        fun startForWidget(ctx: Context, content: String) {
            val intent = Intent(ctx, AirpodsMainAct::class.java)
            intent.putExtra(StringDecoder.decode(""), content)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            ctx.startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent only re-reads the stored config. The style list is not fetched again.
        loadConfig()
    }
}
