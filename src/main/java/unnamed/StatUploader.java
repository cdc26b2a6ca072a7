/*
 * Keeps a bounded in-memory queue of saved stats and sends stats to the backend. saveStat wraps an
 * event name and its stat into one JSON entry and appends it under the object's lock. upload
 * builds a request on the decoded stat path with the given body, then turns EventCenter's JSON
 * success or failure into calls to the Volley-style listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONObject;

/**
 * {@link StatReporter}'s sender: posts a stat event to the backend's statistics path (a hidden string) and answers
 * through Volley-style callbacks; keeps the last stats saved on the device (a bounded queue, newest last).
 */
public class StatUploader extends EventCenter {
    /**
     * Cap on saved entries; once the cap is reached, the oldest entry is dropped.
     */
    private static final int MAX_SAVED = 200;
    private final String statPath = StringDecoder.decode("");
    private final Deque<JSONObject> saved = new ArrayDeque<>();

    public StatUploader(Context context) {
    }

    public synchronized void saveStat(String eventName, JSONObject stat) {
        JSONObject entry = new JSONObject();
        try {
            entry.put(StringDecoder.decode(""), eventName);
            entry.put(StringDecoder.decode(""), stat);
        } catch (org.json.JSONException e) {
            // A JSON failure drops the entry, and nothing is saved.
            return;
        }
        // Drops the oldest entry before appending, so the queue never passes 200: the 201st save
        // removes the first.
        if (saved.size() >= MAX_SAVED) {
            saved.pollFirst();
        }
        saved.addLast(entry);
    }

    public void upload(JSONObject params, final Callbacks.Listener<JSONObject> listener,
                       final Callbacks.ErrorListener errorListener) {
        dispatch(new EventCenter.RequestBuilder().setPath(buildPath(statPath)).setBody(params)
                .setCallback(new EventCenter.JsonResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        listener.onResponse(json);
                    }

                    @Override
                    public void onFailure(JSONObject json) {
                        // The failure body becomes the error's message text, or "null" when no
                        // JSON came back.
                        errorListener.onError(new VolleyError(String.valueOf(json)));
                    }
                }), true);
    }
}
