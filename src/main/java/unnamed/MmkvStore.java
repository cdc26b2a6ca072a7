package unnamed;

import com.tencent.mmkv.MMKV;

/** The revenue tracker's key-value store (MMKV), by its id. */
public final class MmkvStore {
    private MmkvStore() {
    }

    public static MMKV getStore(String id) {
        return MMKV.mmkvWithID(id);
    }
}
