package unnamed

/** A detail item's view holder with its wallpaper, under the name the nature static detail adapter uses. */
typealias CacheItem2 = WallPaperHolder
