/*
 * Runs a server-to-server bid for a Kuaishou reward ad and then loads the won ad. startBidding
 * gets a bid token from the Kuaishou SDK and submits it through BidManager. On a priced answer,
 * the first bid is rewritten to JSON, which sendWinReport stores before calling load, and
 * buildScene later hands that JSON back to the SDK. Bid failures go through dispatchError, which
 * on a TaskRunner task resets state, reports the error and calls onBiddingFail. After the auction,
 * onBiddingFail or onBiddingSuccess fills the stored loss or win url and requests it, only logging
 * the reply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingRewardAd extends AdPrioritizedLoader {
    /**
     * The bid's first AdBids, rebuilt and printed as JSON by handleBidResponse; buildScene passes
     * it to the SDK once it is non-empty.
     */
    public String bidResponseJson;
    /** The video sound of the shown ad: 0 leaves the SDK's default, 1 turns it off, any other value on. */
    public int soundSetting;
    /** The server bid's notice urls: the loss notice (with the winner's price and platform) and the win notice. */
    public String requestTemplate;
    public String reportTemplate;
    /** The price the loss notice names, and the status the win notice sends. */
    public double priceLimit;
    public int reportStatus;

    public KsBiddingRewardAd(Context activity, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdCallback2 listener, AdContainer adContainer, String token) {
        super(activity, adRequest, positionConfig, listener, adContainer, token);
    }

    @Override
    public boolean isAvailable() {
        // A bidding ad counts as available whenever canLoad allows, whatever the bid state.
        return canLoad();
    }

    /**
     * Stores the map's value under a decoded key, via toString, as the stats' custom extra that
     * getExtraInfo later sends with the bid; a null map or a missing value leaves the previous
     * extra in place.
     */
    public void setExtraParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        Object val = params.get(StringDecoder.emptyString(""));
        if (val == null) {
            return;
        }
        String encoded = val.toString();
        stats.setCustomExtra(encoded);
    }

    @Override
    public void startBidding() {
        // When the loader can't load, no bid is made and the fill is marked empty instead.
        if (canLoad()) {
            String requestToken = getBidRequestToken2();
            // A null token (no SDK load manager) or an empty one ends the bid with code 504 before
            // any request goes out.
            if (TextUtils.isEmpty(requestToken)) {
                dispatchError(String.valueOf(504), StringDecoder.emptyString(""));
                return;
            }
            // The bid is sent with this ad's code id, its timeout and the extra set through
            // setExtraParams; a failed request is reported with code 510.
            BidManager.getInstance().submitBid(requestToken, codeId, getTimeout(), getExtraInfo(), new BidCallback() {
                @Override
                public void onFail(String msg) {
                    reportFailure(KsBiddingRewardAd.this, String.valueOf(510), msg);
                }

                @Override
                public void onSuccess(Object result) {
                    this.handleBidResponse((KuaiShouS2SBiddingBean.Resp) result);
                }

                // Only a result of 1 with at least one bid counts as a win, and only the first bid
                // is used; anything else ends in reportFailure with the platform's result code and
                // message, or with 512 when the rebuild below throws.
                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    String code = String.valueOf(512);
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = resp.getKsOriginResponse();
                    String result = String.valueOf(originResponse.getResult());
                    String msg = originResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBids = originResponse.getAdBidsList();
                    if (originResponse.getResult() == 1 && !adBids.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBidsItem = adBids.get(0);
                        String bidEcpm = String.valueOf(adBidsItem.getBidEcpm());
                        if (!TextUtils.isEmpty(bidEcpm)) {
                            String winNoticeUrl = adBidsItem.getWinNoticeUrl();
                            long bidValue = adBidsItem.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // The win url's placeholder is filled with the bid's raw getEcpm
                                // value.
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.emptyString(""), String.valueOf(bidValue));
                            }

                            try {
                                // The response is rebuilt so its first bid carries getEcpm as
                                // bidEcpm and the filled win url, then printed as JSON for the
                                // SDK's setBidResponse.
                                KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = originResponse.toBuilder();
                                KuaiShouS2SBiddingBean.AdBids.Builder adBidsBuilder = originResponse.getAdBids(0).toBuilder();
                                KuaiShouS2SBiddingBean.AdBids newAdBids = adBidsBuilder.setBidEcpm(bidValue).setWinNoticeUrl(winNoticeUrl).build();
                                KuaiShouS2SBiddingBean.KsOriginResponse newOriginResponse = builder.setAdBids(0, newAdBids).build();
                                bidResponseJson = JsonFormat.printToString(newOriginResponse);
                                // The ecpm is divided by 100: an ecpm of 1234 gives a price of
                                // 12.34.
                                Double price = (double) adBidsItem.getEcpm() / 100.0;
                                reportWinWithTiming(KsBiddingRewardAd.this, bidResponseJson, price, winNoticeUrl, adBidsItem.getLossNoticeUrl());
                                return;
                            } catch (Exception exception) {
                                // A failed rebuild or print turns the win into a failure with code
                                // 512.
                                result = String.valueOf(512);
                                msg = StringDecoder.emptyString("");
                            }
                        }
                    }

                    // Falls back to code 512 and a decoded default message when the response gives
                    // none.
                    if (TextUtils.isEmpty(result)) {
                        result = code;
                    }

                    if (TextUtils.isEmpty(msg)) {
                        msg = StringDecoder.emptyString("");
                    }

                    reportFailure(KsBiddingRewardAd.this, result, msg);
                }
            });
        } else {
            markFillEmpty();
        }
    }

    /**
     * Runs requestBid through TaskRunner.runAsync, so every bid failure reaches the same handling.
     */
    private void dispatchError(String code, String msg) {
        TaskRunner.runAsync(() -> requestBid(code, msg));
    }

    /**
     * Does nothing while a load is running; otherwise resets the loader, reports the code and
     * message as one error, and sends the loss notice against the current winner.
     */
    private void requestBid(String code, String msg) {
        if (isLoading()) {
            return;
        }
        resetState();
        reportError(code + StringDecoder.emptyString("") + msg);
        onBiddingFail(getWinner());
    }

    /**
     * Returns null when the Kuaishou SDK has no load manager, which startBidding treats as a
     * missing token.
     */
    private String getBidRequestToken2() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }

    /** The server bid answered with a price: keeps it, the bid's answer and its notice urls, then loads the ad. */
    public void sendWinReport(String bidJson, Double price, String winUrl, String lossUrl) {
        bidResponseJson = bidJson;
        reportTemplate = winUrl;
        requestTemplate = lossUrl;
        setBiddingPrice(price);
        load();
    }

    /** The ad's extra info sent with the server bid: the platform's media extra of the last load. */
    public String getExtraInfo() {
        return stats.getCustomExtra();
    }

    /**
     * Static forwarders let the anonymous bid callback reach the outer ad's steps.
     */
    public static void reportWinWithTiming(KsBiddingRewardAd pm, String bidJson, Double price, String winUrl, String lossUrl) {
        pm.sendWinReport(bidJson, price, winUrl, lossUrl);
    }

    public static void reportFailure(KsBiddingRewardAd pm, String code, String msg) {
        pm.dispatchError(code, msg);
    }

    @Override
    public void onBiddingFail(AdLoader winLoader) {
        // The loss url is stored only by sendWinReport, so an ad that never got a priced bid sends
        // no loss notice.
        if (requestTemplate == null) {
            return;
        }
        AdLoader loader = winLoader;
        String coopName;
        // The winner's source type names the other platform; with no winner, an empty name is
        // used.
        if (loader != null) {
            coopName = loader.getSource().getSourceType();
        } else {
            coopName = "";
        }
        int sourceType = resolveSourceType(coopName);
        String sourceValue = StringDecoder.emptyString("");
        // The platform value is looked up only for source type 2; type 1 keeps the decoded
        // default.
        if (sourceType == 2) {
            sourceValue = resolveValue(coopName);
        }
        // The three placeholders receive, in order, priceLimit, the source type and the platform
        // value; for example, priceLimit 12.5 is written as 12.5.
        String url = requestTemplate.replace(StringDecoder.emptyString(""), String.valueOf(priceLimit))
                .replace(StringDecoder.emptyString(""), String.valueOf(sourceType))
                .replace(StringDecoder.emptyString(""), sourceValue);
        // Logs the template, the substituted values and the final url.
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString("") + requestTemplate);
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString("") + priceLimit + StringDecoder.emptyString("") + sourceType + StringDecoder.emptyString("") + sourceValue);
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString("") + url);
        ((ApiRequest) RequestChain.create(AppSdk.getAppContext())
                .withUrl(url)
                .onSuccess(this::reportResponse)
                .onError(this::onRequestError)
                .build())
                .execute();
    }

    @Override
    public void onBiddingSuccess(AdLoader winLoader) {
        // Only a stored win url is notified; without a won bid this does nothing.
        if (reportTemplate == null) {
            return;
        }
        // The win notice carries this ad's ecpm and reportStatus, as written by String.valueOf.
        double higherPriceVal = getEcpm();
        String url = reportTemplate.replace(StringDecoder.emptyString(""), String.valueOf(higherPriceVal))
                .replace(StringDecoder.emptyString(""), String.valueOf(reportStatus));
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString("") + higherPriceVal + StringDecoder.emptyString("") + reportStatus + url);
        ((ApiRequest) RequestChain.create(AppSdk.getAppContext())
                .withUrl(url)
                .onSuccess(this::reportEvent)
                .onError(this::onLoadError)
                .build())
                .execute();
    }

    /**
     * Returns type 1 when the winner's name equals the decoded constant, and 2 for any other name.
     */
    private int resolveSourceType(String coopName) {
        if (StringDecoder.emptyString("").equals(coopName)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Maps a winner name through nested comparisons with decoded constants to a decoded value,
     * with a decoded default when none match.
     */
    private String resolveValue(String coopName) {
        return StringDecoder.emptyString("").equals(coopName) ? StringDecoder.emptyString("") : (StringDecoder.emptyString("").equals(coopName) ? StringDecoder.emptyString("") : (StringDecoder.emptyString("").equals(coopName) ? StringDecoder.emptyString("") : StringDecoder.emptyString("")));
    }

    /**
     * Notice replies and errors are only logged; they change no state.
     */
    private void reportResponse(String response) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void reportEvent(String result) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void onRequestError(VolleyError error) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void onLoadError(VolleyError error) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    /**
     * Runs the step only once the Kuaishou SDK has a load manager; otherwise it resets state and
     * reports an error without running it.
     */
    public void runWhenReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            resetState();
            reportError(StringDecoder.emptyString(""));
        } else {
            runnable.run();
        }
    }

    @Override
    public double getPrice() {
        // The floor of a value in [1, 6) gives a whole number from 1 to 5.
        double magnification = Math.floor( Math.random() * 5 + 1);//修改一点价格（1-5）分
        double decrease = magnification * 0.01;
        double ecpm = getEcpm();
        // The lowered ecpm is scaled to hundredths, truncated by intValue and clamped at zero: an
        // ecpm of 0.02 less 0.05 gives -3, returned as 0.0, while an ecpm of 5 less 0.03 gives
        // about 497, returned as 4.97.
        BigDecimal decreaseEcpm = BigDecimal.valueOf(ecpm - decrease);
        decreaseEcpm = decreaseEcpm.multiply(BigDecimal.valueOf(100L));
        return Math.max(0, decreaseEcpm.intValue()) / 100.0;
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public void reportAdInfo() {
        AdInfo adInfo;
        // Any Throwable from the subclass's ad lookup is logged and ends reporting with the stats
        // unchanged.
        try {
            adInfo = (AdInfo) getAdInfoObject();
        } catch (Throwable err) {
            err.printStackTrace();
            AppLogger.error(null, StringDecoder.emptyString(""));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // App ads fill the name, company and package, while other ads take only the product
            // name; the description is set either way.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                stats.setName(adInfo.adBaseInfo.appName);
                stats.setCorporation(adInfo.adBaseInfo.corporationName);
                stats.setPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                stats.setName(adInfo.adBaseInfo.productName);
            }

            stats.setDescription(adInfo.adBaseInfo.adDescription);
        }
    }

    /** The loaded Kuaishou ad's info (its AdInfo, read from the SDK's ad by each kind); null before a load. */
    public Object getAdInfoObject() throws Throwable {
        return null;
    }

    public KsScene.Builder buildScene() {
        // Long.parseLong throws NumberFormatException when codeId is not a number.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(codeId));
        // The user and session ids travel in the reward callback extra under two decoded keys.
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        rewardCallbackExtraData.put(StringDecoder.emptyString(""), getUserId());
        rewardCallbackExtraData.put(StringDecoder.emptyString(""), getSessionId());
        builder.rewardCallbackExtraData(rewardCallbackExtraData);
        // Before a win, bidResponseJson is null, so the scene (also used for the bid token)
        // carries no bid response.
        if (!TextUtils.isEmpty(bidResponseJson)) {
            builder.setBidResponse(bidResponseJson);
        }
        return builder;
    }
}
