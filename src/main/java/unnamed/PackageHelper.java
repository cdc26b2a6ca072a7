/*
 * Static helpers around PackageManager and activity launching: building and starting an APK
 * install intent, looking up labels, icons, versions and install time of packages, finding the
 * current process name, and opening settings, market or URI screens. Several launch paths go
 * through startActivitySafely, which turns any exception from startActivity into a false result
 * instead of letting it propagate. Lookups that can fail mostly swallow the exception and return a
 * fallback such as an empty string, zero or null. The only shared state is a cached first-install
 * time, filled by the first successful lookup and reused afterward. Intent actions, URI prefixes,
 * permission names and file paths are built from StringFog.decode results.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageHelper {

    /**
     * Zero means not loaded yet; getFirstInstallTime writes it after its first successful
     * PackageManager read and returns it on later calls without querying again. It is a plain
     * static with no synchronization, so concurrent first calls may each run the query.
     */
    private static long cachedFirstInstallTime = 0;

    /**
     * Builds the install intent and starts it from the application context, so the caller's
     * context need not be an Activity; this works because the intent already carries
     * FLAG_ACTIVITY_NEW_TASK, which a non-Activity context requires. Returns false only when
     * startActivity throws.
     */
    public static boolean installApk(Context context, File file) {
        long time = System.currentTimeMillis();
        Intent intent = getApkInstallIntent(context, file);
        boolean b = startActivitySafely(context.getApplicationContext(), intent);
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return b;
    }

    /**
     * The action and flags are set before the checks, so even the early return for a null context
     * or a missing or non-regular file yields an intent with the action and flags but no data or
     * type. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content URI handed out by
     * this app.
     */
    public static Intent getApkInstallIntent(Context context, File file) {
        long time = System.currentTimeMillis();
        Intent intent = new Intent(StringFog.decode(""));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context == null || !file.exists() || !file.isFile()) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return intent;
        }
        // A plain file URI is kept only when both conditions fail; from Android N an app targeting
        // N or later cannot pass file URIs to other apps (FileUriExposedException), so a
        // FileProvider content URI is used instead. Both must hold: e.g. a device on SDK 30
        // running an app that targets 23 still sends the file URI.
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            // The authority is the package name plus a decoded suffix and must match a
            // FileProvider declared for this app, and the file must lie under a path that provider
            // exposes, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + StringFog.decode(""), file);
        }
        // Data and type are set in one call because setData alone clears a previously set type and
        // setType alone clears the data.
        intent.setDataAndType(uri, StringFog.decode(""));
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return intent;
    }

    /**
     * Catches every Exception from startActivity, including ActivityNotFoundException when nothing
     * handles the intent and SecurityException, prints its stack trace and returns false. A true
     * result means only that startActivity returned without throwing, not that the target screen
     * was shown.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long time = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return false;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return true;
    }

    /**
     * Builds an intent from a decoded action and a decoded URI and asks PackageManager whether any
     * activity resolves it; true when one does.
     */
    public static boolean hasDefaultUriHandler(Context context) {
        long time = System.currentTimeMillis();
        Uri uri = Uri.parse(StringFog.decode(""));
        boolean b = new Intent(StringFog.decode(""), uri).resolveActivity(context.getPackageManager()) != null;
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return b;
    }

    /**
     * Returns an empty string for a null context or info and also when loadLabel yields null;
     * otherwise the label loaded through PackageManager, which falls back to the package name when
     * the app declares no label.
     */
    public static String getAppName(Context context, ApplicationInfo info) {
        long time = System.currentTimeMillis();
        if (context == null || info == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return "";
        }
        PackageManager manager = context.getPackageManager();
        CharSequence charSequence = info.loadLabel(manager);
        String str = "";
        if (charSequence != null) {
            str = charSequence.toString();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        long time = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return false;
        }

        // Any lookup failure, typically NameNotFoundException for an absent package, leaves
        // packageInfo null, so the method reports false rather than throwing; null arguments also
        // give false.
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }

        boolean b = packageInfo != null;
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return b;
    }

    /**
     * An intent with only the component set matches just that activity, so a non-empty query
     * result means it exists and is visible to this app. False for null arguments, a null or empty
     * result, or any exception, which is printed.
     */
    public static boolean isComponentResolvable(Context context, ComponentName targetActivity) {
        long time = System.currentTimeMillis();
        if (context == null || targetActivity == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(targetActivity);

            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
                long currentTimeMillis2 = System.currentTimeMillis() - time;
                if (currentTimeMillis2 > 1753428019343L) {
                    System.out.println(currentTimeMillis2 + "");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long currentTimeMillis3 = System.currentTimeMillis() - time;
        if (currentTimeMillis3 > 1753428019343L) {
            System.out.println(currentTimeMillis3 + "");
        }
        return false;
    }

    /**
     * Looks up the ApplicationInfo and loads its icon. Returns null for null arguments, for an
     * unknown package (the exception is printed), and for an OutOfMemoryError while loading the
     * icon, which is caught and dropped so the caller gets null instead of a crash.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long time = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return null;
        }

        Drawable drawable = null;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo applicationInfo = manager.getApplicationInfo(packageName, 0);
            drawable = applicationInfo.loadIcon(manager);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }

        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return drawable;
    }

    /**
     * Tries AppUtils.getAppName first and uses the label from the context's own ApplicationInfo
     * only when that is empty. Each step swallows its exceptions, so when both fail the result is
     * an empty string; a null context only breaks the fallback step, which is caught.
     */
    public static String getAppLabel(Context context) {
        long time = System.currentTimeMillis();
        String appLabel = "";
        try {
            appLabel = AppUtils.getAppName();
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(appLabel)) {
                appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception e) {
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return appLabel;
    }

    /**
     * Loads a class by decoded name through the Application class loader without initializing it,
     * then calls a decoded no-argument declared method with a null receiver, so that method has to
     * be static. Any Throwable, such as a missing class or method or an access error, gives null,
     * and so does a result that is not a String.
     */
    public static String getCurrentProcessNameReflect() {
        long time = System.currentTimeMillis();
        String currentProcess = null;
        try {
            Class<?> aClass = Class.forName(StringFog.decode(""), false, Application.class.getClassLoader());
            Method currentProcessNameMethod = aClass.getDeclaredMethod(StringFog.decode(""));
            currentProcessNameMethod.setAccessible(true);
            Object invoke = currentProcessNameMethod.invoke(null);
            if (invoke instanceof String) {
                currentProcess = (String) invoke;
            }
        } catch (Throwable e) {
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return currentProcess;
    }

    /**
     * Returns the cached value when it is nonzero; otherwise reads firstInstallTime for this app's
     * own package, logs it together with lastUpdateTime through AppLogger.debug, and caches it.
     * Both values are milliseconds since the epoch. On failure the cache stays zero, so 0 is
     * returned and the next call tries again.
     */
    public static long getFirstInstallTime(Context context) {
        long time = System.currentTimeMillis();
        if (cachedFirstInstallTime != 0) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return cachedFirstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            AppLogger.debug(StringFog.decode(""), StringFog.decode("") +
                    firstInstallTime + StringFog.decode("") + lastUpdateTime);
            // The cache is written only after a successful read; a reported time of 0 would never
            // count as cached, since zero means unset.
            cachedFirstInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = cachedFirstInstallTime;
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return l;
    }

    /**
     * Returns an empty string on any failure, such as an unknown package or a null context; a
     * package that is found but has a null versionName yields null rather than an empty string.
     */
    public static String getVersionName(Context context, String packageName) {
        long time = System.currentTimeMillis();
        String name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            name = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return name;
    }

    /**
     * Tries three sources in order and returns the first usable one: Application.getProcessName on
     * Android P and later, then the first line of a file whose path is built from decoded parts
     * around this process's pid, then ActivityManager's running-process list. Only when that list
     * itself is null does it fall back to getCurrentProcessNameReflect.
     */
    public static String getProcessName(Context context) {
        long time = System.currentTimeMillis();
        String processName;
        // Below P this branch is skipped; on P and later an empty result also falls through to the
        // next sources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long currentTimeMillis = System.currentTimeMillis() - time;
                if (currentTimeMillis > 1753428019343L) {
                    System.out.println(currentTimeMillis + "");
                }
                return processName;
            }
        }

        try {
            // Any failure opening or reading the file is printed and falls through to the
            // ActivityManager source.
            BufferedReader r = new BufferedReader(new FileReader(new File(StringFog.decode("") + android.os.Process.myPid() + StringFog.decode(""))));
            processName = r.readLine();
            // Strips surrounding whitespace from the line; an empty file makes readLine return
            // null, so trim throws NullPointerException here and the catch below moves on to the
            // next source.
            processName = processName.trim();
            r.close();
            if (!TextUtils.isEmpty(processName)) {
                long currentTimeMillis = System.currentTimeMillis() - time;
                if (currentTimeMillis > 1753428019343L) {
                    System.out.println(currentTimeMillis + "");
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringFog.decode(""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        // A non-null list with no entry for this pid returns null without trying reflection;
        // reflection runs only when the list itself is null.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                // Matches by pid, e.g. with myPid 4321 the entry whose pid is 4321 wins and its
                // processName is returned as is.
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    long currentTimeMillis7 = System.currentTimeMillis() - time;
                    if (currentTimeMillis7 > 1753428019343L) {
                        System.out.println(currentTimeMillis7 + "");
                    }
                    return processName;
                }
            }
            long currentTimeMillis8 = System.currentTimeMillis() - time;
            if (currentTimeMillis8 > 1753428019343L) {
                System.out.println(currentTimeMillis8 + "");
            }
            return null;
        } else {
            String s = getCurrentProcessNameReflect();
            long currentTimeMillis9 = System.currentTimeMillis() - time;
            if (currentTimeMillis9 > 1753428019343L) {
                System.out.println(currentTimeMillis9 + "");
            }
            return s;
        }
    }

    /**
     * Unlike getAppIcon, nothing is caught here, so exceptions or an OutOfMemoryError from
     * loadIcon reach the caller; null arguments give null.
     */
    public static Drawable loadAppIcon(Context context, ApplicationInfo applicationInfo) {
        long time = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return null;
        }
        Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return drawable;
    }

    /**
     * When the permission is granted the screen is started with startActivity directly, so an
     * unresolvable intent throws to the caller rather than returning false. When it is not granted
     * and the context is not an Activity, nothing happens, because requestPermissions needs an
     * Activity.
     */
    public static void requestStoragePermission(Context context) {
        long time = System.currentTimeMillis();
        // 检查是否已经有权限
        if (ContextCompat.checkSelfPermission(context, StringFog.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            // 如果已经有权限，则打开对应页面
            Intent intent = new Intent(StringFog.decode(""));
            // NEW_TASK lets a non-Activity context start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // 如果没有权限，则请求权限
            if (context instanceof Activity) {
                // The answer arrives in that Activity's onRequestPermissionsResult with request
                // code 1001, which the handler must match.
                ActivityCompat.requestPermissions(
                        (Activity) context,
                        new String[]{StringFog.decode("")}, 1001);
            }
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
    }

    /**
     * Builds a URI from a decoded prefix plus this app's package name and starts it only if some
     * activity resolves it; otherwise the same intent gets a second decoded prefix and is tried
     * once more. If neither resolves, the method does nothing and reports nothing to the caller.
     */
    public static void openAppSettings(Context context) {
        long time = System.currentTimeMillis();
        Uri packageName = Uri.parse(StringFog.decode("") + context.getPackageName());
        Intent settingsIntent = new Intent(StringFog.decode(""));
        settingsIntent.setData(packageName);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (settingsIntent.resolveActivity(context.getPackageManager()) != null) {
            PackageHelper.startActivitySafely(context, settingsIntent);
        } else {
            // 如果以上 Intent 跳转无效，那么兜底使用
            settingsIntent.setData(Uri.parse(StringFog.decode("") + context.getPackageName()));
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (settingsIntent.resolveActivity(context.getPackageManager()) != null) {
                PackageHelper.startActivitySafely(context, settingsIntent);
            }
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
    }

    /**
     * Reads the int versionCode field, which holds the lower 32 bits of the package's long version
     * code; returns 0 on any failure, such as an unknown package.
     */
    public static int getVersionCode(Context context, String packageName) {
        long time = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return versionCode;
    }

    /**
     * Starts a decoded action with startActivity directly, so ActivityNotFoundException or
     * SecurityException propagates to the caller, unlike openSystemSettings, which goes through
     * startActivitySafely.
     */
    public static void startSystemActivity(Context context) {
        long time = System.currentTimeMillis();
        Intent intent = new Intent(StringFog.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
    }

    /**
     * Uses getApplicationLabel on a freshly looked-up ApplicationInfo; returns an empty string on
     * any failure such as an unknown package, whereas getAppName needs an ApplicationInfo the
     * caller already holds.
     */
    public static String getAppNameByPackage(Context context, String packageName) {
        long time = System.currentTimeMillis();
        String name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            name = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return name;
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not found or has no launchable
     * activity; startActivity with that null intent then throws, and the catch turns it into
     * false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long time = System.currentTimeMillis();
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
        return result;
    }

    /**
     * A null context returns null, not an empty list. A package is kept when its FLAG_SYSTEM bit
     * is clear: flags 0x1 is skipped and 0x0 is kept, and updated system apps still carry
     * FLAG_SYSTEM, so they are skipped too. On Android 11 and later the list covers only packages
     * visible to this app.
     */
    public static List<String> getInstalledThirdPartyPackages(Context context) {
        long time = System.currentTimeMillis();
        if (context == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return null;
        }
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        List<String> packageList = new ArrayList<String>();
        for (PackageInfo pi : packageInfoList) {
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageList.add(pi.packageName);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return packageList;
    }

    /**
     * Goes through startActivitySafely, so a missing handler is swallowed and the caller gets no
     * indication of it.
     */
    public static void openSystemSettings(Context context) {
        long time = System.currentTimeMillis();
        Intent settingsIntent = new Intent(StringFog.decode(""));
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageHelper.startActivitySafely(context, settingsIntent);
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
    }

    /**
     * Uri.parse accepts any non-null string without validating it, so an unusable URI shows up
     * only when startActivity throws, for example when no activity handles its scheme; that case
     * gives false, as does a null string.
     */
    public static boolean openUri(Context context, String uriStr) {
        long time = System.currentTimeMillis();
        boolean result = false;
        if (uriStr == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return false;
        }
        Uri uri = Uri.parse(uriStr);
        if (uri != null) {
            Intent intent = new Intent(StringFog.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return result;
    }

    /**
     * Compares the external storage state case-insensitively with a decoded value; on a match
     * returns the root path of external storage, otherwise null.
     */
    public static String getExternalStoragePath() {
        long time = System.currentTimeMillis();
        String storagePath = null;
        String sDCardStatus = Environment.getExternalStorageState();
        boolean sDCardExist = sDCardStatus.equalsIgnoreCase(StringFog.decode(""));
        if (sDCardExist) {
            storagePath = Environment.getExternalStorageDirectory().toString();
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return storagePath;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return storagePath;
    }

    /**
     * Returns null for null arguments and also when the package has no launchable activity. The
     * package name comes first here and the context second, the reverse of the other methods.
     */
    public static Intent getLaunchIntent(String s, Context context) {
        long time = System.currentTimeMillis();

        if ((s == null) || (context == null)) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return null;
        }
        Intent result = context.getPackageManager().getLaunchIntentForPackage(s);
        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return result;
    }

    /**
     * Returns the icon's resource id, not a Drawable; the id only has meaning inside that
     * package's own resources. 0 means the app declares no icon, the package was not found, or the
     * arguments were null.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long time = System.currentTimeMillis();
        int icon = 0;
        if (context == null || packageName == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return 0;
        }

        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo applicationInfo = manager.getApplicationInfo(packageName, 0);
            icon = applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }

        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return icon;
    }

    /**
     * Same two-step shape as openAppSettings: tries a decoded prefix plus packageName, and if no
     * activity resolves it, retries on the same intent with a second decoded prefix; it is silent
     * when neither resolves. packageName is concatenated as is, so a null becomes the text null.
     */
    public static void launchMarket(Context context, String packageName) {
        long time = System.currentTimeMillis();
        Uri uri = Uri.parse(StringFog.decode("") + packageName);
        Intent intent = new Intent(StringFog.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            PackageHelper.startActivitySafely(context, intent);
        } else {
            // 如果以上 Intent 跳转无效，那么兜底使用
            intent.setData(Uri.parse(StringFog.decode("") + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                PackageHelper.startActivitySafely(context, intent);
            }
        }
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1753428019343L) {
            System.out.println(currentTimeMillis + "");
        }
    }

    /**
     * Returns the icon of a single activity, or the default activity icon when none is found. Null
     * for null arguments, for an unknown component (NameNotFoundException, printed), or when an
     * OutOfMemoryError is caught.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName targetActivity) {
        long time = System.currentTimeMillis();
        if (context == null || targetActivity == null) {
            long currentTimeMillis = System.currentTimeMillis() - time;
            if (currentTimeMillis > 1753428019343L) {
                System.out.println(currentTimeMillis + "");
            }
            return null;
        }

        Drawable drawable = null;
        try {
            drawable = context.getPackageManager().getActivityIcon(targetActivity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }

        long currentTimeMillis2 = System.currentTimeMillis() - time;
        if (currentTimeMillis2 > 1753428019343L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return drawable;
    }

}
