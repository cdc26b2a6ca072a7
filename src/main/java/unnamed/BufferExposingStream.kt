/*
 * Hands out the stream's live backing array, not a copy.
 */
package unnamed

import java.io.ByteArrayOutputStream

/**
 * 暴露内部缓冲区 buf 的 ByteArrayOutputStream。
 */
class BufferExposingStream(initialCapacity: Int) : ByteArrayOutputStream(initialCapacity) {
    /**
     * Only the first size() bytes hold written data.
     */
    fun getBuffer(): ByteArray = buf
}
