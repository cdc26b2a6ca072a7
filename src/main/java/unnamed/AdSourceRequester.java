package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Asks the ad backend to re-bid a cached loader's request (AdLoadHelper); the answer comes back as JSON. */
public final class AdSourceRequester {
    private AdSourceRequester() {
    }

    public static void request(Context context, JSONObject body, Callbacks.Listener<JSONObject> listener,
                               Callbacks.ErrorListener errorListener) {
        String url = DeviceInfoHelper.buildSignedString(DeviceInfoHelper.getStatusGatedId(),
                StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        ((ApiRequest) HttpClient.with(context)
                .setUrl(url)
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .execute();
    }
}
