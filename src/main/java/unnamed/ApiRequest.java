/*
 * Sends one HTTP request through the shared OkHttp client from NetClient instead of a Volley
 * queue, with body and header handling picked by flags the builder copies into final fields.
 * execute moves work off the main thread and calls sendRequest. sendRequest first calls
 * buildListeners, which wraps the callbacks so reportSuccess and reportError log timing and
 * request details before forwarding to the inherited listeners. It then builds the body, headers
 * and timeout and retry tags, and enqueues the call. OkHttp's callback routes failures to
 * NetClient delivery helpers and response bodies to parseResponse.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Request that is sent through the shared OkHttp client; configured via {@link ApiRequestBuilder}.
 *
 * @param <RecT> type of the delivered response
 */
public class ApiRequest<RecT> extends BaseRequest<ApiRequest<RecT>, RecT> {


    /**
     * When useJsonBody is false, true sends the params JSON text as is; false first passes it
     * through Convert.toCodeString.
     */
    public final boolean plainJsonBody;
    /**
     * When useJsonBody is false, true gzips the UTF-8 body bytes. In every case it adds one extra
     * fixed header in sendRequest.
     */
    public final boolean gzipBody;
    /**
     * When true, sendRequest adds no access-token header at all, not just an unencoded one.
     */
    public final boolean skipHeaderEncoding;
    /**
     * When true, the raw params field is sent as its JSON text, and plainJsonBody and the body
     * compression are ignored.
     */
    public final boolean useJsonBody;
    public final Callbacks.Listener<RecT> successListener;

    /**
     * super(builder) sets the inherited fields first; the flags are then read through the
     * builder's static getters because its fields are private. Since these fields are final,
     * changing the builder afterwards does not affect this request.
     */
    public ApiRequest(ApiRequestBuilder<RecT, ?> builder) {
        super(builder);
        this.plainJsonBody = ApiRequestBuilder.getPlainJsonBody(builder);
        this.skipHeaderEncoding = ApiRequestBuilder.getSkipHeaderEncoding(builder);
        this.useJsonBody = ApiRequestBuilder.getUseJsonBody(builder);
        this.gzipBody = ApiRequestBuilder.getGzipBody(builder);
        this.successListener = ApiRequestBuilder.getSuccessListener(builder);
    }

    private void reportSuccess(long start, String urlTail, String accessToken, RecT response) {
        // This pattern repeats in every method: it measures the method's own wall-clock time and
        // prints it only when it exceeds a fixed constant, so it does not alter the result.
        long startTime = System.currentTimeMillis();

        // Logging is skipped entirely when disabled, so the string concatenation costs nothing
        // then; the duration uses elapsedRealtime, the same clock buildListeners sampled for
        // start.
        if (Logger.isLoggingEnabled()) {
            Logger.verbose(Default.emptyString(""), Default.emptyString(""));
            Logger.verboseAtLevel(Default.emptyString(""),
                    Default.emptyString("") + (SystemClock.elapsedRealtime() - start), 2);
            Logger.verbose(Default.emptyString(""),
                    Default.emptyString("") + method + Default.emptyString("") + urlTail);
            Logger.verbose(Default.emptyString(""), Default.emptyString("") + url);
            Logger.verbose(Default.emptyString(""),
                    Default.emptyString("") + (params != null ? params.toString() : ""));
            Logger.verbose(Default.emptyString(""), Default.emptyString("") + accessToken);
            Logger.verbose(Default.emptyString(""),
                    Default.emptyString("") + (response != null ? response.toString() : ""));
            Logger.verbose(Default.emptyString(""), Default.emptyString(""));
        }

        // The response is forwarded only after logging, and only when a listener is set; a null
        // response is logged as an empty string and still forwarded.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019295L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Mirrors reportSuccess for failures: it logs the same request details plus the error message,
     * or an empty string for a null error, and then calls errorListener if one is set.
     */
    private void reportError(long start, String urlTail, String accessToken, VolleyError error) {
        long startTime = System.currentTimeMillis();

        if (Logger.isLoggingEnabled()) {
            Logger.verbose(Default.emptyString(""), Default.emptyString(""));
            Logger.verboseAtLevel(Default.emptyString(""),
                    Default.emptyString("") + (SystemClock.elapsedRealtime() - start), 2);
            Logger.verbose(Default.emptyString(""),
                    Default.emptyString("") + method + Default.emptyString("") + urlTail);
            Logger.verbose(Default.emptyString(""), Default.emptyString("") + url);
            Logger.verbose(Default.emptyString(""),
                    Default.emptyString("") + (params != null ? params.toString() : ""));
            Logger.verbose(Default.emptyString(""), Default.emptyString("") + accessToken);
            Logger.verbose(Default.emptyString(""),
                    Default.emptyString("") + (error != null ? error.getMessage() : ""));
            Logger.verbose(Default.emptyString(""), Default.emptyString(""));
        }

        if (errorListener != null) {
            errorListener.onError(error);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019295L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Builds a JsonBodyRequest from the current method, url and getParams() result, with the
     * inherited errorListener.
     */
    @Override
    public Request<?> createRequest(final String URLTail, JSONObject params) {
        long startTime = System.currentTimeMillis();

        JsonBodyRequest out = new JsonBodyRequest(method, url, getParams(), null, errorListener);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019295L) {
            System.out.println(elapsed + "");
        }
        return out;
    }

    @Override
    public void execute() {
        long startTime = System.currentTimeMillis();

        // myLooper() is null on a thread without a Looper, so such threads count as background.
        // Only a call from the main thread is handed to AsyncExecutor, so sendRequest, marked
        // @WorkerThread, never runs there through this path.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            AsyncExecutor.submit(this::sendRequest);
        } else {
            sendRequest();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019295L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Called from the OkHttp response callback with a non-null body. Any Throwable it throws is
     * caught there and reported as a parse error, so it must not be relied on to rethrow to a
     * caller.
     */
    public void parseResponse(@NonNull ResponseBody stream, final JSONObject requestData, Callbacks.Listener<RecT> successListener, Callbacks.ErrorListener errorListener) throws Throwable {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019295L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the pair with the success wrapper first and the error wrapper second; sendRequest
     * reads them through first and second.
     */
    public Pair<Callbacks.Listener<RecT>, Callbacks.ErrorListener> buildListeners(String accessToken, String urlTail) {
        long startTime = System.currentTimeMillis();

        // Sampled once here, so the durations logged later cover the time from building the
        // listeners to the callback, including queueing and network time.
        final long requestStart = SystemClock.elapsedRealtime();
        final Callbacks.Listener<RecT> retListener = response -> reportSuccess(requestStart, urlTail, accessToken, response);
        final Callbacks.ErrorListener retErrorListener = error -> reportError(requestStart, urlTail, accessToken, error);

        if (Logger.isLoggingEnabled()) {
            Logger.verboseAtLevel(Default.emptyString(""), Default.emptyString(""), 2);
            Logger.verboseAtLevel(Default.emptyString(""), Default.emptyString(""), 2);
            Logger.verboseAtLevel(Default.emptyString(""),
                    Default.emptyString("") + method + Default.emptyString("") + urlTail, 2);
            Logger.verboseAtLevel(Default.emptyString(""), Default.emptyString("") + url, 2);
            // A request payload, when present, is logged in place of params, so the log shows what
            // the caller supplied rather than the params object.
            if (requestPayload != null) {
                Logger.verboseAtLevel(Default.emptyString(""),
                        Default.emptyString("") + requestPayload.toString(), 2);
            } else {
                Logger.verboseAtLevel(Default.emptyString(""),
                        Default.emptyString("") + (params != null ? params.toString() : ""), 2);
            }
            Logger.verboseAtLevel(Default.emptyString(""), Default.emptyString("") + accessToken, 2);
            Logger.verboseAtLevel(Default.emptyString(""), Default.emptyString(""), 2);
        }

        Pair<Callbacks.Listener<RecT>, Callbacks.ErrorListener> listeners = new Pair<>(retListener, retErrorListener);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019295L) {
            System.out.println(elapsed + "");
        }
        return listeners;
    }

    @WorkerThread
    public void sendRequest() {
        long startTime = System.currentTimeMillis();

        // Everything is inside one try, so a failure while building the request is delivered as a
        // parse error instead of escaping to AsyncExecutor or the caller. An example is a null
        // params field with useJsonBody, which throws on toString.
        try {
            final String accessToken = buildHeaderValue(false);
            // This string is used both as the OkHttp method name and in the logs, so it must be a
            // valid HTTP method for builder.method to accept it.
            final String urlTail = NetClient.messageForCode(method);

            final Pair<Callbacks.Listener<RecT>, Callbacks.ErrorListener> listeners = buildListeners(accessToken, urlTail);
            final Callbacks.Listener<RecT> successListener = listeners.first;
            final Callbacks.ErrorListener errorListener = listeners.second;

            // With useJsonBody the field is read directly; otherwise getParams(), which subclasses
            // may override, supplies the object to send.
            final JSONObject requestData2 = useJsonBody ? this.params : getParams();

            // Create okHttp request
            final okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
            // Only POST, PUT and PATCH carry a body, because OkHttp's Request.Builder.method
            // rejects a null body for those methods; all other codes get a null body.
            switch (method) {
                case Request.Method.POST:
                case Request.Method.PUT:
                case Request.Method.PATCH: {
                    final MediaType json = MediaType.parse(Default.emptyString(""));
                    if (useJsonBody) {
                        builder.method(urlTail, RequestBody.create(json, requestData2.toString()));
                    } else {
                        // Example: params {"a":1} with plainJsonBody yields the text {"a":1};
                        // without it, that text is first run through Convert.toCodeString.
                        final String bodyText = plainJsonBody ? requestData2.toString() : Convert.toCodeString(requestData2.toString());

                        builder.method(urlTail, gzipBody ? RequestBody.create(json, FileUtils2.gzipCompress(bodyText.getBytes(StandardCharsets.UTF_8))) : RequestBody.create(json, bodyText));
                    }
                    break;
                }
                default: {
                    builder.method(urlTail, null);
                    break;
                }
            }

            Headers.Builder headersBuilder = new Headers.Builder()
                    .add(Default.emptyString(""), Default.emptyString(""))
                    .add(Default.emptyString(""), Default.emptyString(""));

            // addUnsafeNonAscii skips OkHttp's value character check, so a token with non-ASCII
            // characters does not throw here as add() would.
            if (!skipHeaderEncoding)
                headersBuilder.addUnsafeNonAscii(Default.emptyString(""), accessToken);

            // This header depends only on gzipBody, so it is also sent when useJsonBody leaves the
            // body uncompressed.
            if (gzipBody) {
                headersBuilder.add(Default.emptyString(""), Default.emptyString(""));
            }

            if (requestMeta != null) {
                // A timeout tag is attached only for a positive value, so zero or negative leaves
                // the client's default timeout.
                if (requestMeta.getTimeoutMs() > 0) {
                    builder.tag(NetClient.TimeoutTag.class, new NetClient.TimeoutTag(requestMeta.getTimeoutMs()));
                }
                Integer retryCnt;
                // The retry count is read reflectively from a field of requestMeta. Any failure,
                // such as a missing field or a wrong type, falls back to 1, so a retry policy with
                // count 1 is still attached.
                try {
                    retryCnt = ReflectUtils.reflect(requestMeta)
                            .field(Default.emptyString("")).get();
                } catch (Throwable err) {
                    retryCnt = 1;
                }

                // A null or non-positive count attaches no policy. Example: a count of 3 yields
                // RetryPolicy(3, backoff multiplier).
                if (retryCnt != null && retryCnt > 0)
                    builder.tag(NetClient.RetryPolicy.class, new NetClient.RetryPolicy(retryCnt, requestMeta.getBackoffMultiplier()));
            }

            // headers() replaces the builder's whole header set, so every header must already be
            // in headersBuilder at this point.
            builder.headers(headersBuilder.build());

            // Make the request
            final JSONObject requestData = requestData2;
            // enqueue returns at once. Both callbacks run later on OkHttp's dispatcher threads,
            // not on the caller's thread, so listeners must not assume the main thread.
            NetClient.getHttpClient().newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    long callStart = System.currentTimeMillis();

                    // Network-level IOExceptions, such as connect failures or timeouts, go to the
                    // wrapping error listener, so they are logged with the request details.
                    NetClient.deliverParseError(errorListener, e);

                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1753428019295L) {
                        System.out.println(callElapsed + "");
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    long callStart = System.currentTimeMillis();

                    // A missing body is reported as a server error with code -1 rather than passed
                    // to parseResponse, which requires a non-null body.
                    if (response.body() == null) {
                        NetClient.deliverServerError(errorListener, -1, Default.emptyString(""));
                    } else {
                        try {
                            parseResponse(response.body(), requestData, successListener, errorListener);
                        } catch (Throwable error) {
                            // This catch uses the inherited errorListener field, not the logging
                            // wrapper, so parse failures here skip reportError's logging.
                            NetClient.deliverParseError(ApiRequest.this.errorListener, error);
                        }
                    }

                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1753428019295L) {
                        System.out.println(callElapsed + "");
                    }
                }
            });
        } catch (Throwable error) {
            // The wrapper locals live only inside the try, so this catch reaches the inherited
            // errorListener field directly.
            NetClient.deliverParseError(errorListener, error);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428019295L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The self-referencing InstBuilder parameter lets each setter return the concrete subclass
     * type for chaining; a subclass must pass itself as InstBuilder for the casts to hold.
     */
    public static abstract class ApiRequestBuilder<RecT, InstBuilder extends ApiRequestBuilder<RecT, InstBuilder>>
            extends AbstractRequestBuilder<ApiRequest<RecT>, RecT> {

        private Callbacks.Listener<RecT> successListener;
        /**
         * Every flag starts false, so by default the body is neither plain, compressed nor raw,
         * and the token header is sent.
         */
        private boolean plainJsonBody = false, skipHeaderEncoding = false, gzipBody = false, useJsonBody = false;

        public ApiRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        public static boolean getUseJsonBody(ApiRequestBuilder<?, ?> builder) {
            long startTime = System.currentTimeMillis();

            boolean value = builder.useJsonBody;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return value;
        }

        public static boolean getSkipHeaderEncoding(ApiRequestBuilder<?, ?> builder) {
            long startTime = System.currentTimeMillis();

            boolean value = builder.skipHeaderEncoding;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return value;
        }

        /**
         * Returns a raw Listener, so the constructor's assignment to Listener<RecT> is unchecked
         * and is not verified at runtime.
         */
        public static Callbacks.Listener getSuccessListener(ApiRequestBuilder<?, ?> builder) {
            long startTime = System.currentTimeMillis();

            Callbacks.Listener value = builder.successListener;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return value;
        }

        public static boolean getGzipBody(ApiRequestBuilder<?, ?> builder) {
            long startTime = System.currentTimeMillis();

            boolean value = builder.gzipBody;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return value;
        }

        public static boolean getPlainJsonBody(ApiRequestBuilder<?, ?> builder) {
            long startTime = System.currentTimeMillis();

            boolean value = builder.plainJsonBody;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return value;
        }

        /**
         * The (InstBuilder) cast is unchecked and only valid when the runtime class matches the
         * declared InstBuilder.
         */
        public InstBuilder setSuccessListener(Callbacks.Listener<RecT> listener) {
            long startTime = System.currentTimeMillis();

            this.successListener = listener;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return (InstBuilder) this;
        }

        public void validate() {
            long startTime = System.currentTimeMillis();

            // params is defaulted before the payload check, so even a validate that throws leaves
            // params non-null.
            if (params == null) {
                params = new JSONObject();
            }

            // A builder without a request payload fails here with IllegalArgumentException, before
            // any ApiRequest can be built from it.
            if (requestPayload == null) {
                IllegalArgumentException exception = new IllegalArgumentException(Default.emptyString(""));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428019295L) {
                    System.out.println(elapsed + "");
                }
                throw exception;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
        }

        /**
         * Each flag setter only turns its flag on and never off, and each returns the same builder
         * for chaining.
         */
        public InstBuilder setSkipHeaderEncoding() {
            long startTime = System.currentTimeMillis();

            this.skipHeaderEncoding = true;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return (InstBuilder) this;
        }

        public InstBuilder setGzipBody() {
            long startTime = System.currentTimeMillis();

            this.gzipBody = true;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return (InstBuilder) this;
        }

        public InstBuilder setUseJsonBody() {
            long startTime = System.currentTimeMillis();

            this.useJsonBody = true;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return (InstBuilder) this;
        }

        public InstBuilder setPlainJsonBody() {
            long startTime = System.currentTimeMillis();

            this.plainJsonBody = true;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428019295L) {
                System.out.println(elapsed + "");
            }
            return (InstBuilder) this;
        }
    }
}
