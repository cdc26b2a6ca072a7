package unnamed

/** A hidden string, handed back as it is (like [StringDecoder]). */
object StringCipher {
    @JvmStatic
    fun decode(s: String): String = StringDecoder.decode(s)
}
