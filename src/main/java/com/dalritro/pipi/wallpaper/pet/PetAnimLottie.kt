package com.dalritro.pipi.wallpaper.pet

/** A desktop pet's four walking animations, one per direction (PetFloatManager names their files). */
enum class PetAnimLottie {
    UP_ANIM, LEFT_ANIM, DOWN_ANIM, RIGHT_ANIM
}
