/*
 * Keeps a debug device id in a text file at the root of external storage and reports debug state
 * through a pluggable source. saveDeviceId overwrites the file, and readDeviceId reads it back
 * only when storage permissions are granted, then keeps any non-empty result cached for the life
 * of the process. The state queries answer only from the source passed to setStateSource and
 * return fixed defaults until one is set.
 */
package unnamed

import android.Manifest
import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.PermissionUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object DebugConfigManager {

    private const val DEBUG_MODE_TAG = "debug_mode_tag"
    private var stateSource: DebugStateSource? = null

    interface DebugStateSource {
        fun isDebugFileExists(): Boolean
        fun isDebugMode(): Boolean
    }


    fun setStateSource(source: DebugStateSource) {
        stateSource = source
    }

    /**
     * Answers from the source's file-existence check, or false with no source set; the next line
     * instead uses the source's isDebugMode and defaults to true.
     */
    fun isDebugMode(): Boolean = stateSource?.run { isDebugFileExists() } ?: false
    fun isDebugModeDisabled(): Boolean = stateSource?.run { isDebugMode() } ?: true

    fun saveDeviceId(devicesId: String) {
        var writer: BufferedWriter? = null
        var debugFile = getDebugConfigFile()
        // createNewFile is outside the try, so an IOException here reaches the caller instead of
        // being swallowed.
        if (!debugFile.exists()) {
            debugFile.createNewFile()
        }
        try {
            // FileOutputStream without append truncates, so the file holds only the latest id;
            // write errors fall into the empty catch.
            writer = BufferedWriter(OutputStreamWriter(FileOutputStream(debugFile)))
            writer.write(devicesId)
        } catch (e: Exception) {
        } finally {
            writer?.close()
        }
    }

    private fun getDebugConfigFile(): File {
        return File("${Environment.getExternalStorageDirectory().absolutePath}${File.separator}debug_config.txt")
    }

    private var cachedDeviceId: String? = null
    @Throws(IOException::class)
    fun readDeviceId(): String {
        // Only a non-empty value counts as cached, so an empty result caused by a missing
        // permission or file is looked up again next call.
        if (!cachedDeviceId.isNullOrEmpty()) return cachedDeviceId!!
        if (!PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            return "".also { cachedDeviceId = it }
        }
        val config = getDebugConfigFile()
        if (!config.exists()) return "".also { cachedDeviceId = it }
        var reader: BufferedReader? = null
        var resultStr = ""
        try {
            reader = BufferedReader(InputStreamReader(FileInputStream(config)))
            val str = StringBuilder()
            // Lines are joined up to the first empty line or the end of the file
            var line = reader.readLine()
            // For a file "ab\ncd\n\nef" this appends "ab" and "cd" with no separator, stops at the
            // blank line, and yields "abcd".
            while (!TextUtils.isEmpty(line)) {
                str.append(line)
                line = reader.readLine()
            }
            resultStr = str.toString()
        } catch (e: Exception) {
            return "".also { cachedDeviceId = it }
        } finally {
            reader?.close()
        }
        return resultStr.also { cachedDeviceId = it }
    }
}
