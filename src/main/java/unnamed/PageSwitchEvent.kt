package unnamed

/** EventBus event: a wallpaper was set (the image wallpaper drew its frame, or the theme set page returned). */
class PageSwitchEvent
