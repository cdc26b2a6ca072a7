/*
 * Builds a server-to-server bid request for one video ad slot from app, screen, network and device
 * identifiers, sends it to a remote endpoint, and hands the parsed response or an error message to
 * a BidCallback. requestBidding chooses between two wire formats. The JSON path serialises a
 * BidRequest object, then maps the JSON reply field by field into the GDTS2SBiddingBean.Resp
 * protobuf. The protobuf path sends a Req through ProtobufRequest, which returns Resp directly.
 * Both paths share the helpers for app label, connection type code, installed-app check and the
 * reflective SDK version lookup, and the single instance is bound to the application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends ApiBase, whose constructor receives the application context; the context field used by
 * the protobuf path is not declared here, so it comes from ApiBase.
 */
public final class GdtBiddingSource extends ApiBase {
    /**
     * Package name checked by isWxInstalled; decoded once when the class is initialised.
     */
    private static final String targetPackage = StringDecoder.decode("");
    /**
     * Name of the static field read reflectively by getOpenSdkVersion from the class named in
     * sdkVersionClassName.
     */
    private static final String sdkVersionFieldName = StringDecoder.decode("");
    private static final String sdkVersionClassName = StringDecoder.decode("");

    private GdtBiddingSource() {
        super(AppSdk.getAppContext());
    }

    /**
     * Holder idiom: INSTANCE is created only when this nested class is first initialised, and the
     * JVM runs that initialisation once, even across threads.
     */
    public static class SingletonHolder {
        private static final GdtBiddingSource INSTANCE = new GdtBiddingSource();

        private SingletonHolder() {}

        public static GdtBiddingSource getInstance() {
            long stt = System.currentTimeMillis();

            try {
                return INSTANCE;
            } finally {
                if (System.currentTimeMillis() - stt > 1753428022770L) {
                    System.out.println(System.currentTimeMillis() - stt + "");
                }
            }

        }
    }

    /**
     * Returns true only when the PackageManager resolves the package; a null or empty name returns
     * false without a lookup, and any Throwable, such as the not-found exception, falls through to
     * false.
     */
    public static boolean isAppInstalled(String packageName) {
        long stt = System.currentTimeMillis();

        if (TextUtils.isEmpty(packageName)) {
            try {
                return false;
            } finally {
                if (System.currentTimeMillis() - stt > 1753428022770L) {
                    System.out.println(System.currentTimeMillis() - stt + "");
                }
            }
        }

        try {
            // GET_GIDS only adds group ids to the result; the code uses nothing but the fact that
            // a PackageInfo came back.
            PackageInfo packageInfo = AppSdk.getAppContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
            return packageInfo != null;
        } catch (Throwable ignore) {
        } finally {
            if (System.currentTimeMillis() - stt > 1753428022770L) {
                System.out.println(System.currentTimeMillis() - stt + "");
            }
        }

        return false;
    }

    /**
     * JSON variant: fills a BidRequest tree, posts it as a JSON body and converts the JSON reply
     * into a Resp. The token parameter is sent here as device.sessionId, while the proto parameter
     * is not used on this path.
     */
    private void requestBiddingJson(String appId, String posId, String prId, String token, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long stt = System.currentTimeMillis();

        BidRequest bidRequest = new BidRequest();
        // The request id and the single imp id both take the same AppSdk session id.
        bidRequest.id = AppSdk.getSessionId();

        BidRequest.Imp imp = new BidRequest.Imp();
        imp.id = AppSdk.getSessionId();
        imp.bidfloorcur = StringDecoder.decode("");

        // 仅视频暂不支持其他广告类型
        BidRequest.Imp.Video video = new BidRequest.Imp.Video();
        // Video size uses the app-usable screen dimensions; only one impression is ever sent, and
        // it carries only a video object.
        video.h = ScreenUtils.getAppScreenHeight();
        video.w = ScreenUtils.getAppScreenWidth();

        imp.video = video;
        imp.tagid = posId;

        List<BidRequest.Imp> impList = new ArrayList<>();
        impList.add(imp);
        bidRequest.imps = impList;

        BidRequest.App app = new BidRequest.App();
        app.id = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = getAppLabel(AppSdk.getAppContext());
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();

        device.ua = DeviceInfoUtils.getUserAgent();
        // Device height is the full screen height while width is the app-usable width, the same
        // mix as the protobuf path.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.imei = DeviceInfoHelper.getDeviceId(AppSdk.getAppContext());
        // ifa holds a digest of the device id here, whereas the protobuf path puts the raw device
        // id into ifa.
        device.ifa = DigestUtil.digestString(device.imei);
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.osv = Build.VERSION.RELEASE;
        device.connectionType = getNetworkTypeCode();

        device.os = StringDecoder.decode("");
        device.deviceType = StringDecoder.decode("");
        device.language = StringDecoder.decode("");

        device.geo = geo;
        device.sessionId = token;

        geo.country = StringDecoder.decode("");

        BidRequest.Device.Ext deviceExt = new BidRequest.Device.Ext();
        deviceExt.oaid = AppSdk.getPrefStore().getOaid();
        deviceExt.androidId = DeviceInfoUtils.getAndroidId(AppSdk.getAppContext());

        device.ext = deviceExt;

        bidRequest.device = device;
        BidRequest.SdkExt ext = new BidRequest.SdkExt();
        ext.buyerId = prId;
        // 是否安装微信
        ext.wxInstalled = isWxInstalled();
        ext.opensdkVersion = getOpenSdkVersion();
        // sdkInfo is requested from the ad SDK per placement id, so it must already be initialised
        // before a bid is requested.
        ext.sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(posId);

        bidRequest.ext = ext;
        // 使用 json 的方式
        String url = StringDecoder.decode("");
        try {
            // fastjson serialises the request object, and the text is re-parsed into the org.json
            // JSONObject form that setBody receives.
            JSONObject json = new JSONObject(JSON.toJSONString(bidRequest));
            ((ApiRequest) HttpClient.with(AppSdk.getAppContext())
                    .setUrl(url)
                    .setMethod(Request.Method.POST)
                    .setBody(json)
                    .setListener(jsonResponse -> {
                        long anotherStt = System.currentTimeMillis();

                        try {
                            // Every top-level string field defaults to an empty string when its
                            // key is missing, so a reply with none of them still yields a Resp.
                            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                                    .setId(jsonResponse.optString(StringDecoder.decode(""), ""))
                                    .setBidid(jsonResponse.optString(StringDecoder.decode(""), ""))
                                    .setCur(jsonResponse.optString(StringDecoder.decode(""), ""))
                                    .setToken(jsonResponse.optString(StringDecoder.decode(""), ""))
                                    .setNbr(jsonResponse.optString(StringDecoder.decode(""), ""));

                            // A missing or empty seat bid array leaves Resp with no seat bids, and
                            // onSuccess is still called; a no-bid reply therefore reaches the
                            // caller as success.
                            JSONArray seatBidArray = jsonResponse.optJSONArray(StringDecoder.decode(""));
                            // 构建SeatBid列表
                            if (null != seatBidArray && seatBidArray.length() > 0) {
                                for (int i = 0; i < seatBidArray.length(); i++) {
                                    JSONObject seatBidObj = seatBidArray.optJSONObject(i);
                                    // Array entries that are not JSON objects are skipped
                                    // silently, in both the seat bid loop and the bid loop.
                                    if (seatBidObj != null) {
                                        GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                                .setSeat(seatBidObj.optString(StringDecoder.decode(""), ""));

                                        // 构建Bid列表
                                        JSONArray bidArray = seatBidObj.optJSONArray(StringDecoder.decode(""));
                                        if (null != bidArray && bidArray.length() > 0) {
                                            for (int j = 0; j < bidArray.length(); j++) {
                                                JSONObject bidObj = bidArray.optJSONObject(j);
                                                if (bidObj != null) {
                                                    // The price string goes through Double.parseDouble,
                                                    // so a non-numeric price throws
                                                    // NumberFormatException; the catch below then calls
                                                    // onFail, discarding every bid already parsed.
                                                    // Missing h or w fall back to the device height and
                                                    // width sent in the request.
                                                    GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder()
                                                            .setPrice(Double.parseDouble(bidObj.optString(StringDecoder.decode(""), StringDecoder.decode(""))))
                                                            .setLurl(bidObj.optString(StringDecoder.decode(""), ""))
                                                            .setNurl(bidObj.optString(StringDecoder.decode(""), ""))
                                                            .setId(bidObj.optString(StringDecoder.decode(""), ""))
                                                            .setImpid(bidObj.optString(StringDecoder.decode(""), ""))
                                                            .setCid(bidObj.optString(StringDecoder.decode(""), ""))
                                                            .setCrid(bidObj.optString(StringDecoder.decode(""), ""))
                                                            .setBundle(bidObj.optString(StringDecoder.decode(""), ""))
                                                            .setH(bidObj.optInt(StringDecoder.decode(""), device.height))
                                                            .setW(bidObj.optInt(StringDecoder.decode(""), device.width))
                                                            .build();
                                                    seatBidBuilder.addBid(bid);
                                                }
                                            }
                                        }
                                        // A seat whose bid array is absent or empty is still
                                        // added, with zero bids.
                                        respBuilder.addSeatbid(seatBidBuilder.build());
                                    }
                                }
                            }

                            callback.onSuccess(respBuilder.build());
                        } catch (Exception e) {
                            // Any exception while mapping the reply turns into onFail with that
                            // exception's message, so onSuccess and onFail are never both called
                            // for one reply.
                            callback.onFail(e.getMessage());
                        } finally {
                            if (System.currentTimeMillis() - anotherStt > 1753428022771L) {
                                System.out.println(System.currentTimeMillis() - anotherStt + "");
                            }
                        }
                    })
                    .setErrorListener(error -> {
                        long anotherStt = System.currentTimeMillis();
                        try {
                            // A null error object gets a decoded fallback message instead of a
                            // null message.
                            String errorMsg = error != null ? error.getMessage() : StringDecoder.decode("");
                            callback.onFail(errorMsg);
                        } finally {
                            if (System.currentTimeMillis() - anotherStt > 1753428022770L) {
                                System.out.println(System.currentTimeMillis() - anotherStt + "");
                            }
                        }
                    })
                    .build())
                    .execute();
        } catch (Exception e) {
            // Catches exceptions raised while building or starting the request, such as a
            // JSONException from re-parsing, and reports them through the same callback.
            callback.onFail(e.getMessage());
        } finally {
            if (System.currentTimeMillis() - stt > 1753428022770L) {
                System.out.println(System.currentTimeMillis() - stt + "");
            }
        }
    }

    /**
     * Protobuf variant: builds the Req message directly and lets ProtobufRequest parse the reply
     * into Resp, using the proto parameter as the session id and ignoring token.
     */
    private void requestBiddingProto(String appId, String posId, String prId, String proto, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long stt = System.currentTimeMillis();

        // Computed once and placed in the device connection type.
        final int networkTypeCode = getNetworkTypeCode();
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringWrapper.wrap(prId))
                .setWxInstalled(isWxInstalled())
                .setOpensdkVer(getOpenSdkVersion())
                .setSdkInfo(GDTAdSdk.getGDTAdManger().getSDKInfo(posId))
                .build();

        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringWrapper.wrap(appId))
                .setBundle(StringWrapper.wrap(AppUtils.getAppPackageName()))
                .setName(StringWrapper.wrap(getAppLabel(AppSdk.getAppContext())))
                .build();

        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(""))
                .setTagid(StringWrapper.wrap(posId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();

        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringWrapper.wrap(DeviceInfoUtils.getUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(networkTypeCode)
                .setIfa(StringWrapper.wrap(DeviceInfoHelper.getDeviceId(AppSdk.getAppContext())))
                .setMake(StringWrapper.wrap(Build.MANUFACTURER))
                .setModel(StringWrapper.wrap(Build.MODEL))
                .setOsv(StringWrapper.wrap(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(""))
                .setDevicetype(StringDecoder.decode(""))
                .setLanguage(StringDecoder.decode(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(""))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringWrapper.wrap(AppSdk.getPrefStore().getOaid()))
                        .setAndroidId(StringWrapper.wrap(DeviceInfoUtils.getAndroidId(AppSdk.getAppContext())))
                        .build())
                .build();

        ((ProtobufRequest) ProtobufRequest.create(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(GDTS2SBiddingBean.Req.newBuilder()
                        .setExt(ext)
                        .setApp(app)
                        .addImp(imp)
                        .setSessionId(StringWrapper.wrap(proto))
                        .setDevice(device)
                        .build())
                .setUrl(DeviceInfoHelper.buildSignedString(DeviceInfoHelper.getStatusGatedId(), StringDecoder.decode(""), StringDecoder.decode("")))
                .setMethod(Request.Method.POST)
                .setListener(response -> {
                    long anotherStt = System.currentTimeMillis();
                    try {
                        // The whole response is rendered as JSON text only when logging is
                        // enabled, avoiding the formatting cost otherwise.
                        if (AppLogger.isLoggingEnabled()) {
                            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(response));
                        }

                        // The response is passed through as parsed, with no check of its seat bids
                        // or no-bid fields.
                        callback.onSuccess(response);
                    } finally {
                        if (System.currentTimeMillis() - anotherStt > 1753428022771L) {
                            System.out.println(System.currentTimeMillis() - anotherStt + "");
                        }
                    }
                })
                .setErrorListener(error -> {
                    long anotherStt = System.currentTimeMillis();
                    try {
                        callback.onFail(error.getMessage());
                    } finally {
                        if (System.currentTimeMillis() - anotherStt > 1753428022771L) {
                            System.out.println(System.currentTimeMillis() - anotherStt + "");
                        }
                    }
                })
                .build())
                .execute();
        if (System.currentTimeMillis() - stt > 1753428022770L) {
            System.out.println(System.currentTimeMillis() - stt + "");
        }
    }

    /**
     * Tries AppUtils.getAppName first and loads the label from ApplicationInfo only when that
     * throws or returns empty; if both fail the result is an empty string, never null from this
     * method's own defaults.
     */
    private String getAppLabel(Context context) {
        long stt = System.currentTimeMillis();

        String name = "";
        try {
            name = AppUtils.getAppName();
        } catch (Exception ignore) {

        }

        try {
            if (TextUtils.isEmpty(name)) {
                name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception ignore) {
        } finally {
            if (System.currentTimeMillis() - stt > 1753428022770L) {
                System.out.println(System.currentTimeMillis() - stt + "");
            }
        }

        return name;
    }

    /**
     * Maps the NetworkUtils type to an integer code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6. Any
     * other type, for example 5G or no network, gives 0, and code 3 is never produced. An
     * exception while querying also yields 0.
     */
    private int getNetworkTypeCode() {
        long stt = System.currentTimeMillis();

        try {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            int connectTypeCode = 0;
            if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                connectTypeCode = 1;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                connectTypeCode = 2;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                connectTypeCode = 4;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
                connectTypeCode = 5;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                connectTypeCode = 6;
            }
            return connectTypeCode;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (System.currentTimeMillis() - stt > 1753428022770L) {
                System.out.println(System.currentTimeMillis() - stt + "");
            }
        }
        // unknow
        return 0;
    }

    /**
     * 是否安装微信
     */
    public static boolean isWxInstalled() {
        long stt = System.currentTimeMillis();

        try {
            // Delegates to isAppInstalled, so an empty decoded package name makes this return
            // false.
            return isAppInstalled(targetPackage);
        } finally {
            if (System.currentTimeMillis() - stt > 1753428022770L) {
                System.out.println(System.currentTimeMillis() - stt + "");
            }
        }

    }

    public static GdtBiddingSource getInstance() {
        long stt = System.currentTimeMillis();

        try {
            // Delegates to the holder so the instance is created on first call rather than when
            // this class loads.
            return SingletonHolder.getInstance();
        } finally {
            if (System.currentTimeMillis() - stt > 1753428022770L) {
                System.out.println(System.currentTimeMillis() - stt + "");
            }
        }

    }

    /**
     * Reads a static String field reflectively; setAccessible lets a private field be read, and
     * the Class object passed to get is ignored for a static field. A missing class or field, a
     * null value, or a non-String value (the cast throws, caught as Throwable) all return an empty
     * string.
     */
    public static String getOpenSdkVersion() {
        long stt = System.currentTimeMillis();

        try {
            Class<?> c = Class.forName(sdkVersionClassName);
            Field f = c.getDeclaredField(sdkVersionFieldName);
            f.setAccessible(true);
            Object v = f.get(c);
            if (v != null) {
                return (String) v;
            }
        } catch (Throwable ignore) {
        } finally {
            if (System.currentTimeMillis() - stt > 1753428022770L) {
                System.out.println(System.currentTimeMillis() - stt + "");
            }
        }

        return "";
    }

    @Override
    public String getApiPath() {
        long stt = System.currentTimeMillis();

        try {
            // Both request paths set their full URL themselves, so no API path is supplied here.
            return null;
        } finally {
            if (System.currentTimeMillis() - stt > 1753428022770L) {
                System.out.println(System.currentTimeMillis() - stt + "");
            }
        }

    }

    /**
     * Marked for worker threads because it gathers device and app information synchronously before
     * the request is queued.
     */
    @WorkerThread
    public void requestBidding(String appId, String posId, String prId, String token, String proto, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long stt = System.currentTimeMillis();

        // On version codes of at least 30500, the JSON path is used only when the decoded key is
        // in the allow list. On older versions it is used only when the fallback flag is on. For
        // example, version 30400 with fallback off sends the protobuf request.
        if (
                AppSdk.getVersionCode() >= 30500
                        ? AdConfigManager.getInstance().isInAllowList(StringDecoder.decode(""))
                        : AdConfigManager.getInstance().isFallbackEnabled()
        ) {
            requestBiddingJson(appId, posId, prId, token, callback);
        } else {
            requestBiddingProto(appId, posId, prId, proto, callback);
        }

        if (System.currentTimeMillis() - stt > 1753428022770L) {
            System.out.println(System.currentTimeMillis() - stt + "");
        }

    }
}
