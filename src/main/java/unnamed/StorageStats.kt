/*
 * Both values come from a fresh StatFs on the file system that holds the app's files directory,
 * read at each call.
 */
package unnamed

import android.content.Context
import android.os.StatFs

/** 手机内部存储的总空间与可用空间 (字节) */
object StorageStats {
    fun totalBytes(context: Context): Long = StatFs(context.filesDir.path).totalBytes

    fun availableBytes(context: Context): Long = StatFs(context.filesDir.path).availableBytes
}
