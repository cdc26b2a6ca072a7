package unnamed

/** Compares two texts, optionally without regard to case. */
object TextMatcher {
    fun matches(text: String?, other: String?, ignoreCase: Boolean = false) = text.equals(other, ignoreCase)
}
