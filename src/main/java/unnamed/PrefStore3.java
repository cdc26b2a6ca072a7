package unnamed;

import com.tencent.mmkv.MMKV;

/** The day (as the reporter formats it) the event reporter last sent its daily report, and the lifecycle reporter's session id. */
public class PrefStore3 {
    private final MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""));
    private final String key = StringDecoder.decode("");
    private final String sessionKey = StringDecoder.decode("");

    public String getLastDate() {
        return store.decodeString(key);
    }

    public void setLastDate(String date) {
        store.encode(key, date);
    }

    public String getSessionId() {
        return store.decodeString(sessionKey);
    }

    public void setSessionId(String sessionId) {
        store.encode(sessionKey, sessionId);
    }
}
