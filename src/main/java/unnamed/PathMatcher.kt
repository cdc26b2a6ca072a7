package unnamed

/** String comparisons over names (service names, package names, pinyin initials), optionally ignoring case. */
object PathMatcher {
    fun matches(value: String?, other: String?, ignoreCase: Boolean): Boolean = value.equals(other, ignoreCase)

    /** Whether name starts with prefix. */
    fun matches(name: String, prefix: String): Boolean = name.startsWith(prefix)

    fun matchesIgnoreCase(value: String?, other: String?, ignoreCase: Boolean): Boolean = matches(value, other, ignoreCase)

    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)

    fun contains(text: String?, part: String, ignoreCase: Boolean): Boolean = text?.contains(part, ignoreCase) ?: false
}
