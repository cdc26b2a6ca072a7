package unnamed

/** EventBus event: the ad switch from the server, true when ads are enabled. */
class MessageEvent(val adEnabled: Boolean)
