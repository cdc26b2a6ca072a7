/*
 * Reads the app's version name and code from its own package info, and the OS API level, for
 * reporting.
 */
package unnamed

import android.content.Context
import android.os.Build

/** 上报用的应用版本与系统版本。 */
object DeviceUtil {
    /**
     * A null versionName becomes an empty string.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    fun getSdkVersion(): Int = Build.VERSION.SDK_INT
}
