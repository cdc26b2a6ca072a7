/*
 * Edits the picture and transparency of the spell or Christmas picture widget. It keeps one
 * mutable config, loaded lazily from the saved JSON or from the code's default. Each apply call
 * writes the choice into that config and updates the preview's bg image. getConfigJson serializes
 * the same object, so the saved result is whatever was applied last. bindView replays the stored
 * values onto a fresh view.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/** 咒语 / 圣诞图片小工具的编辑: its picture (background choice) and transparency. */
class CreativityChristmasEditProvider(en: WidgetEntity) : BaseEditProvider(en) {

    /**
     * Kept apart from config so the fallback picture stays the code's default even after the user
     * changes config.backgroundColor.
     */
    private val defaultConfig = CreativityConfig.forWidgetCode(widgetEntity.code)

    // Saved config of the widget, or the default one for its code
    private val config by lazy {
        // Parsed once on first access; every later edit mutates this same object.
        widgetEntity.parseConfig(CreativityConfig::class.java)
            ?: CreativityConfig.forWidgetCode(widgetEntity.code)
    }


    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun applyAlpha(alpha: Int) {
        // The value is stored before being shown so getConfigJson includes it even if applying the
        // alpha fails.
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

    /**
     * Replays the saved background and then the alpha onto the inflated preview.
     */
    override fun bindView(context: Context) {
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val iv = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        // The trailing block sets the code's default picture resource; BackgroundColorApplier
        // decides when it runs.
        BackgroundColorApplier.applyBackgroundColor(rootView.context, iv, choose) {
            iv.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    override fun getLayoutRes(widgetCode: String): Int {
        // widgetCode is ignored; every code edits on the 22 layout.
        return R.layout.layout_widget_custom_remote_temple_22
    }
}
