/*
 * Drives the edit preview of the creativity fan widgets. It picks a preview layout and three
 * layered fan images from the widget's code, then shows the stored background color and alpha.
 * bindView is the entry point and calls both apply methods after the images are set. Those methods
 * write into config before touching the view, so getConfigJson later serializes whatever the user
 * last chose.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.WidgetEntity

class CreativityFanEditProvider(en: WidgetEntity) : BaseEditProvider(en) {


    /**
     * Built eagerly from the widget code and kept apart from config. The background fallback below
     * therefore shows the code's default image, not the edited value held in config.
     */
    private val defaultConfig = CreativityConfig.forWidgetCode(widgetEntity.code)

    // Saved config of the widget, or the default one for its code
    private val config by lazy {
        widgetEntity.parseConfig(CreativityConfig::class.java)
            ?: CreativityConfig.forWidgetCode(widgetEntity.code)
    }


    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun applyAlpha(alpha: Int) {
        // Recorded in config first so a later getConfigJson carries the new alpha.
        config.alpha = alpha
        val iv = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        ImageAlphaApplier.applyAlpha(iv, alpha)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun getWidgetCode(): String {
        return StringDecoder.decode("")
    }

    override fun bindView(context: Context) {
        val ivBase = rootView.findViewById<ImageView>(R.id.ivFanBase)
        val ivFan = rootView.findViewById<ImageView>(R.id.ivFan)
        val ivFanLayer = rootView.findViewById<ImageView>(R.id.ivFanLayer)


        val widgetCode = widgetEntity.code
        // Fan3_22 and Fan2_22 each get their own image set; any other code, known or not, falls
        // through to the fan1 images. For example, Fan2_22 shows the fan2 images inside the
        // fan_22_1 preview layout.
        when (widgetCode) {
            WidgetType.Creativity_Fan3_22.code -> {
                ivBase.setImageResource(R.mipmap.img_widget_creativity_fan3_22_4)
                ivFan.setImageResource(R.mipmap.img_widget_creativity_fan3_22_3)
                ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan3_22_2)
            }

            WidgetType.Creativity_Fan2_22.code -> {
                ivBase.setImageResource(R.mipmap.img_widget_creativity_fan2_22_4)
                ivFan.setImageResource(R.mipmap.img_widget_creativity_fan2_22_3)
                ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan2_22_2)
            }

            else -> {
                ivBase.setImageResource(R.mipmap.img_widget_creativity_fan1_22_4)
                ivFan.setImageResource(R.mipmap.img_widget_creativity_fan1_22_3)
                ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan1_22_2)
            }
        }

        // Runs after the images so the background and alpha are drawn on a fully populated view,
        // both taken from the lazily loaded config.
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

    override fun getLayoutRes(widgetCode: String): Int {
        // Only Fan3_22 gets the second preview layout; Fan2_22 and every other code share the
        // first, so the ids bindView looks up must exist in both layouts.
        return if (widgetCode == WidgetType.Creativity_Fan3_22.code) {
            R.layout.layout_widget_creativity_fan_22_2_preview
        } else {
            R.layout.layout_widget_creativity_fan_22_1_preview
        }
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val iv = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        // The lambda, whenever the applier invokes it, sets the default config's background image
        // instead of the chosen one.
        BackgroundColorApplier.applyBackgroundColor(rootView.context, iv, choose) {
            iv.setImageResource(defaultConfig.backgroundColor.resId)

        }
    }

    override fun playLayoutAnimation() {
        val frameLayout = rootView.findViewById<FrameLayout>(R.id.fanFrameLayout)
        // Safe call: a layout without fanFrameLayout just skips the animation, while a found
        // layout replays its layout animation on the next layout pass.
        frameLayout?.scheduleLayoutAnimation()
    }
}
