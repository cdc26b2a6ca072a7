/*
 * Immutable value pairing a source string with a widget code string.
 */
package unnamed

data class WidgetCode(val source: String, val widgetCode: String)
