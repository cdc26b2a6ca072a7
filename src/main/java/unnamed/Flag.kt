package unnamed

/** EventBus event: the charge animation's voice was switched on (true) or off (false). */
class Flag(val enabled: Boolean)
