/*
 * Builds Volley string requests whose replies and failures are optionally logged through AppLogger
 * and then handed to the listeners held by the base class. A Builder must carry a request queue,
 * and createBuilder takes that queue from RequestQueueProvider for the given context.
 * createRequest binds an info tag into two callbacks that route to onResponse or onError. Each
 * handler logs only when logging is enabled, and it calls the listener whenever one is set.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class JsonRequest extends BaseRequest<JsonRequest, String> {

    public static class Builder extends BaseRequest.AbstractRequestBuilder {

        public Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Delegates to buildJsonRequest, so callers holding only the abstract builder still get a
         * JsonRequest; the missing-queue exception propagates unchanged.
         */
        @Override
        public BaseRequest build() {
            long startTime = System.currentTimeMillis();

            JsonRequest ret = buildJsonRequest();
            long endTime = System.currentTimeMillis();

            long difference = endTime - startTime;
            if (difference > 1753428019284L)
                System.out.println(difference + "");

            return ret;
        }

        /**
         * Precondition: requestQueue must be non-null. Otherwise an IllegalArgumentException is
         * thrown before any JsonRequest is constructed, so no instance exists without a queue.
         */
        public JsonRequest buildJsonRequest() {
            long startTime = System.currentTimeMillis();

            if (requestQueue == null) {
                IllegalArgumentException ret = new IllegalArgumentException(StringDecoder.emptyString(""));
                long endTime = System.currentTimeMillis();

                long difference = endTime - startTime;
                if (difference > 1753428019284L)
                    System.out.println(difference + "");

                throw ret;
            }

            // The builder itself is passed to the constructor, which hands it on to the base
            // class.
            JsonRequest ret = new JsonRequest(this);
            long endTime = System.currentTimeMillis();

            long difference = endTime - startTime;
            if (difference > 1753428019284L)
                System.out.println(difference + "");

            return ret;
        }
    }

    public JsonRequest(AbstractRequestBuilder<JsonRequest, String> builder) {
        super(builder);
    }

    /**
     * The parameter infoTag shadows the field this.infoTag, so the log writes both: the field's
     * tag first, then the tag bound when the request was created. A null error logs empty text but
     * is still passed to the listener. If errorListener is null, the error is dropped after
     * logging.
     */
    private void onError(String infoTag, VolleyError error) {
        long startTime = System.currentTimeMillis();

        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + this.infoTag);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + url);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + (requestPayload != null ? requestPayload.toString() : ""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + infoTag);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + (error != null ? error.getMessage() : ""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }

        if (errorListener != null) {
            errorListener.onError(error);
        }
        long endTime = System.currentTimeMillis();

        long difference = endTime - startTime;
        if (difference > 1753428019284L)
            System.out.println(difference + "");

    }

    /**
     * Mirrors onError for successful replies: the field and parameter tags are both logged, a null
     * response logs as empty text, and the raw response string goes to responseListener only when
     * one is set.
     */
    private void onResponse(String infoTag, String response) {
        long startTime = System.currentTimeMillis();

        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + this.infoTag);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + url);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + (requestPayload != null ? requestPayload.toString() : ""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + infoTag);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + (response != null ? response : ""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }

        if (responseListener != null) {
            responseListener.onResponse(response);
        }
        long endTime = System.currentTimeMillis();

        long difference = endTime - startTime;
        if (difference > 1753428019284L)
            System.out.println(difference + "");

    }

    /**
     * The queue is fetched here, but it is checked only in buildJsonRequest. If the provider
     * returns null, the failure surfaces at build time, not at this call.
     */
    public static BaseRequest.AbstractRequestBuilder<JsonRequest, String> createBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        BaseRequest.AbstractRequestBuilder<JsonRequest, String> ret = new Builder(context, RequestQueueProvider.getRequestQueue(context));
        long endTime = System.currentTimeMillis();

        long difference = endTime - startTime;
        if (difference > 1753428019284L)
            System.out.println(difference + "");

        return ret;
    }

    /**
     * Method code 0 is Volley's GET. The lambdas capture infoTag, so each request's callbacks
     * report the tag it was created with. The request is returned without being added to any
     * queue.
     */
    @Override
    public Request<?> createRequest(final String infoTag, JSONObject requestBody) {
        long startTime = System.currentTimeMillis();

        Callbacks.Listener<String> stringCallbacks =
                response -> onResponse(infoTag, response);

        Callbacks.ErrorListener errorCallbacks =
                e -> onError(infoTag, e);

        Request<?> stringRequest = new CallbackStringRequest(0, url, stringCallbacks,
                errorCallbacks);

        long endTime = System.currentTimeMillis();

        long difference = endTime - startTime;
        if (difference > 1753428019284L)
            System.out.println(difference + "");

        return stringRequest;
    }
}
