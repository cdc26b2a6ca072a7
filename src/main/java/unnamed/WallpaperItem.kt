package unnamed

/** A wallpaper picture of an operation push (notification, quick-entry widget): its image address. */
interface WallpaperItem {
    var imgUrl: String
}
