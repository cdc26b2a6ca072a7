package unnamed

/** EventBus event: the user signed out. */
class LogoutEvent
