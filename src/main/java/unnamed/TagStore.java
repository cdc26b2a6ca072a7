/*
 * Stores one user tag in a named MMKV instance, created lazily as a process-wide singleton with
 * double-checked locking. Only the first getInstance call initializes MMKV with the application
 * context; later contexts are ignored. save writes the tag under a fixed key and get reads it
 * back.
 */
package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/** Keeps the user tag AppSdk.setUserTag was given, so it outlives the process. */
public final class TagStore {
    private static volatile TagStore instance;
    private final MMKV store;

    private TagStore(Context context) {
        MMKV.initialize(context.getApplicationContext());
        store = MMKV.mmkvWithID(StringDecoder.decode(""));
    }

    public static TagStore getInstance(Context context) {
        if (instance == null) {
            synchronized (TagStore.class) {
                if (instance == null) {
                    instance = new TagStore(context);
                }
            }
        }
        return instance;
    }

    public void save(String tag) {
        store.encode(StringDecoder.decode(""), tag);
    }

    public String get() {
        return store.decodeString(StringDecoder.decode(""));
    }
}
