/*
 * Holds forty-four string values in one singleton, each produced once by StringDecoder.emptyString
 * when the object is first touched. Kotlin initializes the properties in declaration order, so
 * stringConstant01 is computed first and stringConstant44 last. An exception from any of these
 * calls leaves the whole object unusable for the rest of the process. Forty-three of the values
 * are public @JvmField fields, and one is private.
 */
package unnamed

/**
 * Because this is an object, every caller shares the same values and each is computed at most
 * once, so callers read the fields rather than calling the decoder again.
 */
object AppStrings {

    @JvmField
    val stringConstant01: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant02: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant03: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant04: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant05: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant06: String = StringDecoder.emptyString("")
    private val stringConstant07: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant08: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant09: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant10: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant11: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant12: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant13: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant14: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant15: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant16: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant17: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant18: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant19: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant20: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant21: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant22: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant23: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant24: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant25: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant26: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant27: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant28: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant29: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant30: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant31: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant32: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant33: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant34: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant35: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant36: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant37: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant38: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant39: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant40: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant41: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant42: String = StringDecoder.emptyString("")
    @JvmField
    val stringConstant43: String = StringDecoder.emptyString("")
    /**
     * This is the last value initialized, and the object is ready for readers only once this call
     * has returned.
     */
    @JvmField
    val stringConstant44: String = StringDecoder.emptyString("")
}
