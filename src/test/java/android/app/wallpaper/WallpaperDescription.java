package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager declares methods over this API 36 class, which
 * android-all 15 (the SDK the tests run) lacks, so WallpaperManager can't load without it. Never instantiated.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
