/*
 * Backs the editing screen for a quick-start bar widget. It loads a saved or default bar config,
 * binds it into up to four QuickStartAppBar slots, and tracks which slot the user has tapped.
 * Edits to the app, custom image, background, alpha and text colour go either to the selected
 * slot's bean or to the shared config. getConfigJson writes that config back out after rebuilding
 * its bar items from the slots. setupBars must run first, because it fills appBars and wires the
 * click listeners that drive selection. saveWidgetWithIcons caches each slot's bitmap and then
 * reports an event summarizing the chosen apps.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.util.Size
import android.widget.ImageView
import android.widget.TextClock

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartBarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper

import java.io.File
import java.io.FileOutputStream

import kotlin.properties.Delegates

import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ElementSpec
import unnamed.EventTracker
import unnamed.ImageAlphaApplier
import unnamed.ImageCacheUtils
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity

class QuickStartBarEditProvider(widget: WidgetEntity) : BaseEditProvider(widget) {
    /**
     * Receives each new slot selection; it is set through bindEditCallback, and while it is null,
     * a selection change only updates the slots' selected state.
     */
    var editCallback: ElementSpec? = null

    /**
     * Parsed from the entity on first use; when parsing returns null, the default for the widget
     * code is used, so edits always have an object to write into.
     */
    private val config by lazy {
        widgetEntity.parseConfig(QuickStartBarConfig::class.java)
            ?: QuickStartBarConfig.forWidgetType(widgetEntity.code)
    }

    /**
     * Always the default for the widget code, never the saved config; applyBackgroundColor uses
     * its background colour as the fallback fill.
     */
    private val initialConfig = QuickStartBarConfig.forWidgetType(widgetEntity.code)
    /**
     * Filled only by setupBars, in slot order 1 to 4, skipping any slot that the inflated layout
     * lacks.
     */
    private val appBars = mutableListOf<QuickStartAppBar>()

    /**
     * The observer runs on every assignment, even of the same id, so exactly the matching slot is
     * marked selected and the callback gets its bean if one is bound. The initial value does not
     * trigger it.
     */
    private var selectedBarId by Delegates.observable(R.id.appBar1) { _, _, newValue ->
        // 根据选中id更新各子View的选中状态
        appBars.forEach {
            it.isSelected = it.id == newValue
        }
        val bean = selectedAppBean
        if (bean != null) editCallback?.onAppSelected(bean)
    }

    /**
     * Looked up in the root view on every read instead of being cached, so it reflects rebinds; it
     * is null when the slot is absent or holds no bean.
     */
    private val selectedAppBean: QuickStartAppBean?
        get() = rootView.findViewById<QuickStartAppBar>(selectedBarId)?.quickStartAppBean

    /**
     * Empty slots are dropped, so two filled slots give two items in slot order. Only package,
     * name and custom file url are stored; setupBars rebuilds the bitmap and resource ids on load.
     */
    override fun getConfigJson(): String {
        config.barItems =
            appBars
                .mapNotNull { it.quickStartAppBean }
                .map {
                    QuickStartApp4DbBean(
                        appPackName = it.appPackName,
                        appName = it.appName,
                        fileUrl = it.fileUrl
                    )
                }
                .toMutableList()
        return GsonUtils.toJson(config)
    }

    override fun getAllAppBeans(): ArrayList<QuickStartAppBean> {
        return QuickStartWidgetHelper.getDefaultBarAppList()
    }

    /**
     * Does nothing when the selected slot or its bean is missing; otherwise it mutates the bean in
     * place and rebinds so the slot shows the new image.
     */
    override fun setSelectedFileUrl(fileUrl: String) {
        val selected = rootView.findViewById<QuickStartAppBar>(selectedBarId) ?: return
        val value = selected.quickStartAppBean ?: return
        value.fileUrl = fileUrl
        selected.bindAppBean(value)
    }

    /**
     * A package found in the default widget list takes its three resource ids from there, while
     * other apps keep their own. The slot's previous custom image url carries over, becoming an
     * empty string if the slot had no bean.
     */
    override fun updateSelectedApp(value: QuickStartAppBean) {
        super.updateSelectedApp(value)
        val appBar = rootView.findViewById<QuickStartAppBar>(selectedBarId) ?: return
        val default = QuickStartWidgetHelper.getDefaultBarWidgetList().find {
            it.appPackName == value.appPackName
        }
        val oldBean = appBar.quickStartAppBean
        if (default != null) {
            value.resId = default.resId
            value.horizontalResId = default.horizontalResId
            value.verticalResId = default.verticalResId
        }
        // 沿用当前格子原有的自定义图片
        value.fileUrl = oldBean?.fileUrl ?: ""
        appBar.bindAppBean(value)
    }

    /**
     * Returns without storing anything when the layout has no background view; otherwise the
     * choice is saved into config before the applier runs, and the lambda it may invoke paints
     * initialConfig's colour.
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        val ivBg = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) ?: return
        config.backgroundColor = choose
        BackgroundColorApplier.applyBackgroundColor(this@QuickStartBarEditProvider.rootView.context, ivBg, choose) {
            ivBg.setBackgroundColor(
                Color.parseColor(initialConfig.backgroundColor.color)
            )
        }
    }

    /**
     * Replaces any cached icon file for the package with a fresh PNG at quality 100; beans without
     * a bitmap are skipped, and a failure to create the file only logs the path.
     */
    private fun saveBarIcon(bean: QuickStartAppBean) {
        val bmp = bean.bitmap ?: return
        val fullPath = ImageCacheUtils.getIconFilePath(
            this@QuickStartBarEditProvider.rootView.context,
            bean.appPackName.replace(StringDecoder.decode(""), StringDecoder.decode(""))
        )
        if (FileUtils.isFileExists(fullPath)) {
            FileUtils.delete(fullPath)
        }

        val saveSuccess = FileUtils.createOrExistsFile(fullPath)
        if (saveSuccess) {
            val file = File(fullPath)
            // use closes the stream even if compress throws.
            FileOutputStream(file).use { fos ->
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } else {
            // 日志打印：file路径
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + fullPath)
        }
    }

    override fun setupBars(
        context: Context
    ) {
        // 设置当前背景色
        applyBackgroundColor(config.backgroundColor)

        val bar1 = rootView.findViewById<QuickStartAppBar>(R.id.appBar1)
        val bar2 = rootView.findViewById<QuickStartAppBar>(R.id.appBar2)
        val bar3 = rootView.findViewById<QuickStartAppBar>(R.id.appBar3)
        val bar4 = rootView.findViewById<QuickStartAppBar>(R.id.appBar4)
        // 保存的或者默认的
        val defaultWidgetApps = QuickStartWidgetHelper.getDefaultBarWidgetList()
        // The item index picks the slot, items 0 to 3 going to bar1 to bar4; any later item is
        // built but bound to nothing. The bitmap is decoded only when the stored file exists, and
        // resource ids fall back to 0 for packages outside the default list.
        config.barItems.forEachIndexed { index, it ->
            val defaultApp = defaultWidgetApps.find { default ->
                default.appPackName == it.appPackName
            }
            val appBean = QuickStartAppBean(
                appPackName = it.appPackName,
                appName = it.appName,
                bitmap = if (FileUtils.isFileExists(it.getPath())) {
                    BitmapFactory.decodeFile(it.getPath())
                } else {
                    null
                },
                fileUrl = it.fileUrl,
                resId = defaultApp?.resId ?: 0,
                horizontalResId = defaultApp?.horizontalResId ?: 0,
                verticalResId = defaultApp?.verticalResId ?: 0
            )
            when (index) {
                0 -> bar1?.bindAppBean(appBean)
                1 -> bar2?.bindAppBean(appBean)
                2 -> bar3?.bindAppBean(appBean)
                3 -> bar4?.bindAppBean(appBean)
            }
        }

        // This order defines the slot order that getConfigJson and saveWidgetWithIcons iterate.
        bar1?.let { appBars.add(it) }
        bar2?.let { appBars.add(it) }
        bar3?.let { appBars.add(it) }
        bar4?.let { appBars.add(it) }


        bar1?.setOnClickListener {
            selectedBarId = it.id
        }
        bar2?.setOnClickListener {
            selectedBarId = it.id
        }
        bar3?.setOnClickListener {
            selectedBarId = it.id
        }
        bar4?.setOnClickListener {
            selectedBarId = it.id
        }

        // Only the detail scene preselects the first slot, which also sends its bean to
        // editCallback. Elsewhere no slot is marked until tapped, though selectedBarId still holds
        // appBar1.
        if (scene == WidgetProviderScene.WIDGET_DETAIL) {
            selectedBarId = R.id.appBar1
        }
    }

    /**
     * Icons are written before tracking, and slots without a bean are skipped. Three joined
     * strings are built: every default app name, the name in each slot (an empty slot yields
     * null), and names of slots that have a custom image url.
     */
    fun saveWidgetWithIcons() {
        // 保存时，小部件上的icon也需要一并保存
        appBars.forEach {
            val bmp = it.quickStartAppBean ?: return@forEach
            saveBarIcon(bmp)
        }
        val clickApps = QuickStartWidgetHelper.getDefaultBarAppList().joinToString(
            separator = StringDecoder.decode("")
        ) {
            it.appName
        }
        val widgetApps = appBars.map {
            it.quickStartAppBean?.appName
        }.joinToString(StringDecoder.decode(""))

        val customWidgetApps = appBars.filter {
            it.quickStartAppBean?.fileUrl?.isNotEmpty() == true
        }.map {
            it.quickStartAppBean?.appName
        }.joinToString(StringDecoder.decode(""))

        // 打点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEventData(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                clickApps,
                widgetApps,
                customWidgetApps,
                widgetEntity.code
            )
        )
    }

    /**
     * The base handling runs first, then the value is stored in config and applied to the
     * background image when the layout has one.
     */
    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        config.alpha = alpha
        this@QuickStartBarEditProvider.rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)?.let {
            ImageAlphaApplier.applyAlpha(it, alpha)
        }
    }

    /**
     * The colour is stored for every code, but the clocks are recoloured only for codes other than
     * 42, 12 and 21. Each of the four clocks is optional, and each applier gets its own fallback
     * colour.
     */
    override fun applyTextColor(bean: ColorBean) {
        config.textColor = bean
        // 4*2、1*2、2*1没有文字
        if (widgetEntity.code != WidgetType.Quick_Start_Bar_42.code
            && widgetEntity.code != WidgetType.Quick_Start_Bar_12.code
            && widgetEntity.code != WidgetType.Quick_Start_Bar_21.code
        ) {
            val tvTime1 = this@QuickStartBarEditProvider.rootView.findViewById<TextClock>(R.id.textClock1)
            tvTime1?.let {
                TextColorApplier.applyTextColor(it, bean) {
                    it.setTextColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                }
            }
            val tvTime2 = rootView.findViewById<TextClock>(R.id.textClock2)
            tvTime2?.let {
                TextColorApplier.applyTextColor(it, bean) {
                    it.setTextColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                }
            }
            val tvTime3 = rootView.findViewById<TextClock>(R.id.textClock3)
            tvTime3?.let {
                TextColorApplier.applyTextColor(it, bean) {
                    it.setTextColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                }
            }
            val tvTime4 = rootView.findViewById<TextClock>(R.id.textClock4)
            tvTime4?.let {
                TextColorApplier.applyTextColor(it, bean) {
                    it.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
    }

    /**
     * Panels grow with the widget code: 12 and 21 get app and photo, 42 adds background and alpha,
     * and all other codes also get text colour. AppSelect receives the current selected bean,
     * which may be null.
     */
    override fun getEditConfigs(): List<EditConfig> {
        val selectedApp = selectedAppBean
        //1*2\2*1只有应用和图片选择，4*2没有文字颜色
        return when {
            widgetEntity.code == WidgetType.Quick_Start_Bar_12.code
                    || widgetEntity.code == WidgetType.Quick_Start_Bar_21.code -> {
                listOf(
                    EditConfig.AppSelect(selectedApp),
                    EditConfig.PhotoSelect(),
                )
            }

            widgetEntity.code == WidgetType.Quick_Start_Bar_42.code -> {
                listOf(
                    EditConfig.AppSelect(selectedApp),
                    EditConfig.PhotoSelect(),
                    EditConfig.BackgroundColor(config.backgroundColor),
                    EditConfig.Alpha(config.alpha),
                )
            }

            else -> {
                listOf(
                    EditConfig.AppSelect(selectedApp),
                    EditConfig.PhotoSelect(),
                    EditConfig.BackgroundColor(config.backgroundColor),
                    EditConfig.Alpha(config.alpha),
                    EditConfig.TextColor(config.textColor),
                )
            }
        }

    }

    /**
     * Size takes width then height, so a selected slot with direction 0 gives a 3 by 4 preview,
     * and any other direction gives 4 by 3.
     */
    override fun getPreviewSize(): Size {
        val direction = rootView.findViewById<QuickStartAppBar>(selectedBarId).direction
        return if (direction == 0) {
            Size(3, 4)
        } else {
            Size(4, 3)
        }
    }

    /**
     * Any code not matched here, including ones outside the listed types, falls back to the 22
     * preview layout.
     */
    override fun getLayoutRes(code: String): Int {
        return when {
            code == WidgetType.Quick_Start_Bar_12.code -> R.layout.view_widget_quick_start_bar_12_1_preview
            code == WidgetType.Quick_Start_Bar_21.code -> R.layout.view_widget_quick_start_bar_21_1_preview
            code == WidgetType.Quick_Start_Bar_42.code -> R.layout.view_widget_quick_start_bar_42_1
            code == WidgetType.Quick_Start_Bar_44.code -> R.layout.layout_widget_quick_start_bar_44_1_preview
            else -> R.layout.layout_widget_quick_start_bar_22_1_preview
        }
    }

    /**
     * The stored callback is what the selectedBarId observer notifies on each selection.
     */
    override fun bindEditCallback(sm: ElementSpec) {
        editCallback = sm
    }
}
