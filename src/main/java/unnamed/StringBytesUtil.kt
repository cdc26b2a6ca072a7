/*
 * Concatenates strings into one byte array, one byte per char holding the low eight bits of its
 * code, so ["ab","c"] gives 97, 98, 99.
 */
@file:JvmName("StringBytesUtil")

package unnamed

fun joinToBytes(strings: Array<String>): ByteArray {
    val length = strings.sumOf { it.length }
    val result = ByteArray(length)
    var index = 0
    strings.forEach { item ->
        item.indices.forEach { i ->
            result[index++] = item[i].code.toByte()
        }
    }
    return result
}
