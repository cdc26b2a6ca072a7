package unnamed

/** The filing-number texts of the nature mine page (hidden strings): the channel's own and the fallback. */
object CaseNumberTexts {
    fun primaryText(): String = StringDecoder.decode("")

    fun fallbackText(): String = StringDecoder.decode("")
}
