/*
 * Sends a JSON body through Volley and turns the reply into a JSONObject for the caller's
 * listeners, logging each step when logging is on. The outer request's createRequest wraps its own
 * listeners and builds a JsonBodyRequest. Volley then calls parseNetworkResponse, which can decode
 * the raw bytes into a string, and deliverResponse hands that string to a background task that
 * reads a status code and a message. That task posts either the message, a server error or a parse
 * error through TaskRunner. The string listener given to the superclass constructor parses the
 * message into a JSONObject and posts it to the listeners that createRequest points at
 * deliverJsonResponse and deliverError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose result type is JSONObject. The fields method, url, body, params, bodyEncoded,
 * requestMeta and successCode used below are not declared in this class and come through
 * BaseRequest.
 */
public final class JsonRequest3 extends BaseRequest<JsonRequest3, JSONObject> {

    /**
     * Reached through the error listener built in createRequest. When logging is on it writes the
     * method, url, body, tag and error message, then forwards the error to errorListener only if
     * that listener is set, so without one the error goes nowhere.
     */
    private void deliverError(String tag, VolleyError error) {
        // The start and end timestamps bracket the method, and the duration is printed only when
        // it exceeds the constant limit; the same pattern recurs in the methods below.
        long startTime = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
           AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + method);
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + url);
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") +
                            (body != null ? body.toString() : ""));
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + tag);
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") +
                            (error != null ? error.getMessage() : ""));
           AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
        }
        if (errorListener != null) {
           errorListener.onError(error);
        }
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1753428019290L) {
            System.out.println((endTime-startTime)+"");
        }
    }

    /**
     * Success-side counterpart of deliverError: it logs the same request details plus the response
     * text, then passes the JSONObject to responseListener when that listener is non-null.
     */
    private void deliverJsonResponse(String tag, JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
           AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + method);
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + url);
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") +
                            (body != null ? body.toString() : ""));
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + tag);
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") +
                            (response != null ? response.toString() : ""));
           AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
        }
        if (responseListener != null) {
           responseListener.onResponse(response);
        }
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1753428019290L) {
            System.out.println((endTime-startTime)+"");
        }
    }


    /**
     * Volley request that carries a string body. It handles the code and message check on the
     * reply, while its string listener turns the accepted message into JSON.
     */
    public static class JsonBodyRequest extends BaseRequest2 {
        public static final int DEFAULT_SUCCESS_CODE = 0;
        /**
         * When non-empty, getHeaders sends this as the only header; createRequest passes the
         * request tag here.
         */
        private String authorization;
        /**
         * Status code that parseResponse treats as success; the constructor argument overwrites
         * this initial value.
         */
        private int successCode = 0;
        /**
         * When true, parseNetworkResponse runs the reply bytes through Convert.decode. The request
         * body is encoded whether or not this flag is set.
         */
        private boolean bodyEncoded;

        /**
         * requestBody must be non-null, because its text is encoded for the superclass call before
         * any other step runs.
         */
        public JsonBodyRequest(int method, String url, JSONObject requestBody, String authorization, boolean bodyEncoded,
                               Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener, int successCode) {
            super(method, url, Convert.encode(requestBody.toString()), (Callbacks.Listener<String>) response -> {
                //解析数据在子线程中
                long startTime = System.currentTimeMillis();
                // Parsing runs on AsyncExecutor so the delivering thread only schedules the work,
                // and the outcome comes back through TaskRunner.post.
                AsyncExecutor.execute(() -> {
                    long parseStartTime = System.currentTimeMillis();
                    JSONException jsonException = null;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        jsonException = e;
                    }
                    // Effectively final copies let the posted lambda capture the parse outcome.
                    final JSONException final_exception = jsonException;
                    final JSONObject final_object = jsonObject;
                    TaskRunner.post(() -> {
                        long deliverStartTime = System.currentTimeMillis();
                        // A JSON failure reaches errorListener wrapped in a VolleyError, and is
                        // dropped when there is no error listener. Success needs both a listener
                        // and a parsed object.
                        if (final_exception != null && errorListener != null) {
                            errorListener.onError(new VolleyError(final_exception));
                        } else if (listener != null && final_object != null) {
                            listener.onResponse(final_object);
                        }
                        long deliverEndTime = System.currentTimeMillis();
                        if (deliverEndTime-deliverStartTime > 1753428019289L) {
                            System.out.println((deliverEndTime-deliverStartTime)+"");
                        }
                    });
                    long parseEndTime = System.currentTimeMillis();
                    if (parseEndTime-parseStartTime > 1753428019289L) {
                        System.out.println((parseEndTime-parseStartTime)+"");
                    }
                });
                long endTime = System.currentTimeMillis();
                if (endTime-startTime > 1753428019289L) {
                    System.out.println((endTime-startTime)+"");
                }
            }, errorListener);
            this.bodyEncoded = bodyEncoded;
            if (AppLogger.isLoggingEnabled()) {
                AppLogger.verbose(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") + Convert.encode(requestBody.toString()));
            }
            this.successCode = successCode;
            this.authorization = authorization;
            // If authorization is JSON text containing the fixed key, that key is removed and the
            // object is serialized again. JSON without the key is kept as given, and non-JSON text
            // throws JSONException, which is ignored, so the raw value stays.
            try {
                JSONObject JSONO = new JSONObject(authorization);
                if (JSONO.has(StringDecoder.emptyString(""))) {
                    JSONO.remove(StringDecoder.emptyString(""));
                    this.authorization = JSONO.toString();
                }
            } catch (JSONException e) {
                //什么都不要做
            }
        }

        /**
         * Runs on the thread TaskRunner posts to, and hands the server error to the superclass's
         * one-argument deliverError.
         */
        private void deliverServerError(YGServerError e) {
            long startTime = System.currentTimeMillis();
            deliverError(e);
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
        }

        private void deliverMessage(String message) {
            long startTime = System.currentTimeMillis();
            // A null or empty message is replaced by a fixed string, and a message already equal
            // to that string gives the same result. super.deliverResponse bypasses this class's
            // override, so the string does not loop back into handleResponse.
            if (message != null && !StringDecoder.emptyString("").equals(message) && !"".equals(message)) {
                super.deliverResponse(message);
            } else {
                super.deliverResponse(StringDecoder.emptyString(""));
            }
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
        }

        /**
         * Runs on AsyncExecutor. optInt yields 0 when the code field is missing or not numeric, so
         * with the default successCode of 0 a reply lacking that field counts as success.
         * optString yields an empty string for a missing message, which deliverMessage then
         * replaces.
         */
        private void parseResponse(String response) {
            long startTime = System.currentTimeMillis();
            // 做子线程的工作,将网络返回的字符串解析
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt(StringDecoder.emptyString(""));
                if (code == successCode) {
                    String message = jsonObject.optString(StringDecoder.emptyString(""));
                    TaskRunner.post(() -> {
                        deliverMessage(message);
                    });
                } else {
                    // Any other code becomes a server error that carries that code and the message
                    // field.
                    String message = jsonObject.optString(StringDecoder.emptyString(""));
                    YGServerError serverError = new YGServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(message);
                    TaskRunner.post(() -> {
                        deliverServerError(serverError);
                    });
                }
            } catch (Exception e) {
                if (AppLogger.isLoggingEnabled()) {
                    e.printStackTrace();
                }
                TaskRunner.post(() -> {
                    deliverParseError(e);
                });
            }
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
        }

        //数据解析抛异常的全局处理
        private void deliverParseError(Exception e) {
            long startTime = System.currentTimeMillis();
            // The ParseError takes the cause's stack trace, so its trace points at the failing
            // parse rather than at this method.
            ParseError f = new ParseError(e);
            f.setStackTrace(e.getStackTrace());
            deliverError(f);
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
        }

        @Override
        public void deliverResponse(Object o) {
            long startTime = System.currentTimeMillis();
            handleResponse((String) o);
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
        }

        /**
         * A null reply goes straight to the superclass as a fixed string on the current thread.
         * Any other reply is parsed on a background thread, and this method returns before that
         * work finishes.
         */
        public void handleResponse(String response) {
            long startTime = System.currentTimeMillis();
            AppLogger.info(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + response + StringDecoder.emptyString("") + getUrl());
            if (response == null) {
                // 网络数据为空的处理
                super.deliverResponse(StringDecoder.emptyString(""));
                long endTime = System.currentTimeMillis();
                if (endTime-startTime > 1753428019289L) {
                    System.out.println((endTime-startTime)+"");
                }
                return;
            }
            AsyncExecutor.execute(() -> {
                parseResponse(response);
            });

            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            try {
                String json;
                if (bodyEncoded) {
                    // new String uses the platform default charset. If decoding yields null for
                    // non-empty data, the raw text is used instead. If it yields null for empty
                    // data, json stays null, the null is returned as a success, and handleResponse
                    // later takes its null branch.
                    json = Convert.decode(new String(response.data));
                    if (response.data.length > 0 && json == null) {
                        // 解码失败时使用原始数据
                        json = new String(response.data);
                    }

                } else {
                    json = new String(response.data);
                }
                return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception je) {
                // Any failure, such as Convert.decode throwing, becomes a ParseError result
                // instead of escaping to the caller.
                return Response.error(new ParseError(je));
            } finally {
                long endTime = System.currentTimeMillis();
                if (endTime-startTime > 1753428019289L) {
                    System.out.println((endTime-startTime)+"");
                }
            }
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
            return StringDecoder.emptyString("");
        }

        //判断接口会话ID是否存在传递，如果有则取会话的信息
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.authorization)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.emptyString(""), this.authorization);
                long endTime = System.currentTimeMillis();
                if (endTime-startTime > 1753428019289L) {
                    System.out.println((endTime-startTime)+"");
                }
                return headers;
            } else {
                Map<String, String> headers = super.getHeaders();
                long endTime = System.currentTimeMillis();
                if (endTime-startTime > 1753428019289L) {
                    System.out.println((endTime-startTime)+"");
                }
                return headers;
            }
        }
    }

    /**
     * Builder that produces JsonRequest3 instances, using the context and queue it is given.
     */
    public static class JsonRequestBuilder extends BaseRequest.AbstractRequestBuilder {

        public JsonRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Returns the same instance buildRequest makes, typed as BaseRequest to meet the abstract
         * builder's signature.
         */
        @Override
        public BaseRequest build() {
            long startTime = System.currentTimeMillis();
            JsonRequest3 _return = buildRequest();
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
            return _return;
        }

        /**
         * Replaces a null body with an empty JSONObject, so later code gets an empty object
         * instead of null. A null url is rejected with IllegalArgumentException before any request
         * is constructed.
         */
        public JsonRequest3 buildRequest() {
            long startTime = System.currentTimeMillis();
            if (body == null) {
                body = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.emptyString(""));
                long endTime = System.currentTimeMillis();
                if (endTime-startTime > 1753428019289L) {
                    System.out.println((endTime-startTime)+"");
                }
                throw e;
            }
            JsonRequest3 request3 = new JsonRequest3(this);
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1753428019289L) {
                System.out.println((endTime-startTime)+"");
            }
            return request3;
        }

    }

    /**
     * successCode is set to 0 after super(builder), so it is 0 whatever the superclass constructor
     * left there, and replies with code 0 count as success.
     */
    public JsonRequest3(BaseRequest.AbstractRequestBuilder<JsonRequest3, JSONObject> builder) {
        super(builder);
        // 我们默认给数据的成功标识是0
        successCode = 0;
    }

    /**
     * Returns a builder bound to the RequestQueue that RequestQueueProvider supplies for this
     * context.
     */
    public static BaseRequest.AbstractRequestBuilder<JsonRequest3, JSONObject> create(Context context) {
        long startTime = System.currentTimeMillis();
        BaseRequest.AbstractRequestBuilder<JsonRequest3, JSONObject> _return = new JsonRequestBuilder(
                context, RequestQueueProvider.getRequestQueue(context));
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1753428019290L) {
            System.out.println((endTime-startTime)+"");
        }
        return _return;
    }

    @Override
    public Request<?> createRequest(String tag, JSONObject body) {
        long startTime = System.currentTimeMillis();
        //包装请求
        Callbacks.Listener<JSONObject> responseListener = response -> {
            deliverJsonResponse(tag, response);
        };
        Callbacks.ErrorListener errorListener = error -> {
            deliverError(tag, error);
        };
        Request<String> request = new JsonBodyRequest(method, url, body, tag, bodyEncoded, responseListener, errorListener, successCode);
        // A retry policy from requestMeta takes precedence. Otherwise DefaultRetryPolicy starts at
        // 10000 ms and allows one retry, and with a 1.0 multiplier the retry's timeout grows to
        // 10000 + 10000 × 1.0 = 20000 ms.
        if (requestMeta != null) {
            request.setRetryPolicy(requestMeta);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + method);
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + url);
            // When params is present it is logged instead of the body.
            if (params != null) {
                AppLogger.verbose(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") +
                                (params.toString()));
            } else {
                AppLogger.verbose(StringDecoder.emptyString(""),
                        StringDecoder.emptyString("") +
                                (this.body != null ? this.body.toString() : ""));
            }
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + tag);
            AppLogger.verbose(StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""));
        }

        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1753428019290L) {
            System.out.println((endTime-startTime)+"");
        }
        return request;
    }
}
