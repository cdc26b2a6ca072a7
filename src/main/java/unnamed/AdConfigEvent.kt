package unnamed

/** EventBus event: the detail page shows its insert ad; type picks the ad (0 default, 1 after the charge guide, 2 after a text lock). */
class AdConfigEvent(val type: Int = 0)
