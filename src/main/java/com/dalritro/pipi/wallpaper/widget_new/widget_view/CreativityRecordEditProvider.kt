/*
 * Drives the edit preview for the creativity record widget. It keeps one CreativityConfig, read
 * from the entity or built from the defaults for its code, and offers it as JSON and as two edit
 * entries: background color and alpha. bindView sets the three record images, then replays the
 * stored color and alpha through the same apply methods the editor calls. Each apply method writes
 * its value into the config before it redraws the background image.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.WidgetEntity

/**
 * 创意唱片编辑预览面板实现。
 *
 * 继承 [BaseEditProvider]，提供以下能力：
 * - 背景色 ([setBackgroundColor])
 * - 背景透明度 ([setAlpha])
 *
 * 不支持的能力（无重写）：[bindClickText] / [bindEditCallback] / [applyTextColor]。
 */
class CreativityRecordEditProvider(
    entity: WidgetEntity
) : BaseEditProvider(entity) {

    /**
     * This is parsed only on first access, and a missing or unparsable saved config falls back to
     * the defaults for the widget code. Every edit changes this one instance, which getConfigJson
     * then serializes.
     */
    private val configLazy = lazy {
        entity.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(entity.code)
    }

    private val lazyConfig: CreativityConfig
        get() = configLazy.value

    /**
     * This is kept apart from the edited config, so it stays at the defaults for the code whatever
     * background the user picks.
     */
    private val config: CreativityConfig = CreativityConfig.forWidgetCode(entity.code)

    override fun getConfigJson(): String {
        return GsonUtils.toJson(lazyConfig)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(lazyConfig.backgroundColor),
            EditConfig.Alpha(lazyConfig.alpha),
        )
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        lazyConfig.backgroundColor = choose
        val ivBg = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        BackgroundColorApplier.applyBackgroundColor(rootView.context, ivBg, choose) {
            // 回调中使用默认配置的背景资源
            ivBg.setImageResource(config.backgroundColor.resId)
        }
    }

    override fun applyAlpha(i: Int) {
        lazyConfig.alpha = i
        ImageAlphaApplier.applyAlpha(rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg), i)
    }

    override fun getLayoutTag(): String {
        return StringDecoder.emptyString("")
    }

    override fun getLayoutRes(widgetCode: String): Int {
        return R.layout.layout_widget_creativity_record_22_1_preview
    }

    override fun bindView(context: Context) {
        val ivRecordBase = rootView.findViewById<ImageView>(R.id.ivRecordBase)
        val ivRecord = rootView.findViewById<ImageView>(R.id.ivRecord)
        val ivRecordLayer = rootView.findViewById<ImageView>(R.id.ivRecordLayer)
        ivRecordBase.setImageResource(R.mipmap.img_widget_creativity_record1_22_2)
        ivRecord.setImageResource(R.mipmap.img_widget_creativity_record1_22_3)
        ivRecordLayer.setImageResource(R.mipmap.img_widget_creativity_record1_22_4)
        // This runs after the images are set, so ivBg shows the stored color and alpha. Writing
        // these values back into the config here leaves the config unchanged.
        applyBackgroundColor(lazyConfig.backgroundColor)
        applyAlpha(lazyConfig.alpha)
    }

    override fun playLayoutAnimation() {
        // If the layout has no fanFrameLayout, the safe call makes this do nothing.
        rootView.findViewById<FrameLayout>(R.id.fanFrameLayout)?.scheduleLayoutAnimation()
    }
}
