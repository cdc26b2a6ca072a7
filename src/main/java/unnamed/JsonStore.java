package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

/** The event reporter's saved fields: one JSON object kept on the device (an empty one when none is saved). */
public class JsonStore {
    private final MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""));
    private final String key = StringDecoder.decode("");

    public JSONObject load() {
        String text = store.decodeString(key);
        if (text == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void save(JSONObject value) {
        store.encode(key, value == null ? null : value.toString());
    }
}
