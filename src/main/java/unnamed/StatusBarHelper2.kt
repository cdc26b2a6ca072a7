/*
 * Switches the status bar between light and dark appearance through reflection. The init block
 * separately looks up two single-argument Activity methods, a LayoutParams field and a View int
 * constant. Each failed lookup leaves its slot null or 0 and only prints a stack trace.
 * setLightStatusBarFlags is the entry point: it prefers the int-argument method, then the
 * flags-field path, then the plain light-mode path.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object StatusBarHelper2 {
    private var sIntFlagMethod: Method? = null
    private var sBoolFlagMethod: Method? = null
    private var sFlagsField: Field? = null
    /**
     * Stays 0 when the constant is not found; applyLightSystemUi then leaves visibility unchanged,
     * because x or 0 and x and 0.inv() both equal x.
     */
    private var sLightStatusBarFlag: Int = 0

    init {
        try {
            sIntFlagMethod = Activity::class.java.getMethod(StringDecoder.emptyString(""),
                Int::class.javaPrimitiveType!!
            )
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }

        try {
            sBoolFlagMethod = Activity::class.java.getMethod(StringDecoder.emptyString(""),
                Boolean::class.javaPrimitiveType!!
            )
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }

        try {
            sFlagsField = WindowManager.LayoutParams::class.java.getField(StringDecoder.emptyString(""))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        try {
            sLightStatusBarFlag = View::class.java.getField(StringDecoder.emptyString("")).getInt(null)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    /**
     * Reads a bit mask from the field named fieldName, then sets or clears that mask in a second
     * int field of the same params. Returns true only when the stored value changed. Returns false
     * on any failure, since every Throwable is caught.
     */
    private fun updateLayoutFlags(attrs: WindowManager.LayoutParams, fieldName: String, on: Boolean): Boolean {
        try {
            val bitField = attrs.javaClass.getDeclaredField(fieldName)
            bitField.isAccessible = true
            val bit = bitField.getInt(attrs)
            val field = attrs.javaClass.getDeclaredField(StringDecoder.emptyString(""))
            field.isAccessible = true
            val oldValue: Int = field.getInt(attrs)
            val newValue: Int = if (on) oldValue or bit else oldValue and bit.inv()
            if (oldValue != newValue) {
                field.setInt(attrs, newValue)
                return true
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return false
    }

    private fun applyLightMode(activity: Activity, lightBar: Boolean, isLightColor: Boolean) {
        if (sBoolFlagMethod != null) {
            try {
                // Returns after a successful call. If the call throws, the method ends without
                // falling back to setLightStatusBar, because that branch runs only when the method
                // was never found.
                sBoolFlagMethod!!.invoke(activity, lightBar)
                return
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        } else if (isLightColor) {
            val window = activity.window
            setLightStatusBar(window, lightBar)
        }

    }

    private fun applyFlagsField(window: Window, flags: Int) {
        val attrs = window.attributes
        if (sFlagsField != null) {
            try {
                if (sFlagsField!!.getInt(attrs) != flags) {
                    sFlagsField!!.set(attrs, flags)
                    // Reassigning the attributes is what makes the window apply the changed value;
                    // the write is skipped when the field already holds flags.
                    window.attributes = attrs
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
    }

    private fun applyLightSystemUi(view: View, isLightStatusBar: Boolean) {
        val sysUi = view.systemUiVisibility
        val flags = if (isLightStatusBar) sysUi or sLightStatusBarFlag else sysUi and sLightStatusBarFlag.inv()
        if (flags != sysUi) {
            view.systemUiVisibility = flags
        }

    }

    fun setLightStatusBarFlags(activity: Activity, statusColor: Int) {
        if (sIntFlagMethod != null) {
            try {
                sIntFlagMethod!!.invoke(activity, statusColor)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

        } else {
            // Example: 0xFF202020 has luminance 32, which is below 50, so lightBar is true; white
            // has luminance 255 and gives false.
            val lightBar = isLighterThan(statusColor, 50)
            if (sFlagsField != null) {
                applyLightMode(activity, lightBar, lightBar)
                val window = activity.window
                // The color int itself is passed on as the flags value written to the field.
                applyLightStatusBarFlags(window, statusColor)
            } else {
                setActivityLightStatusBar(activity, lightBar)
            }
        }
    }

    fun applyLightStatusBarFlags(window: Window, flags: Int) {
        try {
            applyFlagsField(window, flags)
            // An SDK above LOLLIPOP_MR1 means API 23 or later; there the light flag is always
            // added to the decor view, whatever flags is.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                val decor = window.decorView
                applyLightSystemUi(decor, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setLightStatusBar(window: Window, on: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val attrs = window.attributes
            updateLayoutFlags(attrs, StringDecoder.emptyString(""), on)
        } else {
            val decor = window.decorView
            applyLightSystemUi(decor, on)
            // On API 23 and later the decor view flag is toggled and the reflected field is reset
            // to 0.
            applyFlagsField(window, 0)
        }

    }

    /**
     * True when the color's luminance is strictly below bound, so dark colors give true.
     */
    fun isLighterThan(color: Int, bound: Int): Boolean {
        return luminance(color) < bound
    }

    fun setActivityLightStatusBar(activity: Activity, on: Boolean) {
        applyLightMode(activity, on, true)
    }

    fun luminance(color: Int): Int {
        val red = (16711680 and color) shr 16
        val green = (65280 and color) shr 8
        val blue = 255 and color
        // The weights 38+75+15 sum to 128, so shifting right by 7 yields 0..255, and the alpha
        // bits are masked off. Example: pure red gives 255*38 shr 7 = 75, and white gives 255.
        val y = red * 38 + green * 75 + blue * 15 shr 7
        return y
    }
}
