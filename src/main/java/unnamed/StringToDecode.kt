package unnamed

/** Hidden strings pass through here like [StringDecoder]: nothing is decoded, the argument comes back unchanged. */
fun stringToDecode(s: String): String = s

/** Hidden strings pass through here like [StringDecoder]: nothing is decoded, the argument comes back unchanged. */
fun decode(s: String): String = s
