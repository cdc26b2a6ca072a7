package unnamed

/** EventBus event: pinning shortcuts ended (nothing left to pin). */
class WallpaperEvent
