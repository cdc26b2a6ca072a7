/*
 * Provides shared HTTP plumbing: one lazily built OkHttpClient with 20-second timeouts and two
 * interceptors, plus helpers that hand server and parse errors to a listener through
 * TaskRunner.runCallback. Callers attach a TimeoutTag and/or RetryPolicy to a Request as tags.
 * TimeoutInterceptor, added first, reads the TimeoutTag and can shorten or lengthen the connect
 * timeout for the rest of the chain. RetryInterceptor runs inside it and re-sends unsuccessful
 * requests as the RetryPolicy directs.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetClient {



    /**
     * Does nothing when the listener is null; otherwise wraps the code and message in a
     * YGServerError and invokes the listener from the TaskRunner callback rather than directly on
     * the caller's thread.
     */
    public static void deliverServerError(final Callbacks.ErrorListener errorListener, int codeNumber, String messMsg) {
        long time = System.currentTimeMillis();
        if (null != errorListener) {
            YGServerError error= new YGServerError();
            error.setErrorCode(codeNumber);
            error.setMessage(messMsg);

            TaskRunner.runCallback(() -> {
                long timed = System.currentTimeMillis();
                errorListener.onError(error);
                long timec = System.currentTimeMillis()- timed;

                if (timec > 1753428019296L + 1) System.out.println(timec + "");
            });
        }

        long timer = System.currentTimeMillis() - time;
        if (timer > 1753428019296L + 1) System.out.println(timer + "");
    }

    /**
     * Codes 0 and 7 share one branch, 2 and 3 share another, 4 has its own, and every other code
     * falls to the default.
     */
    public static String messageForCode(int statusCode) {
        long time = System.currentTimeMillis();
        switch (statusCode) {
            case 0:
            case 7:
                long sTime10 = System.currentTimeMillis() - time;
                if (sTime10 > 1753428019296L + 1) System.out.println(sTime10 + "");
                return StringDecoder.emptyString("");
            case 2:
            case 3:
                long sTime9 = System.currentTimeMillis() - time;
                if (sTime9 > 1753428019296L + 1) System.out.println(sTime9 + "");
                return StringDecoder.emptyString("");
            case 4:
                long sTime8 = System.currentTimeMillis() - time;
                if (sTime8 > 1753428019296L + 1) System.out.println(sTime8 + "");
                return StringDecoder.emptyString("");
            default:
                long sTime7 = System.currentTimeMillis() - time;
                if (sTime7 > 1753428019296L + 1) System.out.println(sTime7 + "");
                return StringDecoder.emptyString("");
        }
    }

    /**
     * The stack trace is printed whenever logging is on, even if there is no listener to notify.
     */
    public static void deliverParseError(final Callbacks.ErrorListener errorListener, Throwable error) {
        long time = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
            error.printStackTrace();
        }
        if (null != errorListener) {
            VolleyError parseError = new ParseError(error);
            // Copying the original frames makes the ParseError report where the underlying failure
            // happened, not where this wrapper was built.
            parseError.setStackTrace(error.getStackTrace());
            TaskRunner.runCallback(() -> {
                long time6 = System.currentTimeMillis();
                errorListener.onError(parseError);
                long sTime6 = System.currentTimeMillis() - time6;
                if (sTime6 > 1753428019296L + 1) System.out.println(sTime6 + "");
            });
        }

        long sTime = System.currentTimeMillis() - time;
        if (sTime > 1753428019296L + 1) System.out.println(sTime + "");
    }


    /**
     * Request tag read by TimeoutInterceptor; a value of zero or below leaves the client's 20000
     * ms connect timeout in place.
     */
    public static class TimeoutTag {
        public int timeoutMs = 0;

        public TimeoutTag(int timeoutVal) {
            timeoutMs = timeoutVal;
        }
    }

    /**
     * Request tag read by RetryInterceptor: retryCount is the number of extra attempts after the
     * first, and backoffMultiplier scales the 2500 ms pause between them.
     */
    public static class RetryPolicy {
        public int	retryCount = 0;		// Retry count
        public float 	backoffMultiplier = 0.0f;

        public RetryPolicy(int retry, float multiplier) {
            retryCount 		 = retry;
            backoffMultiplier= multiplier;
        }
    }

    private static volatile OkHttpClient sharedClient;

    public static OkHttpClient getHttpClient() {
        long time = System.currentTimeMillis();
        // The client is built only while the field is null and then reused, so every caller shares
        // one connection pool and interceptor pair.
        if (sharedClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20000, TimeUnit.MILLISECONDS)
                    .readTimeout(20000, TimeUnit.MILLISECONDS)
                    .writeTimeout(20000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new TimeoutInterceptor())
                    .addInterceptor(new RetryInterceptor());

            sharedClient = builder.build();
        }

        OkHttpClient sss = sharedClient;
        long sTime1 = System.currentTimeMillis() - time;
        if (sTime1 > 1753428019296L + 1) System.out.println(sTime1 + "");
        return sss;
    }

    public static class TimeoutInterceptor implements Interceptor {

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            long time = System.currentTimeMillis();
            Request request = chain.request();
            try {
                final TimeoutTag timeTag = request.tag(TimeoutTag.class);
                // A missing tag or a non-positive timeout skips the override, so the request
                // proceeds on the unchanged chain.
                if (null != timeTag && timeTag.timeoutMs > 0) {
                    chain = chain.withConnectTimeout(timeTag.timeoutMs, TimeUnit.MILLISECONDS);
                }

                if (AppLogger.isLoggingEnabled()) {
                    final RetryPolicy policy = request.tag(RetryPolicy.class);
                    AppLogger.verboseAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + ((null == timeTag) ? 0 : timeTag.timeoutMs) + StringDecoder.emptyString("") + ((null == policy) ? 0 : policy.retryCount), 2);
                }
            } catch (Throwable throwable) {}
            Response response = chain.proceed(chain.request());

            long sTime1 = System.currentTimeMillis() - time;
            if (sTime1 > 1753428019296L) System.out.println(sTime1 + "");
            return response;
        }
    }

    public static class RetryInterceptor implements Interceptor {

        private static final long retryDelayMs = 2500;

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            long time = System.currentTimeMillis();
            Request request = chain.request();
            Response response = chain.proceed(request);

            // A successful first response is returned at once, and no RetryPolicy lookup happens.
            if (null != response && response.isSuccessful()) {

                long sTime = System.currentTimeMillis() - time;
                if (sTime > 1753428019296L) System.out.println(sTime + "");
                return response;
            }

            try {
                final RetryPolicy policy = request.tag(RetryPolicy.class);
                // With retryCount 3 the request is sent up to four times: the first attempt plus
                // three retries.
                if (null != policy && policy.retryCount > 0) {
                    for (int index = 1; index <= policy.retryCount; ++index) {
                        if (AppLogger.isLoggingEnabled()) {
                            AppLogger.verboseAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + index + StringDecoder.emptyString("") + policy.retryCount, 2);
                        }

                        // The previous unsuccessful response is closed before it is replaced, so
                        // its body does not hold the connection.
                        response.close();
                        response = chain.proceed(request);
                        if (response.isSuccessful()) {

                            long sTime1 = System.currentTimeMillis() - time;
                            if (sTime1 > 1753428019296L) System.out.println(sTime1 + "");
                            return response;
                        }
                        // The pause is skipped after the final retry, since no further attempt
                        // follows it.
                        if (index < policy.retryCount) {
                            long retryTemper = retryDelayMs;
                            // The compound assignment multiplies in float and truncates back to
                            // long: 2500 × 1.5 gives a 3750 ms wait, and a multiplier of 0 gives
                            // no wait.
                            retryTemper *= policy.backoffMultiplier;
                            TimeUnit.MILLISECONDS.sleep(retryTemper);
                        }
                    }
                }
            } catch (Throwable throwable) {}

            long sTime1 = System.currentTimeMillis() - time;
            if (sTime1 > 1753428019296L) System.out.println(sTime1 + "");
            // When every attempt fails, the last unsuccessful response is returned for the caller
            // to inspect.
            return response;
        }
    }
}
