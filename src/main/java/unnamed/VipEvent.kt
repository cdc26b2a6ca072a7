package unnamed

/** EventBus event: VIP was bought on the VIP page. */
class VipEvent
