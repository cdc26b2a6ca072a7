/*
 * Finds a path's parent directory, or an empty string when it has none.
 */
package unnamed

import java.io.File

/** 文件路径的目录操作 */
object FileHelper {
    fun getParentDir(path: String): String = File(path).parent ?: ""

    /** 目录不存在时建立 */
    fun ensureDir(dir: String): Boolean = dir.isNotEmpty() && (File(dir).isDirectory || File(dir).mkdirs())
}
