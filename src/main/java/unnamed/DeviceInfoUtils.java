/*
 * Collects device, app and network facts through static methods, and every method wraps its work
 * in the same timing pattern, which prints the elapsed milliseconds only past a fixed threshold.
 * Several values are cached in static fields once read: IMEI, MAC address, location, first install
 * time, ANDROID_ID and the tablet flag. Later calls return those cached results without asking
 * system services again. ConfigService, looked up through ServiceLocator, decides whether IMEI and
 * ANDROID_ID may be read and supplies configured or channel values that resolveUserAgent prefers
 * over the device ID. The user-agent and system-property fields are filled by a background task
 * started in initUserAgentAsync and read back through plain getters.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfoUtils {

    /**
     * True on API 19 and above; computed once when the class loads.
     */
    public static final boolean isKitKatOrLater = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Cached IMEI. Null means not yet looked up, and getImei returns any non-null value, including
     * an empty string, without reading again.
     */
    private static String imei = null;
    /**
     * Cached MAC address, written by getMacAddressCompat only when a lookup returns non-null.
     */
    private static String macAddress = null;
    /**
     * Cached {longitude, latitude} pair from getLocation. It stays null until a last known
     * location is found, so failed lookups are retried on each call.
     */
    private static double[] lastLocation = null;
    /**
     * Cached install time in milliseconds. Zero means unknown, so a failed lookup, which stores 0,
     * is repeated on the next call.
     */
    private static long firstInstallTime = 0L;
    /**
     * Written by the background task of initUserAgentAsync through setUserAgent; null until that
     * task finishes, or for good if it fails.
     */
    private static String userAgent;
    /**
     * Set once initUserAgentAsync has queued its task, so calls made one after another queue at
     * most one task.
     */
    private static boolean userAgentRequested = false;
    /**
     * ANDROID_ID cache shared by getAndroidId and resolveUserAgent; a null read leaves it unset,
     * so the next call reads the setting again.
     */
    private static String androidIdCache;
    /**
     * Guards isTablet: once true, isTabletDevice returns the stored flag without reading the
     * configuration again.
     */
    private static boolean tabletChecked = false;
    private static boolean isTablet = false;
    /**
     * JVM system property captured by the background task in initUserAgentAsync; a non-null value
     * makes later initUserAgentAsync calls return at once.
     */
    private static String systemProperty;


    /**
     * Walks the network interfaces looking for one whose name matches a fixed name, ignoring case,
     * and formats its hardware address byte by byte. It returns an empty string if no name
     * matches, the match has no address, or enumeration throws.
     */
    private static String readMacAddress() {
        long startTime = System.currentTimeMillis();
        String result = "";
        try {
            // getNetworkInterfaces may return null; the exception that follows is caught below and
            // the empty result is kept.
            Enumeration<NetworkInterface> intfEnumeration = NetworkInterface.getNetworkInterfaces();
            while (true) {
                // nextElement() throws once no interface is left; the catch below handles it
                NetworkInterface networkInterface = intfEnumeration.nextElement();
                if (networkInterface == null) {
                    break;
                }
                String iface = networkInterface.getName();
                if (iface.equalsIgnoreCase(StringDecoder.emptyString(""))) {
                    byte[] mac = networkInterface.getHardwareAddress();
                    // A matching interface without a hardware address ends the search; later
                    // interfaces are not tried.
                    if (mac == null) {
                        break;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : mac) {
                        buf.append(String.format(StringDecoder.emptyString(""), b));
                    }
                    if (!TextUtils.isEmpty(buf)) {
                        // Removes the last character of the built string; skipped when the bytes
                        // produced no text, because deleteCharAt(-1) would throw.
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    result = buf.toString();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Timing pattern used in every method: the elapsed time is printed only when it exceeds
        // the fixed constant, and the returned value never depends on it.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return result;
    }


    /**
     * Stores the value in the shared field and returns it unchanged, so a caller can assign and
     * use it in one expression; null is stored as given.
     */
    public static String setSystemProperty(String systemProperty) {
        long startTime = System.currentTimeMillis();
        DeviceInfoUtils.systemProperty = systemProperty;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return systemProperty;
    }

    /**
     * Reads an integer secure setting with default 0 and treats any nonzero value as enabled. Any
     * Throwable from the lookup, such as one from a null context, gives false.
     */
    public static boolean isAdbEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        boolean enabled = false;
        int result = 0;
        try {
            result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.emptyString(""), 0);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        enabled = result != 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return enabled;
    }

    /**
     * Asks the LocationManager about two providers and returns true if either is enabled. Nothing
     * is caught here, so an exception from the service lookup or a provider query reaches
     * getLocation.
     */
    private static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        /* Get Location Manager and check whether either of two providers is enabled */
        LocationManager lm = (LocationManager)
                context.getSystemService(StringDecoder.emptyString(""));
        boolean firstProviderEnabled = lm.isProviderEnabled(StringDecoder.emptyString(""));
        boolean secondProviderEnabled = lm.isProviderEnabled(StringDecoder.emptyString(""));
        boolean enabled = firstProviderEnabled || secondProviderEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return enabled;
    }

    /**
     * Same pattern as isAdbEnabled with a different secure setting: nonzero means enabled, and any
     * failure gives false.
     */
    public static boolean isDevOptionsEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        int result = 0;
        boolean enabled = false;

        try {
            result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.emptyString(""), 0);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        enabled = result != 0;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return enabled;
    }

    /**
     * Compares the trimmed Build.MANUFACTURER with a fixed name.
     */
    public static boolean matchesManufacturer() {
        // A null MANUFACTURER is replaced by a fixed string before the case-insensitive
        // comparison, and the trim means surrounding spaces do not change the result.
        long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        String man = manufacturer == null ? StringDecoder.emptyString("") : manufacturer.trim();
        boolean equalsIgnoreCase = StringDecoder.emptyString("").equalsIgnoreCase(man);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return equalsIgnoreCase;
    }


    /**
     * Order: configured value, then (debug only) channel values,
     * then the cached ANDROID_ID, then a freshly read ANDROID_ID.
     */
    public static String resolveUserAgent(Context context) {
        long startTime = System.currentTimeMillis();
        // May return null; the configured and debug-channel steps are skipped in that case.
        ConfigService service = ServiceLocator.get(ConfigService.class);
        if (service != null) {
            String maskedUa = service.getConfiguredUserAgent();
            if (!TextUtils.isEmpty(maskedUa)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019344L) {
                    System.out.println(elapsed + "");
                }
                return maskedUa;
            }
        }
        // Channel values are read only in debug mode. getChannelValue tries two ChannelHelper
        // reads, then ChannelHelper.readChannelValue is tried as a third source with the same key.
        if (service != null && service.isDebug()) {
            String stickyUa = getChannelValue(context, service.getChannelKey());
            if (!TextUtils.isEmpty(stickyUa)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019344L) {
                    System.out.println(elapsed + "");
                }
                return stickyUa;
            }
            String ua = ChannelHelper.readChannelValue(context, service.getChannelKey());
            if (!TextUtils.isEmpty(ua)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019344L) {
                    System.out.println(elapsed + "");
                }
                return ua;
            }
        }
        // A cached ANDROID_ID is checked before the disable flag, so a value cached earlier is
        // still returned after configuration turns the ID off.
        if (androidIdCache != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return androidIdCache;
        }
        // When configuration forbids ANDROID_ID, the method gives an empty string instead of
        // reading it.
        if (service.isAndroidIdDisabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return "";
        }
        // getAndroidId repeats the cache and flag checks and writes the cache itself; only a
        // non-empty result is written again here.
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            androidIdCache = androidId;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return androidId;
    }


    /**
     * Same comparison as matchesManufacturer against another fixed name, with the same null
     * default and trim.
     */
    public static boolean matchesManufacturerAlt() {
        long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        String man = manufacturer == null ? StringDecoder.emptyString("") : manufacturer.trim();
        boolean equalsIgnoreCase = StringDecoder.emptyString("").equalsIgnoreCase(man);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return equalsIgnoreCase;
    }

    public static void initUserAgentAsync(Context context) {
        // Queues one background task that captures a system property and the WebView default user
        // agent. It returns early if a task was already queued or if either value is already
        // known.
        long startTime = System.currentTimeMillis();
        if (userAgentRequested) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (userAgent != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (systemProperty != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The lookups run through TaskRunner rather than on the calling thread; getUserAgent and
        // getSystemProperty return null until this task stores its values.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                long taskStart = System.currentTimeMillis();
                // The property is stored before the user agent, so if getDefaultUserAgent throws,
                // the property is kept and userAgent stays null.
                try {
                    DeviceInfoUtils.setSystemProperty(System.getProperty(StringDecoder.emptyString("")));
                    DeviceInfoUtils.setUserAgent(WebSettings.getDefaultUserAgent(context));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                long taskElapsed = System.currentTimeMillis() - taskStart;
                if (taskElapsed > 1753428019344L) {
                    System.out.println(taskElapsed + "");
                }
            }
        });
        // Set after queuing rather than on success, so a task that fails is never retried by later
        // calls.
        userAgentRequested = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 获取应用程序版本名称信息
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName(Context context) {
        // Returns an empty string when the package lookup throws; PackageInfo.versionName can
        // itself be null when the package declares none.
        long startTime = System.currentTimeMillis();
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return versionName;
    }

    /***
     * 获取sim卡运营商代码
     */
    public static String getSimOperator2(Context ctx) {
        // Starts from a fixed default and replaces it with TelephonyManager.getSimOperator. A null
        // context keeps the default, and a missing service or any other Throwable is swallowed,
        // which also keeps it.
        long startTime = System.currentTimeMillis();
        String iccid = StringDecoder.emptyString("");
        if (ctx != null) {
            try {
                TelephonyManager manager = (TelephonyManager) ctx.getSystemService(StringDecoder.emptyString(""));
                iccid = manager.getSimOperator();
            } catch (Throwable e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return iccid;
    }

    @SuppressLint("HardwareIds")
    public static String  getImei(Context context) {
        // A cached value, even an empty one, is returned at once; it is logged first only when
        // non-empty.
        long startTime = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AppLogger.info(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") + imei);
            }
            String imei1 = imei;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return imei1;
        }

        ConfigService service = ServiceLocator.get(ConfigService.class);
        String iMEI = null;
        // From Android 10 (Q) on, the method gives an empty string without asking
        // TelephonyManager.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            iMEI = "";
        } else if (!service.isImeiDisabled()
                && ContextCompat.checkSelfPermission(context, StringDecoder.emptyString("")) == PackageManager.PERMISSION_GRANTED) {
                // Reached only when configuration allows IMEI and a runtime permission is granted.
                // getImei exists from API 26 (O); older releases use getDeviceId.
                TelephonyManager telephonyMgr = (TelephonyManager) context
                        .getSystemService(StringDecoder.emptyString(""));
                if (android.os.Build.VERSION.SDK_INT   >= Build.VERSION_CODES.O) {
                    iMEI = telephonyMgr.getImei();
                } else {
                    iMEI = telephonyMgr.getDeviceId();
                }
                if (iMEI == null) {
                    imei = "";
                    AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                } else {
                    AppLogger.info(StringDecoder.emptyString(""),
                            StringDecoder.emptyString("") + iMEI);
                }
            } else {
                // Disabled by configuration or permission missing: a warning is logged and the
                // result stays null.
                AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            }
        // Caches the result; a null stored here leaves the cache unset, so the next call repeats
        // the lookup.
        imei = iMEI;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return iMEI;
    }

    /**
     * @return {longitude, latitude} of the most accurate last known location, or null.
     */
    public static double[] getLocation(Context context) {
        // The cached pair is returned as the same array instance, so a caller that writes into it
        // changes what later calls get.
        long startTime = System.currentTimeMillis();
        if (lastLocation != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return lastLocation;
        }
        // On API 23 and above, at least one of two runtime permissions must be granted; with
        // neither, the method returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.emptyString("")) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, StringDecoder.emptyString("")) != PackageManager.PERMISSION_GRANTED) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019344L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
        }

        // Needs one of the two providers checked by isLocationEnabled to be on; otherwise null is
        // returned without querying providers.
        if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        /* Get Location Manager */
        LocationManager lm = (LocationManager)
                context.getSystemService(StringDecoder.emptyString(""));
        /* Find Best Location from all enabled providers */
        List<String> providers = lm.getProviders(true);
        Location ret = null;
        // Among enabled providers that have a last fix, keeps the one with the smallest accuracy
        // radius; for example, fixes of 30 m and 12 m give the 12 m one.
        for (String provider : providers) {
            Location l = lm.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // The first non-null fix is always taken; on equal accuracy the earlier provider's fix
            // is kept.
            if (ret == null || l.getAccuracy() < ret.getAccuracy()) {
                ret = l;
            }
        }

        if (ret != null) {
            // Longitude first, then latitude. Only a found location is cached, so a null result is
            // looked up again next time.
            double[] locationArray = new double[2];
            locationArray[0] = ret.getLongitude();
            locationArray[1] = ret.getLatitude();
            lastLocation = locationArray;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return locationArray;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * Reads the pixel metrics of the default display and joins width and height, width first, with
     * a fixed separator between them.
     */
    public static String getScreenSize(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(StringDecoder.emptyString(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String screenSize = width + StringDecoder.emptyString("") + height;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return screenSize;
    }

    /**
     * Same display metrics as getScreenSize, width only; the value follows the current
     * orientation, so rotating swaps width and height.
     */
    public static int getScreenWidth(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(StringDecoder.emptyString(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return width;
    }

    public static boolean isAppOpAllowed(Context context) {
        long startTime = System.currentTimeMillis();
        // Below API 19, AppOpsManager does not exist, so the op is treated as allowed and true is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.emptyString(""));
                int stateOne = appOpsManager.checkOpNoThrow(StringDecoder.emptyString(""), applicationInfo.uid, applicationInfo.packageName);
                int state = appOpsManager.checkOpNoThrow(StringDecoder.emptyString(""), applicationInfo.uid, applicationInfo.packageName);
                // MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all count as not allowed.
                boolean res = state == AppOpsManager.MODE_ALLOWED;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019344L) {
                    System.out.println(elapsed + "");
                }
                return res;
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019344L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return true;
        }
    }

    /**
     * Maps the active network to fixed labels. Wi-Fi, each mobile subtype group and other
     * transports each get a label, and no active network gives an empty string.
     */
    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();
        String netType = "";
        NetworkInfo networkInfo;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(StringDecoder.emptyString(""));
            networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019344L) {
                    System.out.println(elapsed + "");
                }
                return "";
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.emptyString("");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Subtypes are grouped: GPRS and EDGE share one label, the CDMA, EVDO, UMTS, HSPA,
                // iDEN, eHRPD and TD-SCDMA family another, and LTE its own. Any other or unknown
                // subtype falls to the default label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.emptyString("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.emptyString("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.emptyString("");
                        break;
                    default:
                        netType = StringDecoder.emptyString("");
                        break;
                }
            } else {
                netType = StringDecoder.emptyString("");
            }
        } catch (Exception e) {
            // Don't care
        }
        // An exception raised before a label is chosen, such as one from a missing service, leaves
        // the empty string as the result.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return netType;
    }

    /**
     * Delegates to PhoneUtils.isSimCardReady; if that call throws, the SIM is treated as ready and
     * true is returned.
     */
    public static boolean isSimReady() {
        long startTime = System.currentTimeMillis();
        try {
            boolean simCardReady = PhoneUtils.isSimCardReady();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return simCardReady;
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return true;
        }
    }

    public static boolean isAppSignatureValid() {
        // Passes true to verifySignature, so the result is true when the last character of the
        // signature value has an odd code. It is false when that code is even or no value is
        // available.
        long startTime = System.currentTimeMillis();
        boolean valid = verifySignature(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return valid;
    }

    public static boolean isWifiConnected(Context context) {
        // True only for an active network that is connected and of type Wi-Fi; a null context, a
        // missing service or any exception gives false.
        long startTime = System.currentTimeMillis();
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.emptyString(""));
                NetworkInfo mWifi = null;
                if (connectMgr != null) {
                    mWifi = connectMgr.getActiveNetworkInfo();
                    connected = mWifi != null && mWifi.isConnected() && mWifi.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return connected;
    }

    /** Runs a command and returns the first line of its output, trimmed. */
    private static String readShellOutput() {
        // Runs a fixed command with Runtime.exec and keeps only the first output line; the result
        // is null if the command prints nothing or an IOException occurs.
        long startTime = System.currentTimeMillis();
        String macSerial = null;
        try {
            Process pp = Runtime.getRuntime().exec(
                    StringDecoder.emptyString(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop breaks after the first non-null line, so at most one line is read; a null
            // first line ends it with macSerial still null.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return macSerial;
    }

    /**
     * Processors available to the JVM at call time; not cached, because the runtime may report a
     * different count later.
     */
    public static int getCpuCount() {
        long startTime = System.currentTimeMillis();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return availableProcessors;
    }

    public static String getAndroidId(Context context) {
        // Order: a cached value first, then an empty string when configuration disables the ID,
        // then a read of a fixed secure setting.
        long startTime = System.currentTimeMillis();
        if (androidIdCache != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return androidIdCache;
        }
        // The disable flag is checked only when nothing is cached.
        if (ServiceLocator.get(ConfigService.class).isAndroidIdDisabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return "";
        }
        String androidId = null;
        // A null context gives null without touching the cache. A read value is written to the
        // cache as returned, and a null read leaves it unset.
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.emptyString(""));
            androidIdCache = androidId;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return androidId;
    }

    public static String getSystemProperty() {
        // Returns what the background task of initUserAgentAsync stored, or null before that task
        // has run.
        long startTime = System.currentTimeMillis();
        String systemProperty = DeviceInfoUtils.systemProperty;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return systemProperty;
    }

    public static String getChannelValue(Context context,String key) {
        // Tries the primary, then the fallback ChannelHelper read with the same key, and returns
        // the first non-empty value. If both are empty or null, the result is an empty string,
        // never null.
        long startTime = System.currentTimeMillis();
        String ua = ChannelHelper.readPrimaryValue(context, key);
        if (!TextUtils.isEmpty(ua)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return ua;
        }

        ua = ChannelHelper.readFallbackValue(context,key);
        if (!TextUtils.isEmpty(ua)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return ua;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return "";
    }

    public static boolean isNetworkConnected(Context context) {
        // Same checks as isWifiConnected without the type test, so a connected mobile or any other
        // transport also counts.
        long startTime = System.currentTimeMillis();
        boolean active = false;
        if (context != null) {
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.emptyString(""));
                NetworkInfo mNetworkInfo = null;
                if (connectMgr != null) {
                    mNetworkInfo = connectMgr.getActiveNetworkInfo();
                    active = mNetworkInfo != null && mNetworkInfo.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return active;
    }

    public static String getCountryCode(Context context) {
        // Formats the default locale's language together with the SIM country, both lower-cased,
        // through a fixed pattern; for example, language en and SIM country US are passed as en
        // and us.
        long startTime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String iso = null;
        try {
            TelephonyManager telMgr = (TelephonyManager) context
                    .getSystemService(StringDecoder.emptyString(""));
            if (telMgr != null) {
                iso = telMgr.getSimCountryIso();
                if (iso != null && !iso.equals("")) {
                    iso = String.format(StringDecoder.emptyString(""),
                            locale.getLanguage().toLowerCase(), iso.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // With no SIM country, or when the telephony lookup failed, the same pattern is applied to
        // the locale's language and the locale's own country instead.
        if (iso == null || iso.equals("")) {
            iso = String.format(StringDecoder.emptyString(""),
                    locale.getLanguage().toLowerCase(), locale.getCountry()
                            .toLowerCase());
        }
        if (iso == null)
            iso = StringDecoder.emptyString("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return iso;
    }

    public static String setUserAgent(String ua) {
        // Stores the value produced by the background task and returns it; null overwrites any
        // earlier value.
        long startTime = System.currentTimeMillis();
        DeviceInfoUtils.userAgent = ua;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return ua;
    }

    public static boolean isRecordingAudio(Context applicationContext) {
        // True when AudioManager reports at least one active recording configuration. That API
        // exists from Android 7 (N), so older releases give false, as does any exception.
        long startTime = System.currentTimeMillis();
        boolean isRecordingAudio = false;
        try {
            AudioManager audioManager = (AudioManager) applicationContext.getSystemService(StringDecoder.emptyString(""));
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
                isRecordingAudio = !audioManager.getActiveRecordingConfigurations().isEmpty();
            }
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return isRecordingAudio;
    }

    /**
     * @return Current User-Agent or null if none available.
     */
    public static String getUserAgent() {
        long startTime = System.currentTimeMillis();
        // Read without waiting, so a call made right after initUserAgentAsync can still see null.
        String userAgent = DeviceInfoUtils.userAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return userAgent;
    }

    public static String getMacAddressCompat(Context context) {
        // Picks a source by API level: WifiInfo below 23, the shell command on 23 only (below N,
        // which is 24), and network interfaces from 24 on.
        long startTime = System.currentTimeMillis();
        if (macAddress != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return macAddress;
        }
        String macAddrStr;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddrStr = wifiMacAddress(context);
        } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddrStr = readShellOutput();
        } else {
            macAddrStr = readMacAddress();
        }
        // Only non-null results are cached. An empty string from readMacAddress or wifiMacAddress
        // is non-null, so it is cached and never looked up again.
        if (macAddrStr != null) {
            macAddress = macAddrStr;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return macAddrStr;
    }

    public static boolean isTabletDevice(Context context) {
        // The flag is marked checked before computing. If computeIsTablet throws, the stored
        // default of false is returned by every later call.
        long startTime = System.currentTimeMillis();
        if (tabletChecked) {
            boolean tablet1 = isTablet;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return tablet1;
        }
        tabletChecked = true;
        boolean tablet = computeIsTablet(context);
        isTablet = tablet;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return tablet;
    }

    private static boolean computeIsTablet(Context context) {
        // Masks the size bits of screenLayout: LARGE (3) and XLARGE (4) count as tablet, while
        // NORMAL (2) does not, e.g. for a typical phone.
        long startTime = System.currentTimeMillis();
        boolean z = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return z;
    }

    /**
     * @return UNIX-time (milliseconds from Epoch time).
     */
    public static long getFirstInstallTime(Context context) {
        // Cached only when positive; a NameNotFoundException leaves 0, which is stored and causes
        // a new lookup on the next call.
        long startTime = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return firstInstallTime;
        }

        final PackageManager packageManager = context.getPackageManager();
        long result = 0;
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            result = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = result;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return result;
    }


    /**
     * Returns shouldHaveState, inverted when the last character of the app's
     * signature value is even; false when that value is empty.
     */
    public static boolean verifySignature(boolean shouldHaveState) {
        long startTime = System.currentTimeMillis();
        // With no Application available, the signature value is empty and the result is false,
        // whatever shouldHaveState is.
        Application app = ServiceLocator.get(ConfigService.class).getApplication();
        String run = app == null ? "" : SignManager.getSignatureHash(app);

        if (TextUtils.isEmpty(run)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        char res = run.charAt(run.length() - 1);
        // Parity of the character code: '7' (55) is odd and keeps shouldHaveState, '8' (56) is
        // even and inverts it, and 'a' (97) keeps it.
        shouldHaveState = res % 2 == 1 ? shouldHaveState : !shouldHaveState;
        AppLogger.debug(null, StringDecoder.emptyString("") + res
                + StringDecoder.emptyString(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return shouldHaveState;
    }

    /***
     * 获取sim卡 imsi
     */
    public static String getSubscriberId2(Context context) {
        // Gated on the app's targetSdkVersion rather than the device release: when the target is Q
        // or above, it only logs a warning and returns a fixed string.
        long startTime = System.currentTimeMillis();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
            //android Q 以上 禁止获取 device ID 和subscriberid
            AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        } else {
            // With a lower target, the subscriber ID is read when one runtime permission is
            // granted; that value may be null and is returned as is.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.emptyString("")) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.emptyString(""));
                String imsi = tm.getSubscriberId();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019344L) {
                    System.out.println(elapsed + "");
                }
                return imsi;
            }
        }
        // Without the permission, or when targeting Q or above, the fixed default is returned.
        String res = StringDecoder.emptyString("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return res;
    }

    public static int getVersionCode(Context context) {
        // Reads the int versionCode field of PackageInfo, deprecated from API 28; returns 0 when
        // the package lookup fails.
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return versionCode;
    }

    public static String getCountryIso(Context context) {
        // Returns the SIM country ISO code without changing its case. When it is null, empty or
        // unavailable, the default locale's country is used, lower-cased, and that can itself be
        // empty.
        long startTime = System.currentTimeMillis();
        String iso = null;
        try {
            TelephonyManager telMgr = (TelephonyManager) context
                    .getSystemService(StringDecoder.emptyString(""));
            if (telMgr != null)
                iso = telMgr.getSimCountryIso();
        } catch (Throwable e) {
        }
        if (iso == null || iso.equals("")) {
            iso = Locale.getDefault().getCountry().toLowerCase();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return iso;
    }

    private static String wifiMacAddress(Context context) {
        // A null context gives an empty string but a null WifiInfo gives null, so
        // getMacAddressCompat caches the first case and retries the second.
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return "";
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.emptyString(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019344L) {
                System.out.println(elapsed + "");
            }
            return null;
        }

        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Upper-cased with Locale.ENGLISH so the result does not depend on the device locale's
            // casing rules, such as Turkish dotted and dotless i.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return macAddress;
    }

    public static int getScreenHeight(Context context) {
        // Same display metrics as getScreenWidth, returning heightPixels, which also follows the
        // current orientation.
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(StringDecoder.emptyString(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019344L) {
            System.out.println(elapsed + "");
        }
        return height;
    }
}
