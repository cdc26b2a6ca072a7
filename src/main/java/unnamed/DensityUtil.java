/*
 * Converts pixels to dp with the system display density.
 */
package unnamed;

import android.content.res.Resources;

/** Pixels to density-independent pixels. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int pxToDp(int px) {
        // Adding 0.5 before the int cast rounds to nearest: 44 px at density 3.0 is 14.67, which
        // gives 15.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
