package unnamed

import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import com.dalritro.pipi.wallpaper.pet.PetBean

/**
 * Makes sure a pet's four walking animations are in its folder (PetFloatManager.getAnimFile) before it is shown:
 * success when all are there, failure otherwise. Where the animations are fetched from is not in the source (no
 * field of PetBean holds their address), so only animations already in the folder can be used.
 */
class PetLoader(private val bean: PetBean, private val callback: ResultCallback2<PetBean, PetBean>) {

    fun load() {
        if (PetAnimLottie.values().all { PetFloatManager.getAnimFile(bean, it).exists() }) {
            callback.onSuccess(bean)
        } else {
            callback.onFailure(bean)
        }
    }

    fun start() = load()
}

typealias PetLoadTask = PetLoader
