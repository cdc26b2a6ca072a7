/*
 * Describes a source of widget settings. It exposes the current and preview entities and the
 * available configs, and accepts changes to the entity and to its display options.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme

interface WidgetConfigProvider {

    val config : WidgetEntity

    fun getConfigs(): ArrayList<WidgetConfig>

    fun setConfig(widgetConfig: WidgetEntity)

    fun setScale(scale: Float)

    fun setTheme(theme: WidgetTheme)

    fun setLabel(label: String)

    fun setSubtitle(subtitle: String)

    val previewConfig: WidgetEntity
}
