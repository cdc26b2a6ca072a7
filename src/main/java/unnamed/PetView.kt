package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean

/** The pet list pages as PetPresenter sees them: a page of pets (showPets and onPetsLoaded are one call) or an error. */
interface PetView {
    fun showPets(list: ArrayList<PetBean>) = onPetsLoaded(list)

    fun onPetsLoaded(data: ArrayList<PetBean>) {}

    fun onError(errorType: Int) {}

    fun onPageSelected(index: Int) {}
}
