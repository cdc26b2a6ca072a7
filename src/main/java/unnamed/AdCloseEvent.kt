package unnamed

/** EventBus event: an ad shown over the page named by pageInfo (a PageTag's info) was closed. */
class AdCloseEvent(val pageInfo: String)
