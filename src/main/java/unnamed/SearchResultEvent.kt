package unnamed

/** EventBus event: a search result list (type = its source type) found something (success) or nothing. */
class SearchResultEvent(val type: Int, val success: Boolean)
