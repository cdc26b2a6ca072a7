/*
 * Holds string constants taken from StringDecoder.emptyString, grouped into a top-level set and
 * the nested StringTableA and StringTableB, plus the path separator. StoragePaths builds a chain
 * of directory paths: baseDir hangs off externalRoot, and dataDir, packageDir and cacheDir hang
 * off baseDir. The paths start under the shared external storage root when the class loads.
 * refreshPaths can re-root the whole chain, so values read before it runs keep the old root.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

public interface LogLevel {
    /**
     * Interface fields are implicitly public static final, so each call runs once when LogLevel is
     * first initialized.
     */
    String stringValue1 = StringDecoder.emptyString("");
    String stringValue2 = StringDecoder.emptyString("");
    String stringValue3 = StringDecoder.emptyString("");
    String stringValue4 = StringDecoder.emptyString("");
    /**
     * File.separator, which is "/" on Android.
     */
    String separator = File.separator;

    interface StringTableA {
        String stringValue1 = StringDecoder.emptyString("");
        String stringValue2 = StringDecoder.emptyString("");
        String stringValue3 = StringDecoder.emptyString("");
        String stringValue4 = StringDecoder.emptyString("");
        String stringValue5 = StringDecoder.emptyString("");
        String stringValue6 = StringDecoder.emptyString("");
        String stringValue7 = StringDecoder.emptyString("");
        String stringValue8 = StringDecoder.emptyString("");
        String stringValue9 = StringDecoder.emptyString("");
        String stringValue10 = StringDecoder.emptyString("");
        String stringValue11 = StringDecoder.emptyString("");
        String stringValue12 = StringDecoder.emptyString("");
        String stringValue13 = StringDecoder.emptyString("");
        String stringValue14 = StringDecoder.emptyString("");
        String stringValue15 = StringDecoder.emptyString("");
        String stringValue16 = StringDecoder.emptyString("");
        String stringValue17 = StringDecoder.emptyString("");
        String stringValue18 = StringDecoder.emptyString("");
        String stringValue19 = StringDecoder.emptyString("");
        String stringValue20 = StringDecoder.emptyString("");
        String stringValue21 = StringDecoder.emptyString("");
        String stringValue22 = StringDecoder.emptyString("");
        String stringValue23 = StringDecoder.emptyString("");
        String stringValue24 = StringDecoder.emptyString("");
        String stringValue25 = StringDecoder.emptyString("");
        String stringValue26 = StringDecoder.emptyString("");
        String stringValue27 = StringDecoder.emptyString("");
        String stringValue28 = StringDecoder.emptyString("");
    }

    interface StringTableB {
        String stringValue1 = StringDecoder.emptyString("");
        String stringValue2 = StringDecoder.emptyString("");
        String stringValue3 = StringDecoder.emptyString("");
        String stringValue4 = StringDecoder.emptyString("");
        String stringValue5 = StringDecoder.emptyString("");
        String stringValue6 = StringDecoder.emptyString("");
        String stringValue7 = StringDecoder.emptyString("");
        String stringValue8 = StringDecoder.emptyString("");
        String stringValue9 = StringDecoder.emptyString("");
        String stringValue10 = StringDecoder.emptyString("");
        String stringValue11 = StringDecoder.emptyString("");
    }

    /**
     * A class nested in an interface is implicitly public and static, so StoragePaths is used
     * without any LogLevel instance.
     */
    class StoragePaths {
        /**
         * Evaluated once at class load; the fields below initialize in declaration order, so each
         * sees the value of the one it extends.
         */
        public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
        public static String baseDir = externalRoot + separator + StringDecoder.emptyString("");
        public static String dataDir = baseDir + separator + StringDecoder.emptyString("");
        /**
         * Adds the app's package name from AppUtils before the final segment.
         */
        public static String packageDir = baseDir + separator + AppUtils.getAppPackageName() + StringDecoder.emptyString("");
        public static String cacheDir = baseDir + separator + StringDecoder.emptyString("");

        // Without all-files access on Android 11+, paths move under the app's documents directory.
        @TargetApi(30)
        public static void refreshPaths(Context context) {
            long start = System.currentTimeMillis();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Both the target SDK and the running device must be at API 30 or higher; otherwise,
            // or once all-files access is granted, the fields keep their current values.
            if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                externalRoot = FileUtils2.getAppFilesDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                // Recomputed in the same order as the initializers, since each path is built from
                // the one assigned just before it.
                baseDir = externalRoot + separator + StringDecoder.emptyString("");
                dataDir = baseDir + separator + StringDecoder.emptyString("");
                packageDir = baseDir + separator + AppUtils.getAppPackageName() + StringDecoder.emptyString("");
                cacheDir = baseDir + separator + StringDecoder.emptyString("");
            }
            // The duration is printed only when it exceeds the fixed threshold below.
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428019271L) {
                System.out.println(cost + "");
            }
        }
    }
}
