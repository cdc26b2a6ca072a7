package unnamed

/** Starts preloading the configured ads (the ad preloader's preloadAds). */
object AdPreloadManager {
    fun preload() {
        PreloadManager.getInstance().preloadAds()
    }
}
