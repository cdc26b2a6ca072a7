/*
 * Reports whether the device maker is Meizu, compared without regard to case.
 */
package unnamed

import android.os.Build

/** 系统状态栏的标志：Flyme (魅族) 的浅色状态栏要另外设置 ([StatusBarHelper2.setActivityLightStatusBar])。 */
object FlagPreferences {
    fun isLightStatusBarEnabled(): Boolean = Build.MANUFACTURER.equals("Meizu", ignoreCase = true)
}
