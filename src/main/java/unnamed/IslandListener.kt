package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean

/**
 * The desktop island page as WidgetPresenter sees it: asked to save (onAction is onSaveRequested under another name),
 * to refresh (refresh is refreshData), given the island pets or a load error.
 */
interface IslandListener {
    fun onSaveRequested(requestFrom: Int)

    fun onAction(action: Int) = onSaveRequested(action)

    fun refreshData()

    fun refresh() = refreshData()

    fun onPetsLoaded(list: ArrayList<IslandPetBean>)

    fun onLoadError(code: Int)
}
