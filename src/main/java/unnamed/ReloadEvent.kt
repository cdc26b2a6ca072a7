package unnamed

/** EventBus event: the detail page reloads the ad of its current item. */
class ReloadEvent
