package unnamed

object ApiHost {
    /** Points runs and tests at a server on this machine instead of the backend (null: the backend). */
    @JvmStatic
    var localUrl: String? = null

    val baseUrl: String
        get() = localUrl ?: when (AppContextHolder.environment) {
            0 -> "https://test-api.service.example/"
            2 -> "https://web.service.example/"
            else -> "https://api.service.example/"
        }

    const val querySpecialWallpaperPath =
        "innovate-wallpaper-service/api/wallpaper/querySpecialWallpaper"
}
