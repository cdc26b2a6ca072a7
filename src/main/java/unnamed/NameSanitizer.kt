package unnamed

/** Replaces every character that is not a letter or a digit with `_`. */
object NameSanitizer {
    private val pattern = "[^\\p{L}\\p{Digit}]".toRegex()

    @JvmStatic
    fun sanitize(name: String): String =
        pattern.replace(name, "_")
}
