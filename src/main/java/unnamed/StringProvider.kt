package unnamed

/** The filing-number texts of the mine page (hidden strings): one with the company unlock, one without. */
object StringProvider {
    fun getVipLabel(): String = StringDecoder.decode("")

    fun getDefaultLabel(): String = StringDecoder.decode("")
}
