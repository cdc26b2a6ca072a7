package unnamed

/** EventBus event: a full-screen ad (or the set-success recommendation over it) was closed; the detail page reloads its item. */
class AdClosedEvent
