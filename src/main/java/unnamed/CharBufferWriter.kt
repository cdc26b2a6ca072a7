package unnamed

import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset

/**
 * Char buffer that flushes its contents to a [Writer].
 */
internal class CharBufferWriter( // Writes directly to the given Writer
    private val writer: Writer
) : GrowableCharBuffer(CharArray(16 * 1024)) {
    constructor(os: OutputStream, charset: Charset = DefaultCharsets.DEFAULT) : this(BufferedWriter(OutputStreamWriter(os, charset), 262144))

    private fun writeChars(sz: Int) {
        writer.write(buffer, 0, sz)
        setPosition(0)
    }

    override fun flush() {
        writeChars(position())
        writer.flush()
    }

    override fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val newLength = oldSize + additional
        val oldLen = buffer.size
        if (oldLen <= newLength) {
            // Instead of resizing, flush everything to the writer and
            // then reset the position
            writeChars(oldSize)
            if (additional > oldLen) {
                // The pending chunk alone does not fit, so allocate a larger buffer
                buffer = CharArray(MapCapacity.newCapacity(newLength, 2 * oldLen))
            }
            // position is already 0
            return 0
        }
        return oldSize
    }
}
