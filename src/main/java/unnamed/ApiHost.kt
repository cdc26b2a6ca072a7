package unnamed

object ApiHost {
    val baseUrl: String
        get() = when (AppContextHolder.environment) {
            0 -> "https://test-api.service.example/"
            2 -> "https://web.service.example/"
            else -> "https://api.service.example/"
        }

    const val querySpecialWallpaperPath =
        "innovate-wallpaper-service/api/wallpaper/querySpecialWallpaper"
}
