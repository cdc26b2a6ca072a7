/*
 * Renders the spell or Christmas picture widget. It inflates the 22 layout off-screen and applies
 * the saved or default background choice and alpha to its bg image. The view is then captured as a
 * bitmap into remote views whose root tap fires this widget's intent, and the result is pushed to
 * this widget id.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig

/** 咒语 / 圣诞图片小工具: the widget's picture (its background choice) at its transparency, a tap opens the widget page. */
class CreativitySpellAdapter(widgetId: Int, widgetConfig: WidgetConfig2) :
    WidgetRenderer(widgetId, widgetConfig, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        // The layout is inflated without a parent because it is only captured, never attached.
        val widgetView = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22, null)
        val primitiveConfig = config.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(config.code)
        // The default config is built separately so the fallback picture always comes from the
        // code's default, not from the saved choice.
        val defaultConfig = CreativityConfig.forWidgetCode(config.code)
        val viewBg = widgetView.findViewById<ImageView>(R.id.bg)
        BackgroundColorApplier.applyBackgroundColor(context, viewBg, primitiveConfig.backgroundColor) {
            viewBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        // Alpha is applied after the background so it acts on the final picture.
        ImageAlphaApplier.applyAlpha(viewBg, primitiveConfig.alpha)

        val remoteViews = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_22)
        // The remote views can only show the inflated layout as an image, so it is captured as
        // one.
        remoteViews.setImageViewBitmap(R.id.bg, WidgetUtils.captureWidgetView(widgetView, config))
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
