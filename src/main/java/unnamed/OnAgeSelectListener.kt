package unnamed

/** Told the age range picked in AgeDialog. */
interface OnAgeSelectListener {
    fun onAgeSelected(age: String?)
}
