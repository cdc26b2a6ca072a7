/*
 * Packs five analytics values into one JSON body, each under a key passed through StringDecoder.
 * It then hands the body, with the caller's listeners, to its own StatUploader.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends one analytics record (its payload type, code, ad slot, tag and OAID) through {@link StatUploader}. */
public class StatsStore {
    private final StatUploader uploader;

    public StatsStore(Context context) {
        // Each store makes its own uploader from the context.
        uploader = new StatUploader(context);
    }

    public void send(int payloadType, String code, String slot, String tag, String oaid,
                     Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), payloadType);
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), slot);
            params.put(StringDecoder.decode(""), tag);
            params.put(StringDecoder.decode(""), oaid);
        } catch (JSONException e) {
            // On a JSON failure it returns without sending, so neither listener is called.
            return;
        }
        uploader.upload(params, listener, errorListener);
    }
}
