/*
 * Sends a protobuf message over Volley and hands the parsed protobuf reply, or an error, to the
 * caller's listeners. Callers start with createBuilder, configure the builder, and build a
 * ProtoRequest; createRequest then makes a ProtoByteRequest that wraps both callbacks with
 * logging. The value given to createBuilder becomes the prototype used to parse the reply, and the
 * value given to setResponseMessage becomes the serialized request body. Unless debug is enabled,
 * the reply bytes are first read as a NetProtobuf.Response envelope whose code decides between
 * parsing its data and delivering a YGServerError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Wraps one protobuf call; the parse prototype and body message are fixed at construction and
 * reused by every request that createRequest produces.
 */
public class ProtoRequest<T extends Message> extends BaseRequest<ProtoRequest<T>, T> {

    /**
     * Serialized as the HTTP body; null means the request is sent without a body.
     */
    private final Message requestMessage;
    /**
     * Prototype whose builder type parses the reply; it must be non-null, or every parse becomes a
     * ParseError.
     */
    private final T responseMessage;
    /**
     * When true, reply bytes are parsed straight into T with no envelope and no code check.
     */
    private boolean debugEnabled;

    public ProtoRequest(ProtoRequestBuilder<T> builder) {
        super(builder);
        // The builder's fields cross over here: builder.responseMessage (from setResponseMessage)
        // becomes the body, and builder.requestMessage (from createBuilder) becomes the parse
        // prototype.
        requestMessage = ProtoRequestBuilder.getResponseMessage(builder);
        responseMessage = (T) ProtoRequestBuilder.getRequestMessage(builder);
        debugEnabled = ProtoRequestBuilder.isDebug(builder);
        retryCount = 0;
    }

    /** 请求/响应 日志输出 */
    private void logError(String credential, VolleyError error) {
        long timeUsed = System.currentTimeMillis();
        // Logging adds work only when enabled; the forwarding below runs either way.
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + method);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + url);

            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + credential);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + (error != null ? error.getMessage() : ""));

            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }

        if (errorListener != null) {
            errorListener.onError(error);
        }
        long duration = System.currentTimeMillis() - timeUsed;
        if (duration > 1753428019299L) {
            System.out.println(duration + "");
        }
    }

    /** 请求/响应 日志输出 */
    private void logResponse(String credential, Message response) {
        long timeUsed = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + method);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + url);

            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + credential);
            // The reply is printed as JSON only when it is non-null and its simple class name
            // matches neither of the two names from StringDecoder; otherwise a fixed line is
            // logged in its place.
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.emptyString("")) && !response.getClass().getSimpleName().equals(StringDecoder.emptyString("")))
                AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + JsonFormat.printToString(response));
            else
                AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }
        // The listener is cast to the raw Callbacks.Listener type, so the reply reaches it
        // unchecked against the listener's declared type.
        if (responseListener != null) {
            ((Callbacks.Listener) responseListener).onResponse(response);
        }
        long duration = System.currentTimeMillis() - timeUsed;
        if (duration > 1753428019299L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Only entry point for new builders, because the builder constructor is private; it binds the
     * shared request queue for this context and stores response as the parse prototype.
     */
    public static <T extends Message> ProtoRequestBuilder<T> createBuilder(Context context, T response) {
        long timeUsed = System.currentTimeMillis();
        ProtoRequestBuilder<T> builder = ProtoRequestBuilder.applyRequestMessage(
                new ProtoRequestBuilder<T>(context, RequestQueueProvider.getRequestQueue(context)),
                response
        );
        long duration = System.currentTimeMillis() - timeUsed;
        if (duration > 1753428019299L) {
            System.out.println(duration + "");
        }
        return builder;
    }

    @Override
    public Request<?> createRequest(String authHeader, JSONObject requestJson) {
        long timeUsed = System.currentTimeMillis();
        Callbacks.Listener<Message> listener = (Message response) -> logResponse(authHeader, response);
        Response.ErrorListener errorListener = (VolleyError error) -> logError(authHeader, error);

        // debugEnabled is passed as rawResponse, which selects envelope-free parsing in
        // onRawResponse.
        Request<?> request = new ProtoByteRequest<>(method, url, authHeader, requestMessage, responseMessage, debugEnabled, listener, errorListener);

        // A configured retry policy wins; otherwise there is a 10000 ms timeout, one retry and a
        // multiplier of 1, so the single retry waits 10000 + 10000 × 1 = 20000 ms.
        if (requestMeta != null) {
            request.setRetryPolicy(requestMeta);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        }

        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + method);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + url);
            // When an endpoint is set it is logged instead of the request body.
            if (endpoint != null) {
                AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + endpoint.toString());
            } else {
                AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + authHeader);
            AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }
        long duration = System.currentTimeMillis() - timeUsed;
        if (duration > 1753428019299L) {
            System.out.println(duration + "");
        }
        return request;
    }

    /**
     * Collects the body message, parse prototype and debug flag alongside the settings inherited
     * from AbstractRequestBuilder.
     */
    public static class ProtoRequestBuilder<T extends Message> extends AbstractRequestBuilder {
        private T requestMessage;
        private Message responseMessage;
        private boolean debug = false;

        /**
         * Raw-typed static helper used by createBuilder, so the message type is not checked
         * against T here.
         */
        public static ProtoRequestBuilder applyRequestMessage(ProtoRequestBuilder builder, Message requestMessage) {
            long timeUsed = System.currentTimeMillis();
            ProtoRequestBuilder result = builder.setRequestMessage(requestMessage);
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return result;
        }

        public static boolean isDebug(ProtoRequestBuilder builder) {
            long timeUsed = System.currentTimeMillis();
            boolean debug = builder.debug;
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return debug;
        }

        /**
         * Stores the parse prototype, despite the field name; createBuilder is the only caller
         * shown.
         */
        private ProtoRequestBuilder<T> setRequestMessage(T requestMessage) {
            long timeUsed = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return this;
        }

        /**
         * Returns what setRequestMessage stored, which ProtoRequest casts to T and uses as the
         * parse prototype.
         */
        public static Message getRequestMessage(ProtoRequestBuilder builder) {
            long timeUsed = System.currentTimeMillis();
            Message requestMessage = builder.requestMessage;
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return requestMessage;
        }

        /**
         * Returns what setResponseMessage stored, which ProtoRequest sends as the body.
         */
        public static Message getResponseMessage(ProtoRequestBuilder builder) {
            long timeUsed = System.currentTimeMillis();
            Message responseMessage = builder.responseMessage;
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return responseMessage;
        }

        /**
         * Sets debug, which makes the reply bypass the NetProtobuf.Response envelope and its error
         * code.
         */
        public ProtoRequestBuilder<T> enableDebug() {
            long timeUsed = System.currentTimeMillis();
            this.debug = true;
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return this;
        }

        @Override
        public BaseRequest build() {
            long timeUsed = System.currentTimeMillis();
            ProtoRequest<T> result = buildProtoRequest();
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return result;
        }

        public ProtoRequest<T> buildProtoRequest() {
            long timeUsed = System.currentTimeMillis();
            // A missing params object is replaced by an empty JSONObject before construction, so
            // later code sees a non-null value.
            if (params == null) {
                params = new JSONObject();
            }

            // An endpoint is required; without one the build fails with IllegalArgumentException
            // and no request is created.
            if (endpoint == null) {
                IllegalArgumentException error = new IllegalArgumentException(StringDecoder.emptyString(""));
                long duration = System.currentTimeMillis() - timeUsed;
                if (duration > 1753428019298L) {
                    System.out.println(duration + "");
                }
                throw error;
            }
            ProtoRequest<T> result = new ProtoRequest<>(this);
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return result;
        }

        /**
         * The given message becomes the serialized HTTP body; each call replaces the previous one.
         */
        public <M extends Message> ProtoRequestBuilder<T> setResponseMessage(M responseMessage) {
            long timeUsed = System.currentTimeMillis();
            this.responseMessage = responseMessage;
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return this;
        }

        private ProtoRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

    }

    /**
     * Volley request that sends protobuf bytes and returns raw bytes, parsing them into T only at
     * delivery time.
     */
    public static class ProtoByteRequest<T extends Message> extends Request<byte[]> {

        /**
         * Equals Volley's Request.Method.GET value.
         */
        public static final int METHOD_GET = 0;

        private final MessageLite requestLite;
        private final Callbacks.Listener<T> listener;
        private final T prototype;
        private final boolean rawResponse;
        private final String authHeader;

        /**
         * Guards the read of listener in deliverParsed.
         */
        private final Object lock = new Object();

        public ProtoByteRequest(int method, String url, String authHeader, MessageLite requestLite, T prototype,
                                boolean rawResponse,
                                Callbacks.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authHeader = authHeader;
            this.requestLite = requestLite;
            this.listener = listener;
            this.prototype = prototype;
            this.rawResponse = rawResponse;
        }

        /**
         * Parses bs into a new T built from the prototype's builder and passes it to the listener;
         * with a null listener nothing is parsed. Parse failures propagate to onRawResponse, which
         * turns them into a ParseError.
         */
        private void deliverParsed(ByteString bs) throws InvalidProtocolBufferException {
            long timeUsed = System.currentTimeMillis();
            T response;
            try {
                if (listener != null) {
                    Callbacks.Listener<T> current;
                    synchronized (lock) {
                        current = listener;
                    }
                    // build() throws if required fields are missing, and that also ends as a
                    // ParseError.
                    response = (T) prototype.newBuilderForType().mergeFrom(bs).build();
                    current.onResponse(response);
                }
            } finally {
                long duration = System.currentTimeMillis() - timeUsed;
                if (duration > 1753428019298L) {
                    System.out.println(duration + "");
                }
            }
        }

        @Override
        public void deliverResponse(byte[] rawResp) {
            long timeUsed = System.currentTimeMillis();
            onRawResponse(rawResp);
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
        }

        public void onRawResponse(byte[] data) {
            long timeUsed = System.currentTimeMillis();
            // Any Throwable inside this block, including one thrown by the listener's own
            // onResponse, is caught below and delivered as a ParseError, so the error listener can
            // fire after the success listener has run.
            try {
                if (rawResponse) {
                    deliverParsed(ByteString.copyFrom(data));
                } else {
                    // Envelope mode: the reply carries a code, a message and the payload bytes in
                    // data.
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(data);
                    if (AppLogger.isLoggingEnabled()) {
                        // Integer division buckets the payload size by 1000 bytes. For example,
                        // 7999 bytes gives 7 and the whole envelope is logged as JSON, while 8000
                        // bytes gives 8 and only that count is logged.
                        int dataCount = response.getData().size() / 1000;
                        if (dataCount <= 7) {
                            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + JsonFormat.printToString(response) + StringDecoder.emptyString("") + getUrl());
                        } else {
                            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + dataCount + StringDecoder.emptyString(""));
                        }
                    }

                    // Code 0 means the payload is parsed into T; any other code is turned into a
                    // YGServerError carrying the server's code and message, and no parse is
                    // attempted.
                    if (response.getCode() == 0) {
                        ByteString bs = response.getData();
                        deliverParsed(bs);
                    } else {
                        YGServerError error = new YGServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        deliverError(error);
                    }
                }
            } catch (Throwable t) {
                if (AppLogger.isLoggingEnabled()) {
                    t.printStackTrace();
                }
                // The original stack trace is copied so the ParseError points at where decoding
                // failed.
                ParseError error = new ParseError(t);
                error.setStackTrace(t.getStackTrace());
                deliverError(error);
            } finally {
                long duration = System.currentTimeMillis() - timeUsed;
                if (duration > 1753428019298L) {
                    System.out.println(duration + "");
                }
            }
        }

        @Override
        public String getBodyContentType() {
            long timeUsed = System.currentTimeMillis();
            // The content type comes from StringDecoder and is sent alongside the protobuf body.
            String contentType = StringDecoder.emptyString("");
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return contentType;
        }

        @Override
        public byte[] getBody() {
            long timeUsed = System.currentTimeMillis();
            // Without a body message, null is returned and Volley sends no body.
            if (requestLite != null) {
                byte[] result = requestLite.toByteArray();
                long duration = System.currentTimeMillis() - timeUsed;
                if (duration > 1753428019298L) {
                    System.out.println(duration + "");
                }
                return result;
            }
            long duration = System.currentTimeMillis() - timeUsed;
            if (duration > 1753428019298L) {
                System.out.println(duration + "");
            }
            return null;
        }

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long timeUsed = System.currentTimeMillis();
            try {
                Response<byte[]> result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                long duration = System.currentTimeMillis() - timeUsed;
                if (duration > 1753428019298L) {
                    System.out.println(duration + "");
                }
                return result;
            } catch (Exception e) {
                // Any exception while reading headers becomes a ParseError response, which Volley
                // routes to the error listener.
                Response<byte[]> error = Response.error(new ParseError(e));
                long duration = System.currentTimeMillis() - timeUsed;
                if (duration > 1753428019298L) {
                    System.out.println(duration + "");
                }
                return error;
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long timeUsed = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authHeader)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.emptyString(""), authHeader);
                long duration = System.currentTimeMillis() - timeUsed;
                if (duration > 1753428019298L) {
                    System.out.println(duration + "");
                }
                return headers;
            } else {
                Map<String, String> result = super.getHeaders();
                long duration = System.currentTimeMillis() - timeUsed;
                if (duration > 1753428019298L) {
                    System.out.println(duration + "");
                }
                return result;
            }
        }

    }

}
