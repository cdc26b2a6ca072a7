package unnamed

/** EventBus event: the list of wallpapers set before changed; the lists showing it reload. */
class HasSetRefreshEvent
