/*
 * Only one scene exists: the widget detail page.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/** 编辑器所在的场景 */
enum class WidgetProviderScene {
    WIDGET_DETAIL
}
