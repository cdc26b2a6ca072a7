/*
 * Backs the editor for a picture-scroll widget. It keeps one lazily loaded PictureAlbumConfig and
 * pushes every change into the shared rootView through PictureScrollViewLogic. The setters
 * applyAlpha and applyBackgroundColor write into the config before redrawing, so getConfigJson and
 * getEditConfigs always reflect the latest edit. bindView redraws in a fixed order: border, each
 * photo slot, background color, then alpha. onSave reports per-slot limits and counts to
 * EventTracker.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureScrollViewLogic
import unnamed.BaseEditProvider
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.WidgetEntity

class PictureScrollEditProvider(widgetEntity: WidgetEntity) :
    BaseEditProvider(widgetEntity) {
    // 视图逻辑处理类，负责管理视图的具体行为
    private val viewLogic = PictureScrollViewLogic()
    /**
     * The config is parsed from the entity's stored config, and when parsing returns null a
     * default is built from the entity code. Every method shares and mutates this one instance, so
     * edits persist until it is serialized.
     */
    private val config by lazy<PictureAlbumConfig> {
        //获取数据
        (this.widgetEntity.parseConfig(PictureAlbumConfig::class.java))
            ?: PictureAlbumConfig.forWidgetCode(this.widgetEntity.code)
    }

    /**
     * 更新图片逻辑
     */
    override fun updatePhoto(index: Int) {
        // The index is a position in config.photos.photos, which is how bindView passes it.
        viewLogic.updateImage(this.rootView, config, index)
    }

    /**
     * 将配置参数转为 JSON 字符串
     * @return 配置参数的 JSON 字符串
     */
    override fun getConfigJson(): String {
        return GsonUtils.toJson(this.config)
    }

    /**
     * 更新视图的透明度
     * @param alpha 透明度值
     */
    override fun applyAlpha(alpha: Int) {
        // Store the value before redrawing so a later getConfigJson call serializes the new alpha.
        this.config.alpha = alpha
        viewLogic.updateBackgroundAlpha(this.rootView, alpha)
    }

    /**
     * 获取需要编辑的配置列表
     * @return 编辑配置列表
     */
    override fun getEditConfigs(): List<EditConfig> {
        // photos and border are passed through as they are, while background color and alpha are
        // wrapped in new EditConfig objects built from their current values.
        return listOf(
            this.config.photos,
            this.config.border,
            EditConfig.BackgroundColor(this.config.backgroundColor),
            EditConfig.Alpha(this.config.alpha)
        )
    }

    /**
     * 按当前配置刷新视图
     * @param context 上下文对象
     */
    override fun bindView(context: Context) {
        // Border comes first, then one updatePhoto call per slot. For example, three slots give
        // indices 0, 1 and 2.
        refreshBorder()
        //加载图片
        this.config.photos.photos.forEachIndexed { index, _ ->
            updatePhoto(index)
        }
        applyBackgroundColor(config.backgroundColor)
        // Alpha is applied last, and passing config.alpha back writes the same value, so the
        // config is unchanged.
        applyAlpha(config.alpha)
    }

    /**
     * 获取尺寸列表
     * @return 尺寸列表
     */
    override fun getPreviewSizes(): List<Size> {
        // Only one preview size, with a 1:1 ratio.
        return listOf(Size(1, 1))
    }

    /**
     * 保存方法
     */
    override fun onSave() {
        super.onSave()
        // tip joins each slot's maxNum and total joins each slot's photo count, both in slot
        // order. For example, slots with maxNum 4 and 6 holding 2 and 5 photos give tip "4",
        // separator, "6" and total "2", separator, "5".
        val tip = config.photos.photos.joinToString(StringDecoder.emptyString(""), transform = {
            it.maxNum.toString()
        })
        val total = config.photos.photos.joinToString(StringDecoder.emptyString(""), transform = {
            it.photos.size.toString()
        })
        EventTracker.track(
            StringDecoder.emptyString(""), EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                tip,
                total,
                config.border.borderBean.recordName,
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText()
                    ?: "",
                widgetEntity.code
            )
        )
    }

    /**
     * 更新边框逻辑
     */
    override fun refreshBorder() {
        viewLogic.updateBorder(this.rootView, this.widgetEntity, this.config)
    }

    /**
     * 更新背景颜色逻辑
     * @param backgroundColor 背景颜色配置
     */
    override fun applyBackgroundColor(backgroundColor: BackgroundColorChoose) {
        this.config.backgroundColor = backgroundColor
        viewLogic.updateBackgroundColor(rootView, widgetEntity, backgroundColor)
    }

    /**
     * 调度动画
     */
    override fun playLayoutAnimation() {
        super.playLayoutAnimation()
        // The ?. skips either container if the inflated layout does not contain it.
        rootView.findViewById<LinearLayout>(R.id.llTop)?.scheduleLayoutAnimation()
        rootView.findViewById<LinearLayout>(R.id.llBottom)?.scheduleLayoutAnimation()
    }

    /**
     * 获取布局 ID
     * @param id 布局 ID 字符串
     * @return 布局 ID
     */
    override fun getLayoutRes(id: String): Int {
        // The id argument is ignored, so this provider always inflates the same layout.
        return R.layout.layout_widget_picture_scroll_42_1
    }
}
