/*
 * Builds request URLs for an ad strategy service and sends three kinds of requests to it. buildUrl
 * hands the host from getHost, the path from getApiPath and a per-request tag to
 * DeviceInfoHelper.buildSignedString. getHost picks one of two hosts from the ConfigService
 * version. requestStrategy and requestStrategyFile send empty protobuf request messages through
 * ProtobufRequest, while postReport sends an empty JSON body through HttpClient with an explicit
 * retry policy. Each call passes the caller's listener and error listener straight to its request,
 * so results and failures reach the caller only through them.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class AutoStrategyFetcher extends ApiBase {

    /**
     * The context goes to ApiBase; the requests below build with AppSdk.getAppContext() instead.
     */
    public AutoStrategyFetcher(Context context) {
        super(context);
    }

    /**
     * Returns one of two tags chosen by flag. True gives the tag requestStrategyFile uses, false
     * the one postReport uses.
     */
    private String getFileTag(boolean flag) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        String returnObj;
        if (flag) {
            returnObj = StringDecoder.emptyString("");
            long lastProcessingTimeMillis1 = System.currentTimeMillis();
            long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
            if (duration > 1753428020197L) {
                long finalTestTime = duration;
                String returnObj1 = finalTestTime + "";
                System.out.println(returnObj1);
            }
            return returnObj;
        }
        returnObj = StringDecoder.emptyString("");
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020197L) {
            long finalTestTime = duration;
            String returnObj1 = finalTestTime + "";
            System.out.println(returnObj1);
        }
        return returnObj;
    }

    /**
     * Chooses the strategy request tag by flag; requestStrategy passes true.
     */
    private String getStrategyTag(boolean flag) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        String returnObj;
        if (flag) {
            returnObj = StringDecoder.emptyString("");
            long lastProcessingTimeMillis1 = System.currentTimeMillis();
            long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
            if (duration > 1753428020197L) {
                long finalTestTime = duration;
                String returnObj1 = finalTestTime + "";
                System.out.println(returnObj1);
            }
            return returnObj;
        }
        returnObj = StringDecoder.emptyString("");
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020197L) {
            long finalTestTime = duration;
            String returnObj1 = finalTestTime + "";
            System.out.println(returnObj1);
        }
        return returnObj;
    }

    @Override
    public String getApiPath() {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        String returnObj = StringDecoder.emptyString("");
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020197L) {
            long finalTestTime = duration;
            String returnObj1 = finalTestTime + "";
            System.out.println(returnObj1);
        }
        return returnObj;
    }

    /**
     * Sends an empty AdAutoStrategyRequest to the strategy URL with method code 1, which matches
     * Volley's POST constant. The default AdAutoStrategyResponse instance passed to create gives
     * the message type expected back.
     */
    public void requestStrategy(
        Callbacks.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> listener,
        Callbacks.ErrorListener errorListener) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        String url = buildUrl(getStrategyTag(true));
        AdAutoStrategyProto.AdAutoStrategyRequest request =
            AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder().build();

        ((ProtobufRequest)ProtobufRequest.create(AppSdk.getAppContext(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
            .setRequestMessage(request)
            .setUrl(url)
            .setMethod(1)
            .setListener(listener)
            .setErrorListener(errorListener)
            .build())
            .execute();
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020197L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    @Override
    public String buildUrl(String s) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        String returnObj = DeviceInfoHelper.buildSignedString(getHost(), getApiPath(), s);
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020197L) {
            long finalTestTime = duration;
            String returnObj1 = finalTestTime + "";
            System.out.println(returnObj1);
        }
        return returnObj;
    }

    /**
     * Same flow as requestStrategy, but with the strategy-file request and response types and the
     * tag from getFileTag(true).
     */
    public void requestStrategyFile(
        Callbacks.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener,
        Callbacks.ErrorListener errorListener) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        String url = buildUrl(getFileTag(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest request =
            AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder().build();

        ((ProtobufRequest)ProtobufRequest.create(AppSdk.getAppContext(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
            .setRequestMessage(request)
            .setUrl(url)
            .setMethod(1)
            .setListener(listener)
            .setErrorListener(errorListener)
            .build())
            .execute();
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020197L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    @Override
    public String getHost() {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        ConfigService configService = ServiceLocator.get(ConfigService.class);
        int version = configService.getVersion();
        String returnObj;
        if (version == 0) {
            returnObj = StringDecoder.emptyString("");
        } else {
            returnObj = StringDecoder.emptyString("");
        }
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020197L) {
            long finalTestTime = duration;
            String returnObj1 = finalTestTime + "";
            System.out.println(returnObj1);
        }
        return returnObj;
    }

    /**
     * Posts an empty JSON object, with gzip off, to the URL built from getFileTag(false). Volley's
     * DefaultRetryPolicy grows the timeout by the current timeout times the multiplier on each
     * retry. With 30000 ms, 3 retries and 1.0, the up to four attempts wait 30 s, 60 s, 120 s and
     * 240 s.
     */
    public void postReport(
        Callbacks.Listener<JSONObject> listener,
        Callbacks.ErrorListener errorListener) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        String url = buildUrl(getFileTag(false));

        ((ApiRequest)HttpClient.with(AppSdk.getAppContext())
            .setUrl(url)
            .setBody(new JSONObject())
            .setListener(listener)
            .setGzip(false)
            .setErrorListener(errorListener)
            .setMethod(1)
            .setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 1.0F))
            .build())
            .execute();
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020197L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }
}
