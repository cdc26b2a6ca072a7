/*
 * Sends report JSON with OkHttp to ApiHost's base URL plus a decoded path, either as GET query
 * parameters or as a JSON POST. Both go through send(), which enqueues the call and parses the
 * reply on OkHttp's thread. Each outcome is posted to the main thread: a parsed JSONObject goes to
 * the listener on a successful status, and anything else goes as a VolleyError through fail().
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends an SDK report to the backend's report path (a hidden string): as a GET with its fields in the query, or as a
 * POST of the JSON; the answer JSON goes to the listener on the main thread, anything else to the error listener.
 */
public final class RequestDispatcher {
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String reportPath = StringDecoder.decode("");

    private RequestDispatcher() {
    }

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void sendGet(JSONObject params, Callbacks.Listener<JSONObject> listener,
                        Callbacks.ErrorListener errorListener) {
        // The base URL is read on each call. If the joined string does not parse, the error
        // listener gets "bad url" and nothing is sent.
        HttpUrl base = HttpUrl.parse(ApiHost.INSTANCE.getBaseUrl() + reportPath);
        if (base == null) {
            fail(errorListener, "bad url");
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values go through String.valueOf, so {"page":2,"ok":true} becomes page=2&ok=true in
            // the query.
            url.addQueryParameter(key, String.valueOf(params.opt(key)));
        }
        send(new Request.Builder().url(url.build()).get().build(), listener, errorListener);
    }

    public void sendPost(JSONObject params, Callbacks.Listener<JSONObject> listener,
                         Callbacks.ErrorListener errorListener) {
        RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));
        send(new Request.Builder().url(ApiHost.INSTANCE.getBaseUrl() + reportPath).post(body).build(), listener, errorListener);
    }

    private void send(Request request, final Callbacks.Listener<JSONObject> listener,
                      final Callbacks.ErrorListener errorListener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(errorListener, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read to text and the response is closed before parsing, so the
                // connection is released whatever the text holds.
                String text = response.body() != null ? response.body().string() : null;
                response.close();
                JSONObject json = null;
                try {
                    json = text != null ? new JSONObject(text) : null;
                } catch (Exception ignored) {
                }
                // Both a successful status and a parsed object are needed, so a 500 reply with a
                // JSON body still goes to fail() with that body as the message.
                if (response.isSuccessful() && json != null) {
                    final JSONObject answer = json;
                    mainHandler.post(() -> {
                        if (listener != null) listener.onResponse(answer);
                    });
                } else {
                    fail(errorListener, text);
                }
            }
        });
    }

    private void fail(final Callbacks.ErrorListener errorListener, final String message) {
        // The message may be null, coming from an absent body or an IOException without one. The
        // error listener runs on the main thread either way.
        mainHandler.post(() -> {
            if (errorListener != null) errorListener.onError(new VolleyError(message));
        });
    }
}
