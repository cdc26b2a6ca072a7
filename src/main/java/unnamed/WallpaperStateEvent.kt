package unnamed

/** EventBus event: the set-success dialog switched the video wallpaper's sound on or off. */
class WallpaperStateEvent
