/*
 * Sends a protobuf request message over OkHttp and delivers a parsed protobuf response, with a
 * Builder that collects the request message, response template, flags and listeners. execute()
 * moves work off the main thread to executeHttp, which serializes the request message into the
 * body, optionally adds one header, attaches timeout and retry tags taken from requestMeta, and
 * enqueues the call. The response body is parsed either directly as the response type or as a
 * NetProtobuf.Response wrapper whose code chooses between delivering its data and reporting a
 * server error. Results pass through wrapper listeners from createListeners, which log and then
 * forward to the listeners set on the builder; createRequest instead wraps the same state in a
 * Volley request.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The type Protobuf request.
 *
 * @param <T> the type parameter
 */
public class ProtobufRequest<T extends Message> extends BaseRequest<ProtobufRequest<T>, T> {
    /**
     * Serialized as the HTTP body; buildRequest refuses to build without it.
     */
    private final Message requestMessage;
    /**
     * Prototype whose newBuilderForType() supplies the builder that parses response bytes into T.
     */
    private final T responseTemplate;
    /**
     * True means the body bytes are the response message itself; false means they are a
     * NetProtobuf.Response wrapper whose data field holds the message.
     */
    private final boolean protobufResponse;
    /**
     * When true, the OkHttp request is sent without the extra header.
     */
    private final boolean skipHeaders;

    /**
     * Instantiates a new Protobuf request.
     *
     * @param builder the builder
     */
    public ProtobufRequest(final Builder<T> builder) {
        // The superclass receives the builder first; this class's own fields are then copied
        // through the Builder's static accessors.
        super(builder);
        this.requestMessage = Builder.getRequestMessage(builder);
        // Unchecked cast: the Builder stores a T, but its accessor returns it as Message.
        this.responseTemplate = (T) Builder.getResponseTemplate(builder);
        this.protobufResponse = Builder.isProtobufResponse(builder);
        this.skipHeaders = Builder.isSkipHeaders(builder);
    }

    /**
     * Parse and deliver.
     *
     * @param <T>      the type parameter
     * @param request  the request
     * @param listener the listener
     * @param bytes    the bytes
     * @throws InvalidProtocolBufferException the invalid protocol buffer exception
     */
    public static <T extends Message> void parseAndDeliver(final ProtobufRequest<T> request,
                                                           final Callbacks.Listener<T> listener,
                                                           final ByteString bytes
    ) throws InvalidProtocolBufferException {
        // A malformed payload throws here, so the caller's catch can turn it into a parse error.
        request.parseAsync(listener, bytes);
    }

    /**
     * Create builder.
     *
     * @param <T>              the type parameter
     * @param context          the context
     * @param responseTemplate the response template
     * @return the builder
     */
    public static <T extends Message> Builder<T> create(final Context context, final T responseTemplate) {
        // The builder starts with a null RequestQueue and only the response template; the request
        // message, URL, method and listeners are set afterwards.
        return Builder.withMessage(new Builder<>(context, null), responseTemplate);
    }

    /**
     * Body of the wrapper success listener: logs elapsed time since startedAt, the method, URL,
     * request as JSON and rawUrl, then forwards the event whether or not logging is on.
     */
    private void logSuccess(final long startedAt, final String rawUrl, final Message event) {
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode("") + (SystemClock.elapsedRealtime() - startedAt), 2);
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + rawUrl);
            // The response is printed as JSON only when it is non-null and its simple class name
            // matches neither of two names.
            if (event == null || event.getClass().getSimpleName().equals(StringDecoder.decode("")) || event.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(event));
            }
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Without a responseListener the parsed result is dropped; the raw cast lets the untyped
        // listener accept the Message.
        if (responseListener != null) {
            ((Callbacks.Listener) responseListener).onResponse(event);
        }
    }

    /**
     * Body of the wrapper error listener, mirroring logSuccess but logging the error message, or
     * nothing when the error is null.
     */
    private void logError(final long startedAt, final String rawUrl, final VolleyError error) {
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + (SystemClock.elapsedRealtime() - startedAt));
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + rawUrl);
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
            AppLogger.verbose(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // The error is forwarded as received, even when it is null.
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    /**
     * Whether the response body is parsed directly as the response type.
     */
    static public boolean isProtobufResponse(final ProtobufRequest request) {
        // Static accessor used by the anonymous OkHttp callback in executeHttp.
        return request.protobufResponse;
    }

    /**
     * Parses the bytes into the response type and delivers the result through the task runner.
     *
     * @param bytes    data as ByteString to be parsed
     * @param listener object to receive the result
     * @throws InvalidProtocolBufferException
     */
    private void parseAsync(final Callbacks.Listener<T> listener,
                            final ByteString bytes
    ) throws InvalidProtocolBufferException {
        // With no listener the bytes are not parsed at all, so a malformed payload raises nothing
        // in that case.
        if (listener != null) {
            // Parsing runs on the calling thread (the OkHttp callback thread); build() may also
            // throw for a message missing required fields, which the caller's Throwable catch
            // reports.
            final T response = (T) responseTemplate.newBuilderForType().mergeFrom(bytes).build();
            TaskRunner.post(() -> listener.onResponse(response));
        }
    }

    @Override
    public Request<?> createRequest(String url, JSONObject params) {
        // Volley path: passes both the url field and the url argument, and adapts errorListener by
        // method reference, keeping null as null; the logging wrappers from createListeners are
        // not used here.
        return new ProtoRequest.ProtoByteRequest<>(method,
                this.url,
                url,
                requestMessage,
                responseTemplate,
                protobufResponse,
                responseListener,
                errorListener == null ? null : errorListener::onError);
    }

    @Override
    public void execute() {
        // On the main thread the work goes to AsyncExecutor; a thread without a Looper, or any
        // other Looper thread, runs executeHttp directly.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            AsyncExecutor.execute(this::executeHttp);
        } else {
            executeHttp();
        }
    }

    /**
     * 绑定触发事件
     */
    public  Pair<Callbacks.Listener<T>,Callbacks.ErrorListener> createListeners(String url, @SuppressWarnings("unused") JSONObject jsonBody) {
        // Captured before the call is enqueued, so the logged durations include serialization and
        // queueing time; jsonBody is not read.
        final long startedAt = SystemClock.elapsedRealtime();
        Callbacks.Listener<T> outerListener = (T response) -> logSuccess(startedAt, url, response);
        Callbacks.ErrorListener outerErrorListener = (VolleyError error) -> logError(startedAt, url, error);
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode(""), 2);
            AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode(""), 2);
            AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode("") + method, 2);
            AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode("") + this.url, 2);
            // The stored requestPayload is logged in preference to the protobuf request message.
            if (requestPayload != null) {
                AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode("") + requestPayload.toString(), 2);
            } else {
                AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""), 2);
            }
            AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode("") + url, 2);
            AppLogger.verboseAtLevel(StringDecoder.decode(""), StringDecoder.decode(""), 2);
        }
        // first is the success wrapper, second the error wrapper.
        return  new Pair<>(outerListener, outerErrorListener);
    }

    /** Sends the request through OkHttp and delivers the result to the listeners. */
    @WorkerThread
    public void executeHttp() {
        try {
            // The same value becomes the header value and the rawUrl logged by both wrapper
            // listeners.
            final String rawUrl = buildHeaderValue(false);
            final String debugUrl = rawUrl;
            // 创建监听
            Pair<Callbacks.Listener<T>,Callbacks.ErrorListener> pair = createListeners(debugUrl, (JSONObject) null);
            final Callbacks.Listener<T> outerListener = pair.first;
            final Callbacks.ErrorListener outerErrorListener = pair.second;
            // A null request message throws here, and the outer catch delivers it straight to
            // errorListener, bypassing the logging wrapper.
            final RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("")), requestMessage.toByteArray());
            // The request goes to the url field; NetClient.messageForCode turns the int method
            // code into the method name OkHttp receives.
            final  okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).method(NetClient.messageForCode(method), body);
            if (!skipHeaders) {
                // addUnsafeNonAscii lets the value carry non-ASCII characters, which
                // Headers.Builder.add would reject.
                builder.headers(new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(""), rawUrl).build());
            }
            final RequestMeta requestMeta = this.requestMeta;
            if (requestMeta != null) {
                // 请求超时时间
                if (requestMeta.getTimeoutMs() > 0) {
                    builder.tag(NetClient.TimeoutTag.class, new NetClient.TimeoutTag(requestMeta.getTimeoutMs()));
                }
                // 重试策略
                Integer attempts = 1;
                try {
                    ReflectUtils reflectUtils = ReflectUtils.reflect(requestMeta);
                    attempts = (Integer) reflectUtils.field(StringDecoder.decode("")).get();
                } catch (Throwable error) {
                }
                // A positive count is tagged together with the backoff multiplier; zero or
                // negative adds no retry tag.
                if (attempts != null && attempts > 0) {
                    builder.tag(NetClient.RetryPolicy.class,
                            new NetClient.RetryPolicy(attempts, requestMeta.getBackoffMultiplier()));
                }
            }
            // Asynchronous call; its callbacks use the wrapper listeners, so outcomes are logged
            // before being forwarded.
            NetClient.getHttpClient().newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException error) {
                    // Transport failures are routed through NetClient.deliverParseError.
                    NetClient.deliverParseError(outerErrorListener, error);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    if (response.body() == null) {
                        // A missing body is reported as a server error with code -1.
                        NetClient.deliverServerError(outerErrorListener, -1, StringDecoder.decode(""));
                        return;
                    }
                    try {
                        // Direct mode skips the wrapper and its code check entirely.
                        if (isProtobufResponse(ProtobufRequest.this)) {
                            // bytes() reads the whole body into memory before it is copied into a
                            // ByteString.
                            parseAndDeliver(ProtobufRequest.this, outerListener, ByteString.copyFrom(response.body().bytes()));
                            return;
                        }
                        final NetProtobuf.Response protobufResponse = NetProtobuf.Response.parseFrom(response.body().bytes());
                        if (AppLogger.isLoggingEnabled()) {
                            // Integer division by 1000: 7999 data bytes give 7, so the whole
                            // response is printed as JSON; 8000 bytes give 8, so only the number
                            // is logged.
                            int avg = (protobufResponse.getData()).size() / 1000;
                            if (avg <= 7) {
                                AppLogger.info(StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                        + JsonFormat.printToString(protobufResponse)
                                        + StringDecoder.decode("")
                                        + url);
                            } else {
                                AppLogger.info(StringDecoder.decode(""),
                                        StringDecoder.decode("") + avg + StringDecoder.decode(""));
                            }
                        }
                        // Code 0 is treated as success, and only then is the wrapper's data parsed
                        // as T.
                        if (protobufResponse.getCode() == 0) {
                            parseAndDeliver(ProtobufRequest.this, outerListener, protobufResponse.getData());
                        } else {
                            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                            // Any other code is forwarded with the server's code and msg.
                            NetClient.deliverServerError(outerErrorListener, protobufResponse.getCode(),
                                    protobufResponse.getMsg());
                        }
                    } catch (Throwable err) {
                        // Covers InvalidProtocolBufferException from parsing and any other
                        // Throwable raised while handling the response.
                        NetClient.deliverParseError(outerErrorListener, err);
                    }

                }
            });
        } catch (Throwable err) {
            // Failures before enqueueing go to the raw errorListener, not the logging wrapper.
            NetClient.deliverParseError(errorListener, err);
        }

    }

    /**
     * The type Builder.
     *
     * @param <T> the type parameter
     */
    public static class Builder<T extends Message> extends BaseRequest.AbstractRequestBuilder {

        /**
         * Set only through withMessage, called by create.
         */
        private T responseTemplate;
        private Message requestMessage;

        /**
         * Defaults to false, so the header is sent unless setSkipHeaders is called.
         */
        private boolean skipHeaders;

        /**
         * One-way flag; setProtobufResponse turns it on and nothing turns it off.
         */
        private boolean protobufResponse = false;

        /**
         * Private, so create is the only way to obtain a builder.
         */
        private Builder(final Context context, final RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Raw types make this call unchecked: any Message is stored as the template regardless of
         * T.
         */
        public static Builder withMessage(final Builder builder, final Message responseMessage) {
            return builder.setResponseTemplate(responseMessage);
        }

        /**
         * Whether the response body is parsed directly as the response type.
         *
         * @param builder the builder
         * @return the flag
         */
        public static boolean isProtobufResponse(final Builder builder) {
            return builder.protobufResponse;
        }

        private Builder<T> setResponseTemplate(final T responseTemplate) {
            this.responseTemplate = responseTemplate;
            return this;
        }

        public static boolean isSkipHeaders(Builder builder) {
            return builder.skipHeaders;
        }

        public static Message getResponseTemplate(Builder builder) {
            return builder.responseTemplate;
        }

        public static Message getRequestMessage(Builder builder) {
            return builder.requestMessage;
        }

        /**
         * Sends the request without the extra header.
         */
        public Builder<T> setSkipHeaders() {
            this.skipHeaders = true;
            return this;
        }

        /**
         * Build request protobuf request.
         *
         * @return the protobuf request
         */
        public ProtobufRequest<T> buildRequest() {
            // params defaults to an empty JSONObject so later code never sees null.
            if (params == null) {
                params = new JSONObject();
            }
            if (requestMessage == null) {
                // Building without a request message fails here instead of at send time.
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufRequest<>(this);
        }

        @Override
        public BaseRequest build() {
            // Lets base-class callers build through the generic API.
            return buildRequest();
        }

        /**
         * Parses the response body directly as the response type instead of the wrapping response.
         *
         * @return Builder
         */
        public Builder<T> setProtobufResponse() {
            protobufResponse = true;
            return this;
        }

        /**
         * Sets the message to sent to a server.
         *
         * @param message the message to set
         * @return the Builder for method chaining
         */
        public <M extends Message> Builder<T> setRequestMessage(M message) {
            // The request message may be any Message type, independent of the response type T.
            this.requestMessage = message;
            return this;
        }

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> setListener(Callbacks.Listener<T> listener) {
            // Receives results only after the success wrapper has logged them.
            this.responseListener = listener;
            return this;
        }

        public Builder<T> setErrorListener(Callbacks.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder<T> setRetryPolicy(DefaultRetryPolicy policy) {
            // Replaces any earlier requestMeta; executeHttp reads its timeout, backoff multiplier
            // and the reflectively read attempt count.
            this.requestMeta = HttpClient.toRequestMeta(policy);
            return this;
        }
    }
}
