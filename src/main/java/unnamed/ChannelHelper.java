/*
 * Looks up channel values for debug builds. A device-local value kept in an MMKV store comes
 * first; a system property with the same key is the fallback. init must run before any primary
 * lookup. isAllowed checks a channel against the SDK's channel code, and getChannelValue3 resolves
 * one fixed key through both sources.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;

/**
 * Channel values for debug builds: a value set on this device (the debug panel's, kept in MMKV) comes first, then a
 * system property of the same key.
 */
public final class ChannelHelper {
    private static MMKV store;

    private ChannelHelper() {
    }

    /**
     * Until this runs, store is null and every primary read returns null.
     */
    public static void init(Application application) {
        MMKV.initialize(application);
        store = MMKV.mmkvWithID(StringDecoder.decode(""));
    }

    public static boolean isAllowed(Context context, String channel) {
        // An empty channel allows everything; otherwise it must equal the SDK's channel code
        // exactly.
        return TextUtils.isEmpty(channel) || TextUtils.equals(channel, AppSdk.getChannelCode(context));
    }

    public static String readPrimaryValue(Context context, String key) {
        if (store == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return store.decodeString(key);
    }

    public static String readFallbackValue(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            // SystemProperties is a hidden platform class, so its static get(String) is reached by
            // reflection; any failure yields null.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            // An empty property is treated as unset.
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    public static String readChannelValue(Context context, String key) {
        String value = readPrimaryValue(context, key);
        // The fallback is used only when the stored value is null or empty.
        return TextUtils.isEmpty(value) ? readFallbackValue(context, key) : value;
    }

    public static String getChannelValue3() {
        return readChannelValue(AppSdk.getAppContext(), StringDecoder.decode(""));
    }
}
