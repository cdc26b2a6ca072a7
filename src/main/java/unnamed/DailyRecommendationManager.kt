package unnamed

/** Today's recommended wallpapers last fetched by [OperationScheduler]; the quick-entry widget shows them and their count. */
object DailyRecommendationManager {
    private val items = ArrayList<WallpaperItem>()

    fun update(list: List<WallpaperItem>) {
        items.clear()
        items.addAll(list)
    }

    fun wallpapers(): ArrayList<WallpaperItem> = ArrayList(items)

    fun dayCount(): Int = items.size
}
