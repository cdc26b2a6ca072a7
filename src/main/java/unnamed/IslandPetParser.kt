package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum

/** The island pet of a widget code (the island type saved by DesktopIslandManager); no match is no pet. */
object IslandPetParser {
    fun parse(widgetCode: String): IslandPetEnum =
        IslandPetEnum.values().firstOrNull { it.widgetCode.isNotEmpty() && it.widgetCode == widgetCode } ?: IslandPetEnum.Null
}
