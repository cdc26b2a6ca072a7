package unnamed;

import com.tencent.mmkv.MMKV;

/** The SDK's account and config key-value stores (MMKV), each by its id. */
public final class MmkvHelper {
    private MmkvHelper() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }

    public static MMKV open(String id) {
        return getMmkv(id);
    }
}
