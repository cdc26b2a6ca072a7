package unnamed

/** EventBus event: a VIP purchase was paid. */
class PaySuccessEvent
