/*
 * Selects the RemoteViews implementation for a widget from its WidgetBean. create logs the bean's
 * code and app widget id, then tests bean.code against a chain of decoded code strings. It builds
 * the matching BaseRemoteViews subclass with the same context and bean, and a code that matches
 * nothing gets DefaultRemoteViews. Two branches rename the bean before building, so callers see
 * the changed name afterwards. createDynamicWallpaper skips the code lookup entirely.
 */
package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.DynamicWallpaperRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.IconRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.QuickEntryRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.WeekRemoteViews

object RemoteViewsFactory {
    /**
     * Always returns DynamicWallpaperRemoteViews, whatever bean.code holds.
     */
    fun createDynamicWallpaper(context: Context, bean: WidgetBean): BaseRemoteViews {
        return DynamicWallpaperRemoteViews(context, bean)
    }

    // Picks the views matching the widget code; unknown or missing codes get the default layout.
    fun create(context: Context, bean: WidgetBean): BaseRemoteViews {
        // The log is written before dispatch, so the entry appears even when the code falls
        // through to the default.
        Tag.logMessage("${StringDecoder.emptyString("")}${bean.code}${StringDecoder.emptyString("")}${bean.appWidgetId} ")
        // Branch keys are compared to bean.code with equals, top to bottom, and evaluation stops
        // at the first match. If two decoded keys were equal, only the earlier branch could ever
        // be reached.
        return when (bean.code) {
            // Each key is decoded when its branch is tested, so a code that matches a late branch
            // decodes every earlier key first, on each call.
            StringDecoder.emptyString("") -> {
                // CoverImageRemoteViews and the other unimported classes here resolve from the
                // unnamed package. Only the Icon, QuickEntry, Week and DynamicWallpaper views come
                // from the imported rv package.
                CoverImageRemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                IconRemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                StandaloneStyleOneRemoteViews(context, bean)

            }
            StringDecoder.emptyString("") -> {
                // The bean is changed here, before construction, so both the views and the caller
                // see the replaced name.
                bean.name = StringDecoder.emptyString("")
                QuickEntryRemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                StandaloneStyleTwoRemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                // Uses the same rename-then-build order as the quick-entry branch above.
                bean.name = StringDecoder.emptyString("")
                WeekRemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                StandaloneStyleThreeRemoteViews(context, bean)

            }
            StringDecoder.emptyString("") -> {
                StandaloneStyleFourRemoteViews(context, bean)

            }
            StringDecoder.emptyString("") -> {
                SeriesOneStyle1RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesOneStyle2RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesOneStyle3RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                BatteryWidgetRemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesOneStyle5RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                CodeWidgetViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesOneStyle7RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesOneStyle8RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesOneStyle9RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                DateTimeWidgetViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                DateTimeRemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                WeekdayWidget(context, bean)
            }
            StringDecoder.emptyString("") -> {
                DateTimeRemoteViews2(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesTwoStyle5RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesTwoStyle6RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesTwoStyle7RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesTwoStyle8RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesTwoStyle9RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                DayWidgetRemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                DayCoverWidget(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesFourStyle1RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesFourStyle2RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesFourStyle3RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesFourStyle4RemoteViews(context, bean)
            }
            StringDecoder.emptyString("") -> {
                SeriesFourStyle5RemoteViews(context, bean)

            }
            StringDecoder.emptyString("") -> {
                SeriesFourStyle6RemoteViews(context, bean)
            }
            else -> {
                // Picks its layout from rowNum and colNum and falls back to the 2x2 layout.
                DefaultRemoteViews(context, bean)
            }
        }
    }
}
