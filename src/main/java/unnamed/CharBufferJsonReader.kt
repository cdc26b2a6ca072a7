/*
 * Streams JSON text from a Reader through one reusable char array, which `sequence` wraps and
 * `position` indexes into. Token readers call ensureBuffered or ensureAvailable before reading, so
 * the array is refilled once few unread characters remain. compactAndRefill moves the unread tail
 * to the front, fills the rest from the reader and resets `position` to 0, so cached indices go
 * stale after any refill. At end of input the array is cut to the data read and refillThreshold
 * becomes -1, which stops any further refill.
 */
package unnamed

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

/**
 * JSON Reader implementation for Java [Reader].
 */
internal class CharBufferJsonReader(
    private val reader: Reader,
    _source: CharArray = CharArray(16384)
) : JsonReaderBase() {

    private var buffer = _source
    /**
     * Must be replaced whenever `buffer` is, so indices into `sequence` and `buffer` stay the
     * same.
     */
    override var sequence: CharSequence = CharArraySequence(buffer)
    private var refillThreshold = 128

    init {
        // Fills the initial buffer with nothing kept, so parsing starts at index 0.
        compactAndRefill(0)
    }

    constructor(stream: InputStream, charset: Charset = TextCharsets.defaultCharset) :
            this(BufferedReader(InputStreamReader(stream, charset), 262144))

    override fun consumeComma(): Boolean {
        val start = peekNonWhitespace()
        val sequence = sequence
        // Returns false at end of input (-1), past the data, or on any character other than a
        // comma.
        if (start >= sequence.length || start == -1 || sequence[start] != ',') return false
        position++
        return true
    }

    /**
     * `spaceLeft` starts as the count of unread characters kept and grows into the next fill
     * index; e.g. size 16384 and position 16300 keeps 84 characters at the front and reads into
     * 84..16383.
     */
    private fun compactAndRefill(spaceLeft: Int) {
        var spaceLeft = spaceLeft
        System.arraycopy(buffer, position, buffer, 0, spaceLeft)
        val capacityEnd = buffer.size
        while (spaceLeft != capacityEnd) {
            val readCharacters = reader.read(buffer, spaceLeft, capacityEnd - spaceLeft)
            when (readCharacters) {
                -1 -> {
                    // The reader is exhausted, so the array is trimmed to the filled length and
                    // the -1 threshold turns ensureBuffered into a no-op.
                    buffer = buffer.copyOf(spaceLeft)
                    sequence = CharArraySequence(buffer)
                    refillThreshold = -1
                    break
                }

                else -> spaceLeft += readCharacters
            }
        }

        position = 0
    }

    override fun nextQuotedString(): String {
        expectChar('"')
        var start = position
        val closingQuote = indexOfChar('"', start)
        if (closingQuote == -1) {
            // closing quote is not in the buffer
            start = ensureAvailable(start)
            // After a refill the string restarts at the returned index, and consumeStringRest
            // reads on from there.
            if (start != -1) {
                return consumeStringRest(sequence, position, start)
            }
            throwUnexpected(1)
        }
        // Fast path: with no backslash between the quotes the text is copied directly; any escape
        // hands off to consumeStringRest from that backslash.
        for (i in start until closingQuote) {
            if (sequence[i] == '\\') return consumeStringRest(sequence, position, i)
        }
        position = closingQuote + 1
        return substring(start, closingQuote)
    }

    override fun skipWhitespaceAndPeek(): Boolean {
        ensureBuffered()
        var p = position
        while (true) {
            p = ensureAvailable(p)
            if (p == -1) {
                // At end of input `position` is left at -1.
                position = p
                return false
            }
            when (sequence[p]) {
                ' ', '\n', '\r', '\t' -> ++p
                else -> {
                    position = p
                    return isValueStart(sequence[p])
                }
            }
        }
    }

    override fun nextTokenType(): Byte {
        ensureBuffered()

        val sequence = sequence
        var p = position
        while (true) {
            val next = ensureAvailable(p)
            if (next == -1) {
                position = next
                // end of input
                return 10
            }
            p = next + 1
            val charClass = lookupCharClass(sequence[next])
            // Class 3 is skipped and scanning goes on; any other class consumes its character and
            // is returned.
            if (charClass == 3.toByte()) {
                continue
            }
            position = p
            return charClass

        }
    }

    override fun ensureAvailable(position: Int): Int {
        if (position < sequence.length) return position
        this.position = position
        ensureBuffered()
        // Once input is exhausted ensureBuffered returns early and `position` stays past the data,
        // giving -1; an empty input also gives -1.
        if (this.position != 0 || sequence.length == 0) return -1
        return 0
    }

    override fun ensureBuffered() {
        val remainingBuffered = buffer.size - position
        // The refill happens only when at most refillThreshold (128) characters remain unread.
        if (remainingBuffered > refillThreshold) return
        compactAndRefill(remainingBuffered)
    }

    override fun indexOfChar(c: Char, startPos: Int): Int {
        val buffer = buffer
        var index = startPos
        val bufferSize = buffer.size
        if (index >= bufferSize) return -1
        do {
            if (buffer[index] == c) return index
        } while (++index < bufferSize)
        return -1
    }

    override fun substring(startPos: Int, endPos: Int): String {
        return String(buffer, startPos, endPos - startPos)
    }

    override fun appendRange(fromIndex: Int, toIndex: Int) {
        stringBuilder.append(buffer, fromIndex, toIndex - fromIndex)
    }
}
