package unnamed

import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType

/** The kind of wallpaper a set-success scene (by its code, the scene's ordinal) counts as. */
object WallpaperTypeCodes {
    fun fromCode(code: Int): WallpaperEnumType = when (SetSuccessScene.values().getOrNull(code)) {
        SetSuccessScene.DYNAMIC_WALLPAPER, SetSuccessScene.MULTICLASS_WALLPAPER -> WallpaperEnumType.VideoWallpaper
        SetSuccessScene.DESKTOP_THEME -> WallpaperEnumType.ThemeWallpaper
        SetSuccessScene.CHARGE_ANIM -> WallpaperEnumType.ChargeWallpaper
        SetSuccessScene.DECORATE_WALLPAPER -> WallpaperEnumType.DecorateWallpaper
        else -> WallpaperEnumType.AllWallpaper
    }
}
