/*
 * Shows the ferris wheel widget's edit preview in one fixed layout, where only background color
 * and alpha can change. bindView applies the saved or default config, and each apply method stores
 * its value in config so getConfigJson serializes the latest edit.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ImageAlphaApplier
import unnamed.WidgetEntity

class CreativityFerrisWheelEditProvider(en: WidgetEntity) : BaseEditProvider(en) {

    /**
     * Eager default for the widget code, read only by the fallback lambda in applyBackgroundColor.
     */
    private val defaultConfig = CreativityConfig.forWidgetCode(widgetEntity.code)

    // Saved config of the widget, or the default one for its code
    private val config by lazy {
        // Loaded on first access, which bindView or getConfigJson may trigger.
        widgetEntity.parseConfig(CreativityConfig::class.java)
            ?: CreativityConfig.forWidgetCode(widgetEntity.code)
    }


    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun applyAlpha(alpha: Int) {
        config.alpha = alpha
        val iv = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        ImageAlphaApplier.applyAlpha(iv, alpha)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun bindView(context: Context) {
        // Background goes first, then alpha; both take their values from config, so reopening
        // shows the last saved state.
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val iv = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        // Invoked at the applier's discretion; it puts the default config's background image on
        // bg.
        BackgroundColorApplier.applyBackgroundColor(rootView.context, iv, choose) {
            iv.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    override fun getLayoutRes(widgetCode: String): Int {
        // The code parameter is ignored; every widget built on this provider gets this layout,
        // whose bg view both apply methods target.
        return R.layout.layout_widget_creativity_ferriswheel_22_1
    }
}
