package unnamed

/** EventBus event: a wallpaper of [wallpaperType] was set. */
class WallpaperSetEvent(val wallpaperType: Int = 0)
