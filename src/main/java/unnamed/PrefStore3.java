package unnamed;

import com.tencent.mmkv.MMKV;

/** The day (as the reporter formats it) the event reporter last sent its daily report. */
public class PrefStore3 {
    private final MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""));
    private final String key = StringDecoder.decode("");

    public String getLastDate() {
        return store.decodeString(key);
    }

    public void setLastDate(String date) {
        store.encode(key, date);
    }
}
