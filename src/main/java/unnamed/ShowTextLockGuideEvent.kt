package unnamed

/** EventBus event: after the second video wallpaper is set, the detail page shows the text-lock guide. */
class ShowTextLockGuideEvent
