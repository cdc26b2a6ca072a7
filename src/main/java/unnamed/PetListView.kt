package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean

/** The user's own pets page as PetPresenter sees it. */
interface PetListView {
    fun showPets(petList: ArrayList<PetBean>)

    fun onError(msg: Int)
}
