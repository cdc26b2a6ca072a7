/*
 * Formats a file message: with source a, target b and reason x it gives "a -> b: x", and null
 * parts are dropped.
 */
package unnamed

import java.io.File

/**
 * 文件操作类消息拼接：source -> target: reason
 */
internal fun buildMessage(source: File, target: File?, reason: String?): String {
    return "$source" + (target?.let { " -> $target" } ?: "") + (reason?.let { ": $reason" } ?: "")
}
