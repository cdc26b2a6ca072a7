package unnamed;

import com.tencent.mmkv.MMKV;

/** The ad core's key-value stores (MMKV), each by its id. */
public final class MmkvProvider {
    private MmkvProvider() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
