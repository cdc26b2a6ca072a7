package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie

/** A pet that PetAnimHelper can walk: where it is, how big it and its border are, and its animation view. */
interface PetWindowView {
    val lottieView: LottieAnimationView
    val curX: Int
    val curY: Int
    val petWidth: Int
    val petHeight: Int
    val borderWidth: Int
    val borderHeight: Int
    fun getLottiePath(lottie: PetAnimLottie): String
    fun setPosition(x: Int, y: Int)
}
