/*
 * Wraps the list of change strings that FeedbackWidgetProvider receives as one event.
 */
package unnamed

data class ChangeListHolder(val changeList: List<String>)
