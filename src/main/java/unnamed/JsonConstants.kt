/*
 * Holds the byte token codes, punctuation characters and hint messages used by a JSON reader, plus
 * two table lookups into kotlinx.serialization's CharMappings. The file-level suppression is what
 * lets this code reach that internal object. lookupCharClass maps a character to a token byte
 * through CHAR_TO_TOKEN, and lookupCharValue maps a code through ESCAPE_2_CHAR. Each lookup
 * returns a NUL value for input outside its range.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.json.internal.CharMappings

internal object JsonConstants {
    const val TOKEN_NUL: Byte = 0
    internal const val TOKEN_SOH: Byte = 1
    internal const val TOKEN_STX: Byte = 2
    internal const val TOKEN_STRING: Byte = 3
    internal const val TOKEN_EOT: Byte = 4
    internal const val TOKEN_ENQ: Byte = 5
    internal const val TOKEN_ACK: Byte = 6
    internal const val TOKEN_BELL: Byte = 7
    internal const val TOKEN_BACKSPACE: Byte = 8
    internal const val TOKEN_TAB: Byte = 9
    internal const val TOKEN_LF: Byte = 10
    internal const val MAX_ASCII: Byte = 127
    internal const val NUL_CHAR = 0.toChar()
    internal const val COMMA_CHAR = ','
    internal const val COLON_CHAR = ':'
    internal const val BACKSLASH_CHAR = '\\'
    internal const val OPEN_BRACE_CHAR = '{'
    internal const val CLOSE_BRACE_CHAR = '}'
    internal const val OPEN_BRACKET_CHAR = '['
    internal const val CLOSE_BRACKET_CHAR = ']'
    internal const val QUOTE_CHAR = '"'
    internal const val UNICODE_ESCAPE_CHAR = 'u'

    internal const val NULL_LITERAL = "null"

    // Hints

    internal const val IGNORE_KEYS_HINT =
        "Use 'ignoreUnknownKeys = true' in 'Json {}' builder to ignore unknown keys."
    internal const val COERCE_NULLS_HINT =
        "Use 'coerceInputValues = true' in 'Json {}` builder to coerce nulls to default values."
    internal const val LENIENT_HINT =
        "Use 'isLenient = true' in 'Json {}` builder to accept non-compliant JSON."
    internal const val MAP_KEYS_HINT =
        "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."

    private const val UNICODE_LIMIT = 0x75
    private const val TILDE_CODE = 0x7e
    internal const val SPACE_CODE = 0x20
    internal const val SPECIAL_FLOAT_HINT = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"

    internal fun lookupCharClass(ch: Char): Byte {
        val lookupTable = CharMappings.CHAR_TO_TOKEN
        // Only characters below '~' index the table, for example '{' reads CHAR_TO_TOKEN at code
        // 123. '~' itself and everything above it, including all non-ASCII, return TOKEN_NUL.
        return if (ch < '~') {
            lookupTable[ch.code]
        } else {
            TOKEN_NUL
        }
    }

    internal fun lookupCharValue(code: Int): Char {
        val lookupValues = CharMappings.ESCAPE_2_CHAR
        // Codes at or above UNICODE_LIMIT return NUL_CHAR instead of indexing ESCAPE_2_CHAR.
        return if (code < UNICODE_LIMIT) {
            lookupValues[code]
        } else {
            NUL_CHAR
        }
    }
}
