package unnamed

/** Told the gender picked in GenderDialog. */
interface OnGenderSelectListener {
    fun onGenderSelected(gender: String?)
}
