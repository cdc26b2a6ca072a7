/*
 * Loads an ad for one slot through a server-side bid, then reports the bid's outcome back over
 * HTTP. startBidding checks for a slot and a position, takes the payload from the subclass, and
 * asks BidManager with a floor price in cents. A winning answer is checked on a worker thread and
 * then handed to applyBidResult on the main thread. That stores the ad markup, the price and the
 * win and loss URL lists, then calls load(); buildAdSlot passes the markup to the SDK through
 * withBid. Every failure path goes through postBidding, whose biddingStarted guard lets only the
 * first outcome count.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲SDK竞价加载器
 */
public abstract class CsjBidAdLoader extends AdPrioritizedLoader {
    /**
     * Ad markup from the bid answer; when it is non-empty, each buildAdSlot call attaches it with
     * withBid.
     */
    public String bidAdm;
    /**
     * Built once by the first buildAdSlot call and reused afterwards, so later calls change only
     * the bid markup and media extra.
     */
    private AdSlot.Builder slotBuilder;
    /**
     * When true, the first buildAdSlot call turns on supportRenderControl for the cached builder.
     */
    public boolean renderControl;
    /** The bid's win and loss notice URLs (JSON lists), from the bid server's answer. */
    public String urlListJson;
    /**
     * Null until applyBidResult runs; onBiddingFail does nothing while it is null.
     */
    public String lossUrlListJson;
    /** Set once the bid request has ended (answered or failed). */
    public boolean biddingStarted;
    /** The bid request's time limit. */
    public long timeoutMs = 3000;
    /** The slot reported as the load's first slot, and the load's number, on the ad request when reports are on. */
    public String primeRit = codeId;
    /**
     * Nothing in this class changes adloadSeq. Field initialisers run after the superclass
     * constructor returns, so primeRit takes whatever codeId holds at that point.
     */
    public int adloadSeq = 1;
    /** Whether a banner ad was shown / is visible. */
    public boolean adShown;
    public boolean adVisible;

    public CsjBidAdLoader(Context context, AdRequest adRequest,
                          PositionConfigBean.PositionConfigItem configItem,
                          AdCallback2 callback, AdContainer adContainer, String extra) {
        super(context, adRequest, configItem, callback, adContainer, extra);
    }

    /**
     * Both flags return true unconditionally, so the surrounding loader framework always treats
     * this loader as a server-bid source.
     */
    @Override
    public boolean isServerBidding() {
        return true;
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onBiddingFail(AdLoader winLoader) {
        // Loss notices go out only when a bid answer supplied them and the load still has a slot
        // and a position.
        if (lossUrlListJson == null) {
            return;
        }
        if (!isBidRequestValid()) {
            return;
        }
        // Each loss URL is requested as given, with no placeholder filled. The request's outcome
        // is only logged and changes no state.
        List<String> urlList = JSON.parseArray(lossUrlListJson, String.class);
        if (null != urlList) {
            for (String url : urlList) {
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + url);
                ((ApiRequest) RequestChain.create(AppSdk.getAppContext())
                    .withUrl(url)
                    .onSuccess(ret -> reportRequestSuccess(ret))
                    .onError(e -> reportRequestError(e))
                    .build())
                    .execute();
            }
        }
    }

    @Override
    public void onBiddingSuccess(AdLoader winLoader) {
        if (urlListJson == null) {
            return;
        }
        if (!isBidRequestValid()) {
            return;
        }
        // Stays empty when there is no winner or its platform name matches none of the five cases,
        // so the last placeholder in each URL is replaced with nothing.
        String lossReasonReplacement = "";
        AdLoader loader = winLoader;
        if (loader != null) {
            String purchaseType = loader.getSourceInfo().getPlatformName();
            // 按类型名的哈希值匹配
            int index = -1;
            // A two-step string match: the hash picks a case, and equals() rules out hash
            // collisions before an index from 0 to 4 is set. The second switch then maps that
            // index to its replacement text.
            switch (purchaseType.hashCode()) {
                case -1818601297:
                    if (purchaseType.equals(StringDecoder.emptyString(""))) {
                        index = 4;
                    }
                    break;
                case -660666483:
                    if (purchaseType.equals(StringDecoder.emptyString(""))) {
                        index = 3;
                    }
                    break;
                case 70423:
                    if (purchaseType.equals(StringDecoder.emptyString(""))) {
                        index = 0;
                    }
                    break;
                case 93498907:
                    if (purchaseType.equals(StringDecoder.emptyString(""))) {
                        index = 1;
                    }
                    break;
                case 1202078029:
                    if (purchaseType.equals(StringDecoder.emptyString(""))) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    lossReasonReplacement = StringDecoder.emptyString("");
                    break;
                case 1:
                    lossReasonReplacement = StringDecoder.emptyString("");
                    break;
                case 2:
                    lossReasonReplacement = StringDecoder.emptyString("");
                    break;
                case 3:
                    lossReasonReplacement = StringDecoder.emptyString("");
                    break;
                case 4:
                    lossReasonReplacement = StringDecoder.emptyString("");
                    break;
                default:
                    lossReasonReplacement = "";
                    break;
            }
        }
        // Each win URL gets three substitutions in order: one fixed text, this loader's bid price
        // as a string from String.valueOf(getBidPrice()), then the winner-dependent text chosen
        // above.
        List<String> urlList = JSON.parseArray(urlListJson, String.class);
        if (null != urlList) {
            for (String u : urlList) {
                String urlWithPrice = u.replace(StringDecoder.emptyString(""), StringDecoder.emptyString("")).replace(
                    StringDecoder.emptyString(""), String.valueOf(getBidPrice())).replace(
                    StringDecoder.emptyString(""), lossReasonReplacement);
                AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString("") + String.valueOf(getBidPrice()) + StringDecoder.emptyString("") + lossReasonReplacement + StringDecoder.emptyString("") + urlWithPrice);
                ((ApiRequest) RequestChain.create(AppSdk.getAppContext())
                    .withUrl(urlWithPrice)
                    .onSuccess(ret -> reportEvent(ret))
                    .onError(e -> reportLoadError(e))
                    .build())
                    .execute();
            }
        }
    }

    @Override
    public void startBidding() {
        // With no slot or position the load ends with code 504 right away, without going through
        // postBidding.
        if (!isBidRequestValid()) {
            reportBidUnavailable();
            return;
        }
        String requestPayload = getBidPayload();
        // An empty payload also ends the bid, but through postBidding, so the guard and the error
        // report apply.
        if (TextUtils.isEmpty(requestPayload)) {
            postBidding(String.valueOf(504), StringDecoder.emptyString(""));
            return;
        }
        // The floor is the ad info's price times 100, truncated to an int; a missing ad info or a
        // price of 0 or less sends 0. For example, 1.5 becomes 150 and 0.019 becomes 1.
        long priceInCents = getAdInfo() == null || getAdInfo().getPrice() <= 0 ? 0 : BigDecimal.valueOf(getAdInfo().getPrice()).multiply(BigDecimal.valueOf(100.0)).intValue();
        // The time limit, the position type and the floor in cents travel with the payload; the
        // callback below receives either a decoded response or a failure message.
        BidManager.getInstance().requestBid(requestPayload, positionId, codeId, timeoutMs, getRequestType(), priceInCents, new BidCallback() {
            @Override
            public void onSuccess(Object data) {
                dispatchResponse((CSJS2SBiddingBean.Resp) data);
            }

            public void dispatchResponse(CSJS2SBiddingBean.Resp resp) {
                // The response is checked on a background executor. Every result is then posted
                // back to the main thread, so applyBidResult and postBidding run there.
                AsyncExecutor.submit(() -> {
                    String code = String.valueOf(resp.getStatusCode());
                    // Falls back to code 512 when the status renders as empty.
                    if (TextUtils.isEmpty(code)) {
                        code = String.valueOf(512);
                    }
                    bidAdm = resp.getAdm();
                    // An answer counts as a win only when the code equals the expected constant
                    // and the ad markup is non-empty; anything else drops to the failure path with
                    // the code as received.
                    if (StringDecoder.emptyString("").equals(code) && !TextUtils.isEmpty(bidAdm)) {
                        try {
                            // The price is re-parsed from its string form. A parse failure, or a
                            // failure while serialising the notice lists, turns the answer into a
                            // 512 failure.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winList = resp.getWinNoticeUrlList();
                            ProtocolStringList lossList = resp.getLossNoticeUrlList();
                            // The protobuf URL lists are turned into JSON array strings here,
                            // because the notice methods later read them back with
                            // JSON.parseArray.
                            String winStr = JSON.toJSONString(winList);
                            String lossStr = JSON.toJSONString(lossList);
                            TaskRunner.runOnMain(() -> {
                                bidAdm = resp.getAdm();
                                notifyBidResult(CsjBidAdLoader.this, bidAdm, price, winStr, lossStr);
                            });
                            // Returning here keeps a winning answer out of the failure report
                            // below.
                            return;
                        } catch (Exception e) {
                            code = String.valueOf(512);
                        }
                    }
                    // Copied into a final local because the lambda below cannot capture the
                    // reassigned code variable.
                    String finalCode = code;
                    String desc = resp.getDesc();
                    TaskRunner.runOnMain(() -> {
                        String failReason = TextUtils.isEmpty(desc) ? StringDecoder.emptyString("") : desc;
                        postBidding(finalCode, failReason);
                    });
                });
            }

            @Override
            public void onFail(String msg) {
                // A transport or timeout failure reaches this method and is reported as code 510,
                // with a fixed message when none is given.
                String failReason = TextUtils.isEmpty(msg) ? StringDecoder.emptyString("") : msg;
                postBidding(String.valueOf(510), failReason);
            }
        });
    }

    /**
     * The prime slot and load number go on the slot only while reporting is enabled in
     * AdConfigManager; otherwise the builder is left as it is.
     */
    public void applyAdSlotParams(final AdSlot.Builder builder) {
        if (AdConfigManager.getInstance().isReportEnabled()) {
            builder.setPrimeRit(primeRit)
                .setAdloadSeq(adloadSeq);
        }
    }

    public AdSlot buildAdSlot() {
        if (slotBuilder == null) {
            // The image size is given in screen pixels and the express view size in dp. For
            // example, a 1080x2340 px screen at density 3 gives 360x780 dp.
            int screenWidth = ScreenUtils.getAppScreenWidth();
            int screenHeight = ScreenUtils.getAppScreenHeight();
            slotBuilder = new AdSlot.Builder()
                // 广告位id
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                // 候选广告位接收的模板信息数量
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())//用户id
                .setMediaExtra(getMediaExtra())
                // 竖屏
                .setOrientation(1);
            applyAdSlotParams(slotBuilder);
            if (renderControl) {
                slotBuilder.supportRenderControl();
            }
            // A splash ad uses its container's measured size once the container is laid out (both
            // sides above 0). Before layout it falls back to the screen size; with no container or
            // view, the screen size already set stays.
            if (getAdSourceType() == AdSourceType.SPLASH) {
                AdContainer adContainer = this.container;
                if (adContainer != null) {
                    ViewGroup view = adContainer.getContainerView();
                    if (view != null) {
                        int width = view.getWidth();
                        int height = view.getHeight();
                        if (width > 0 && height > 0) {
                            slotBuilder.setImageAcceptedSize(width, height);
                            slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                        } else {
                            slotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                            slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                        }
                    }
                }
            }
        }
        // Checked on every call, not only the first, so a builder cached before the bid answered
        // still gets the markup and a fresh media extra.
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
            slotBuilder.setMediaExtra(getMediaExtra());
        }
        return slotBuilder.build();
    }

    @Override
    public void reportImpression() {
        super.reportImpression();
        // After the superclass's impression report, each stored win URL is requested again with
        // one placeholder substitution. This happens only when the stored JSON parses to a list.
        List<String> urlList = JSON.parseArray(urlListJson, String.class);
        if (null != urlList) {
            for (String u : urlList) {
                u = u.replace(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString("") + u);
                ((ApiRequest) RequestChain.create(AppSdk.getAppContext())
                    .withUrl(u)
                    .onSuccess(ret -> reportStart(ret))
                    .onError(e -> reportVolleyError(e))
                    .build())
                    .execute();
            }
        }
    }

    /**
     * Returns null here, so the catch branch in reportAdInfo records no prefix unless a subclass
     * overrides this.
     */
    public Object getExtraData() {
        return null;
    }

    /** The loaded ad's data as JSON (each kind reads it from its SDK ad); null before a load. */
    public Object getCachedAdInfo() throws Throwable {
        return null;
    }

    /** Whether this load can ask the bid server: it has a slot and a position. */
    public boolean isBidRequestValid() {
        // This check runs before the bid is asked for and again before any win or loss notice is
        // sent.
        return !TextUtils.isEmpty(codeId) && !TextUtils.isEmpty(positionId);
    }

    /** The bid cannot be asked for: the load ends without an ad. */
    public void reportBidUnavailable() {
        // This path does not set biddingStarted, because it reports the error directly instead of
        // through postBidding.
        reportError(String.valueOf(504));
    }

    /** The kind of ad asked for (the position's type). */
    public int getRequestType() {
        return getAdType();
    }

    /** Data the SDK hands back with the ad: this load's session id. */
    public String getMediaExtra() {
        // The session id comes from the stats object this loader shares with its superclass.
        return stats.getSessionId();
    }

    /** The bid server answered with an ad: keep its price and notice URLs, then load the ad it names. */
    public void applyBidResult(String bid, Double price, String winList, String lossList) {
        // The flag is set first, so any failure that reaches postBidding afterwards is ignored.
        biddingStarted = true;
        bidAdm = bid;
        // A null price leaves the previously set bidding price as it is.
        if (price != null) {
            setBiddingPrice(price);
        }
        urlListJson = winList;
        lossUrlListJson = lossList;
        // load() runs only after the markup and URL lists are stored, so the slot built during the
        // load carries this bid.
        load();
    }

    public void prepareBidding() {
        // Marks the bid as settled; postBidding calls this before reporting a failure.
        biddingStarted = true;
    }

    /** The bid ended without an ad (its code and message): the load ends. */
    public void postBiddingRequest(String reason) {
        // The reason arrives as the code and the message joined by a constant separator, and it is
        // passed on unchanged as the load's error.
        reportError(reason);
    }

    /**
     * A null map is ignored. Each of the two keys is copied into stats only when its value is a
     * String, so other types are skipped without error.
     */
    public void applyExtras(Map<String, Object> extras) {
        if (extras == null) {
            return;
        }
        Object reasonValue = extras.get(StringDecoder.emptyString(""));
        if (reasonValue instanceof String) {
            stats.setReason((String) reasonValue);
        }
        Object legacyKeyValue = extras.get(StringDecoder.emptyString(""));
        if (legacyKeyValue instanceof String) {
            stats.setLegacyKey((String) legacyKeyValue);
        }
    }

    public TTAdNative createAdNative2() {
        // Creates a new TTAdNative from the SDK's ad manager with this loader's context on every
        // call; no instance is cached.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    public void reportAdInfo() {
        JSONObject jsonObject = null;
        JSONObject object = null;
        try {
            // The cached ad info must be a JSONObject. Any Throwable here, including a failed cast
            // or bad nested JSON, is logged and records the class name of getExtraData in stats.
            object = (JSONObject) getCachedAdInfo();
            if (object != null && object.has(StringDecoder.emptyString(""))) {
                // One string field of the ad info is parsed as nested JSON, and two top-level
                // fields are copied into that nested object before the finally block reads from
                // it.
                jsonObject = new JSONObject(object.optString(StringDecoder.emptyString(""), StringDecoder.emptyString("")));
                jsonObject.put(StringDecoder.emptyString(""), object.optString(StringDecoder.emptyString(""), null));
                jsonObject.put(StringDecoder.emptyString(""), object.optString(StringDecoder.emptyString(""), null));
            }
        } catch (Throwable ignored) {
            AppLogger.error(null, StringDecoder.emptyString(""));
            if (getExtraData() != null) {
                stats.setPrefix(getExtraData().getClass().getName());
            }
        } finally {
            // The finally block runs even after a failure. It copies five fields into stats only
            // when the nested object was built, with absent fields stored as null.
            if (jsonObject != null) {
                stats.setNote(jsonObject.optString(StringDecoder.emptyString(""), null));
                stats.setCode(jsonObject.optString(StringDecoder.emptyString(""), null));
                stats.setPayload(jsonObject.optString(StringDecoder.emptyString(""), null));
                stats.setContentType(jsonObject.optString(StringDecoder.emptyString(""), null));
                stats.setHint2(jsonObject.optString(StringDecoder.emptyString(""), null));
            }
            // When ad info exists but stats has no category, the code field is overwritten with
            // summary3, replacing any code set just above.
            if (object != null && TextUtils.isEmpty(stats.getCategory())) {
                stats.setCode(stats.getSummary3());
            }
        }
        try {
            // The SDK plugin version is recorded separately, and any failure while reading it is
            // dropped without a log.
            stats.setPluginVersion(TTAdSdk.getAdManager().getPluginVersion());
        } catch (Throwable igone) {

        }
    }

    /**
     * Static entry points that forward to the private postBidding and to applyBidResult; the bid
     * callback reaches applyBidResult through notifyBidResult.
     */
    public static void postBiddingStatic(CsjBidAdLoader adBiddingSdkLoader, String csjBidRespCode, String csjBidRespMsg) {
        adBiddingSdkLoader.postBidding(csjBidRespCode, csjBidRespMsg);
    }

    public static void notifyBidResult(CsjBidAdLoader adBiddingSdkLoader, String bid, Double price, String winList, String lossList) {
        adBiddingSdkLoader.applyBidResult(bid, price, winList, lossList);
    }

    /**
     * Subclasses supply the serialised bid request; an empty result ends the bid with code 504.
     */
    public abstract String getBidPayload();

    private void parseBidToken(JSONObject extra) {
        if (extra.has(StringDecoder.emptyString(""))) {
            try {
                String v = extra.optString(StringDecoder.emptyString(""));
                JSONObject jsonObject = new JSONObject(v);
                String providedToken = jsonObject.optString(StringDecoder.emptyString(""));
                if (!TextUtils.isEmpty(providedToken)) {
                    stats.setCode(providedToken);
                    return;
                }
            } catch (JSONException ignore) {

            }
        }
        if (extra.has(StringDecoder.emptyString(""))) {
            try {
                JSONObject v = extra.optJSONObject(StringDecoder.emptyString(""));
                if (v != null) {
                    String v2 = v.optString(StringDecoder.emptyString(""));
                    JSONObject v3 = new JSONObject(v2);
                    JSONObject jsonObject2 = v3.optJSONObject(StringDecoder.emptyString(""));
                    if (jsonObject2 != null) {
                        String providedToken = jsonObject2.optString(StringDecoder.emptyString(""));
                        if (!TextUtils.isEmpty(providedToken)) {
                            stats.setCode(providedToken);
                            return;
                        }
                    }
                }
            } catch (JSONException ignore) {

            }
        }
        try {
            String token = extra.optString(StringDecoder.emptyString(""));
            if (!TextUtils.isEmpty(token)) {
                stats.setCode(token);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Times JsonConverter.convert and logs whether it produced a result and how many milliseconds
     * it took. A null result returns null; a non-null result that is not a JSONObject throws
     * ClassCastException.
     */
    public JSONObject toJsonObject(Object object) throws Throwable {
        long timestamp = System.currentTimeMillis();
        Object result = JsonConverter.convert(StringDecoder.emptyString(""), object);
        long elapsed = System.currentTimeMillis() - timestamp;
        JSONObject json = result != null ? (JSONObject) result : null;
        AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + StringDecoder.emptyString(result != null ? "" : "") + StringDecoder.emptyString("") + elapsed + StringDecoder.emptyString(""));
        return json;
    }

    /**
     * These handlers for win, impression and loss notice requests only log, so a notice's success
     * or failure never changes the loader's state.
     */
    private void reportStart(String msg) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void reportVolleyError(VolleyError volleyError) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void reportEvent(String msg) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void reportLoadError(VolleyError volleyError) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void reportRequestSuccess(String msg) {
        AppLogger.debug(logTag, StringDecoder.emptyString(""));
    }

    private void reportRequestError(VolleyError volleyError) {
        AppLogger.debug(logTag, StringDecoder.emptyString(""));
    }

    private void postBidding(String csjBidRespCode, String csjBidRespMsg) {
        // The guard lets only the first outcome through: after applyBidResult or an earlier
        // failure, later calls return at once. Otherwise the bid is marked settled and the error
        // is reported. Then onBiddingSuccess is called with no winner, which returns early unless
        // win URLs were stored before.
        TaskRunner.runTask(() -> {
            if (biddingStarted) {
                return;
            }
            prepareBidding();
            String requestId = csjBidRespCode + StringDecoder.emptyString("") + csjBidRespMsg;
            postBiddingRequest(requestId);
            onBiddingSuccess(null);
        }, false);
    }


}
