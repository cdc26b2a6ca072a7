package unnamed

/** One row of [DinosaurRemoteViewsFactory]'s list: the text it shows. */
class WidgetListItem(private val text: String) {
    fun getText(): String = text
}
