package unnamed

/** EventBus event: the text-lock settings changed; lock views refresh. */
class RefreshEvent2
