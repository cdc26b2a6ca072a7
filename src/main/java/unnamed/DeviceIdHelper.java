/*
 * Resolves the device id once per process and caches it in a volatile field. getDeviceId returns
 * the cached value or else loads it under a class lock, and init only warms that cache. load
 * prefers the Android id and falls back to a random UUID stored in MMKV, so the fallback stays the
 * same across launches.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * The device id the SDK reports: the Android id, or else an id made once and kept on the device.
 */
public final class DeviceIdHelper {
    private static volatile String cachedDeviceId;

    private DeviceIdHelper() {
    }

    public static void init(Context context) {
        getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        String id = cachedDeviceId;
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // Double-checked locking: the second emptiness check keeps two threads that both missed
        // the cache from loading twice.
        synchronized (DeviceIdHelper.class) {
            if (TextUtils.isEmpty(cachedDeviceId)) {
                cachedDeviceId = load(context.getApplicationContext());
            }
            return cachedDeviceId;
        }
    }

    /**
     * Null until getDeviceId or init has run once.
     */
    public static String getCachedDeviceId() {
        return cachedDeviceId;
    }

    private static String load(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // MMKV must be initialized before mmkvWithID, and this point is reached only when no
        // Android id is available.
        MMKV.initialize(context);
        MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""));
        String key = StringDecoder.decode("");
        String kept = store.decodeString(key);
        if (TextUtils.isEmpty(kept)) {
            kept = UUID.randomUUID().toString();
            store.encode(key, kept);
        }
        return kept;
    }
}
