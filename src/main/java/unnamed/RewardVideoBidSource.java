/*
 * Runs a rewarded-video ad source that can bid for its slot through a separate bid service. After
 * a load, updateLoadState either starts a background bid request, which gets a buyer id from
 * GDTAdSdk and calls GdtBiddingSource, or clears all bid state. Answers are posted through
 * TaskRunner, and they store a token, win and loss notice URLs and a price. Once the auction is
 * settled, sendBidWin and reportBidEvent fill placeholders in those URLs and send them, but only
 * while the status is loaded and the bid mode is 1. The class also builds the RewardVideoAD with
 * sound and server-side verification options, and copies ad details from the raw response into
 * stats.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoBidSource extends AdPrioritizedLoader {
    /**
     * The four placeholders are substrings that get replaced inside the notice URLs. The price and
     * index placeholders are filled in the win URL. The price, token and sequence placeholders are
     * filled in the loss URL, where the price placeholder receives the winner-price text.
     */
    private static final String pricePlaceholder = StringDecoder.emptyString("");
    private static final String indexPlaceholder = StringDecoder.emptyString("");
    private static final String tokenPlaceholder = StringDecoder.emptyString("");
    private static final String sequencePlaceholder = StringDecoder.emptyString("");

    /**
     * Read once, when the object is built. A value of 1 means server bidding, and it gates the bid
     * request, the cached-price path and both notices.
     */
    public final int bidMode = AdConfigManager.getInstance().getBidType();

    /**
     * Held weakly so this source does not keep an activity alive. getActivity rebuilds it whenever
     * the referent is gone.
     */
    public WeakReference<Activity> activityRef;

    /** The video sound of the ad: 0 leaves the SDK's default, 1 mutes it, any other value turns it on. */
    public int videoMuteMode;
    /** The token the bid service answered with; the ad is loaded with it when set. */
    public String bidToken;
    /** The bid service's win notice URL (price and index placeholders in it). */
    public String priceUrlTemplate;
    /** The bid service's loss notice URL (price, winner and reason placeholders in it). */
    public String requestTemplate;
    /** The index the win notice carries (0: none). */
    public int bidIndex;
    /** The price (cents) the win notice to the SDK carries. */
    public int winPrice;
    /** The winner's price (cents) the loss notices carry. */
    public int bidEventCode;
    /** The bid in progress, if any. */
    public Object pendingBid;
    /** The price the bid service answered with, taken when the ad reports its own. */
    public Double cachedBidPrice;
    /** Whether the ad made its exposure. */
    public boolean adExposed;
    /** The context a load falls back to when the ad's activity is gone. */
    public ContextWrapper fallbackContext = AppSdk.getAppContext();

    /**
     * Called by onBiddingFail during client-side bidding, with a token chosen from the winner's
     * source tag and the winner's price in cents.
     */
    public abstract void onBidResult(String str, int i);

    /**
     * Called by onBiddingSuccess when this source is bidding but the bid mode is not 1.
     */
    public abstract void onBidFailed();

    public RewardVideoBidSource(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback2, AdContainer adContainer, String str) {
        super(context, adRequest, positionConfigItem, adCallback2, adContainer, str);
        // A missing position config leaves mode 0, which means the SDK's own sound setting is
        // used.
        videoMuteMode = positionConfigItem != null ? positionConfigItem.getMuted() : 0;
        // Caches the activity right away, while the given context or the top activity can still be
        // resolved.
        getActivity();
    }

    /**
     * The four helpers below are the success and error handlers of the notice requests. Each one
     * only writes a fixed debug log and ignores its argument.
     */
    private void reportVolleyError(VolleyError error) {
        AppLogger.debug(logTag, StringDecoder.emptyString(""));
    }

    private void reportBidErrorText(VolleyError error) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void reportAdInfoText(String result) {
        AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    private void logReportEvent(String result) {
        AppLogger.debug(logTag, StringDecoder.emptyString(""));
    }


    /**
     * These values are compared with the inherited status field. Both notices and the bid request
     * need STATE_LOADED (5). handleBidResult passes STATE_FAILED as the loss notice's status.
     */
    public interface BidState {
        int STATE_NONE = -1;
        int STATE_ACTIVE = 1;
        int STATE_PAUSED = 2;
        int STATE_LOADING = 3;
        int STATE_FAILED = 4;
        int STATE_LOADED = 5;
    }

    /**
     * 获取竞价方式
     */
    @Override
    public boolean isServerBidding() {
        return bidMode == 1;
    }

    /**
     * 是否支持竞价
     */
    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    /**
     * Fills and sends the loss notice. The parameter status shadows the field, so the guard reads
     * this.status while the replacement uses the parameter. The filled URL is written back into
     * requestTemplate, so a later call finds no placeholders left and sends the same URL again.
     */
    public void reportBidEvent(String str, int index, int status) {
        if (requestTemplate != null && this.status == BidState.STATE_LOADED && bidMode == 1) {
            // 构建竞价序列
            String bidSeqText = index == 0 ? "" : String.valueOf(index);
            AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString("") + requestTemplate
                    + StringDecoder.emptyString("") + pricePlaceholder + StringDecoder.emptyString("") + bidSeqText + StringDecoder.emptyString("") + tokenPlaceholder
                    + StringDecoder.emptyString("") + str + StringDecoder.emptyString("") + sequencePlaceholder + StringDecoder.emptyString("") + status);
            // 替换竞价序列
            requestTemplate = requestTemplate.replace(pricePlaceholder, bidSeqText)
                    .replace(tokenPlaceholder, str)
                    .replace(sequencePlaceholder, String.valueOf(status));
            AppLogger.debug(logTag + StringDecoder.emptyString(""), StringDecoder.emptyString("") + index + StringDecoder.emptyString("") + requestTemplate);
            ((ApiRequest) RequestChain.create(AppSdk.getAppContext())
                    .withUrl(requestTemplate)
                    .onSuccess(result -> reportAdInfoText(result))
                    .onError(error -> reportBidErrorText(error))
                    .build()).execute();
        }
    }

    @Override
    public void reportImpression() {
        // The loss notice carries the source tag mapped through SourceTagMapper, the winner price
        // that onBiddingFail stored, and status 1.
        reportBidEvent(SourceTagMapper.map(getSdk().getSourceTag()), bidEventCode, 1);
    }

    /**
     * 发送竞价成功
     */
    @Override
    public void sendBidWin() {
        if (priceUrlTemplate == null || status != BidState.STATE_LOADED || bidMode != 1) {
            return;
        }
        // BigDecimal turns the price into cents without binary rounding, and the result keeps the
        // price's decimal scale: 12.34 gives "1234.00" and 5.0 gives "500.0". The filled URL
        // replaces the template, just as in reportBidEvent.
        priceUrlTemplate = priceUrlTemplate.replace(pricePlaceholder, BigDecimal.valueOf(getBidPrice()).multiply(BigDecimal.valueOf(100)).toString())
                .replace(indexPlaceholder, bidIndex == 0 ? "" : String.valueOf(bidIndex));
        AppLogger.debug(logTag, StringDecoder.emptyString("") + bidIndex + StringDecoder.emptyString("") + priceUrlTemplate);
        ((ApiRequest) RequestChain.create(AppSdk.getAppContext())
                .withUrl(priceUrlTemplate)
                .onSuccess(result -> logReportEvent(result))
                .onError(error -> reportVolleyError(error))
                .build())
                .execute();
    }

    /**
     * 收集广告信息
     */
    @Override
    public void reportAdInfo() {
        // Collects ad, bid, creative, position and session details from the raw response into
        // stats, then records the plugin version.
        JSONObject adInfo = null;
        try {
            // The cast throws if a subclass returns something other than a JSONObject. The catch
            // below logs this, and nothing is copied because adInfo is still null.
            JSONObject jsonResponse = (JSONObject) getRawResponse();
            JSONObject adExtra = null;
            if (jsonResponse != null) {
                adInfo = new JSONObject();

                String adDataString = jsonResponse.optString(StringDecoder.emptyString(""), null);
                adInfo.put(StringDecoder.emptyString(""), jsonResponse.optString(StringDecoder.emptyString(""), null));
                adInfo.put(StringDecoder.emptyString(""), jsonResponse.optString(StringDecoder.emptyString(""), null));

                // A string field of the response is itself parsed as JSON. If the text does not
                // parse, control jumps to the catch with adInfo only partly filled.
                JSONObject adGuardJson = new JSONObject(jsonResponse.optString(StringDecoder.emptyString(""), StringDecoder.emptyString("")));
                adInfo.put(StringDecoder.emptyString(""), adGuardJson.optString(StringDecoder.emptyString(""), null));
                adInfo.put(StringDecoder.emptyString(""), adGuardJson.optString(StringDecoder.emptyString(""), null));

                // When the top-level data string is empty, it falls back to a field of an object
                // nested in the parsed JSON, and stays as it was if that object is missing.
                if (TextUtils.isEmpty(adDataString)) {
                    adExtra = adGuardJson.optJSONObject(StringDecoder.emptyString(""));
                    if (adExtra != null) {
                        adDataString = adExtra.optString(StringDecoder.emptyString(""));
                    }
                }
                adInfo.put(StringDecoder.emptyString(""), adDataString);
            }
            if (AppSdk.isFeatureEnabled()) {
                AppLogger.info(logTag, StringDecoder.emptyString("") + (adInfo != null ? adInfo.toString() : StringDecoder.emptyString("")));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.error(null, StringDecoder.emptyString(""));
        } finally {
            // Runs even after a failure, so whatever adInfo collected before the failure is still
            // stored. Keys that were never put give null.
            if (adInfo != null) {
                stats.setAdId(adInfo.optString(StringDecoder.emptyString(""), null));
                stats.setBidId(adInfo.optString(StringDecoder.emptyString(""), null));
                stats.setCreativeId(adInfo.optString(StringDecoder.emptyString(""), null));
                stats.setPosition(adInfo.optString(StringDecoder.emptyString(""), null));
                stats.setSessionKey(adInfo.optString(StringDecoder.emptyString(""), null));
            }
        }

        // Kept in its own try, so a failure reading the plugin version does not touch the fields
        // stored above.
        try {
            String version = String.valueOf(SDKStatus.getPluginVersion());
            stats.setPluginVersion(version);
        } catch (Throwable e) {
        }
    }

    /**
     * 更新最新状态
     */
    @Override
    public void updateLoadState() {
        // Only a loaded source in mode 1 requests a bid, and it does so on AsyncExecutor. In that
        // case the old token and URLs are not cleared first; sendBidPrice overwrites them when an
        // answer arrives.
        if (status == BidState.STATE_LOADED) {
            // 达到可竞价条件再准备竞价
            if (bidMode == 1) {
                AsyncExecutor.execute(() -> requestBidding());
            } else {
                // 竞价相关状态重置
                pendingBid = null;
                cachedBidPrice = null;
                resetBidFields();
            }
        } else {
            // 竞价相关状态重置
            pendingBid = null;
            cachedBidPrice = null;
            resetBidFields();
        }
    }

    /**
     * A callback that implements AdListener3 receives the code and message. Any other callback
     * only gets onFail. A null callback is skipped.
     */
    public void notifyAdError(int errorCode, String errorMessage) {
        if (callback != null) {
            if (callback instanceof AdListener3) {
                ((AdListener3) callback).onError(new AdError2(errorCode, errorMessage));
            } else {
                callback.onFail();
            }
        }
    }

    @Override
    public boolean hasActivity() {
        return getActivity() != null;
    }

    /**
     * Picks the bidding price from one of three sources. When loaded and in mode 1, it takes the
     * price cached from the bid service, if there is one. When loaded in another mode, it takes
     * level in cents, where -1 means none, so 250 gives 2.5. When not loaded, it parses str, and
     * null or non-numeric text is ignored.
     */
    public void reportBidEventWithPrice(int level, String str) {
        if (status == BidState.STATE_LOADED) {
            if (bidMode == 1) {
                if (cachedBidPrice != null) {
                    setBiddingPrice(cachedBidPrice);
                }
            } else {
                if (level != -1) {
                    setBiddingPrice(level / 100.0);
                }
            }
        } else {
            try {
                setBiddingPrice(Double.valueOf(str));
            } catch (Exception e) {
            }
        }
    }


    public String getBidToken() {
        // Its result is the first argument of the bid request in requestBidding. The cast requires
        // getSdk() to be an AdSdkInitializer2.
        return ((AdSdkInitializer2) getSdk()).describeAppState();
    }

    /**
     * 返回广告源的类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        return super.getAdSourceType();
    }

    /**
     * 获取上下文
     */
    public Activity getActivity() {
        // Resolves the activity from the stored context first, then the top activity. A null
        // result is cached too, so the next call tries again. Callers must handle null.
        if (activityRef == null || activityRef.get() == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<>(activity);
        }
        return activityRef.get();
    }


    /**
     * Only a String value under the key is stored. A null map, a missing key or a value of another
     * type leaves stats unchanged.
     */
    public void setCustomExtras(Map<String, Object> map) {
        if (map != null) {
            Object props = map.get(StringDecoder.emptyString(""));
            if (props instanceof String) {
                stats.setCustomExtra((String) props);
            }
        }
    }

    /**
     * 创建广告组件
     *
     * @param context 上下文
     * @param posId   广告position id
     * @param listener 广告监听
     * @param customData 额外参数，可为空
     * @return 广告组件
     */
    public RewardVideoAD createRewardAd(Context context, String posId, RewardVideoADListener listener, String customData) {
        // Maps the sound mode: 0 gives null, so the SDK default is used; 1 gives false; any other
        // value gives true. For example, mode 2 passes true.
        int bidFlagValue = videoMuteMode;
        Boolean bidFlagState = bidFlagValue != 0 ? bidFlagValue != 1 : null;
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(customData)) {
            if (bidFlagState == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, bidFlagState);
            }
        } else {
            if (bidFlagState != null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, bidFlagState, customData);
            } else {
                // When custom data is present and the mode is 0, a flag still has to be passed,
                // and true is used.
                rewardVideoAD = new RewardVideoAD(context, posId, listener, true, customData);
            }
        }

        // Every ad built here carries the user id and this load's session id for reward
        // verification.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(getUserId())
                .setCustomData(getCustomData())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    @Override
    public LoadCallback wrapLoadCallback(LoadCallback callback) {
        return new ViewDecorator(callback);
    }

    @Override
    public ShowCallback wrapShowCallback(ShowCallback callback) {
        return new ShowCallbackWrapper(callback);
    }

    /**
     * 加载方法
     *
     * @param loader 广告加载信息
     */
    @Override
    public void onBiddingSuccess(AdLoader loader) {
        super.onBiddingSuccess(loader);
        // Stores this source's ecpm in cents, rounded: 3.456 gives 346.
        winPrice = toCents(getEcpm());
        if (isBidding() && !this.isServerBidding()) {
            onBidFailed();
        }
    }

    /**
     * 初始化
     *
     * @param loader 广告加载信息
     */
    @Override
    public void onBiddingFail(AdLoader loader) {
        super.onBiddingFail(loader);
        // Stores the winning loader's ecpm in cents, and a null loader gives 0. That value later
        // reaches the loss notice through reportImpression, where 0 becomes empty text.
        bidEventCode = loader == null ? 0 : toCents(loader.getEcpm());
        if (isBidding() && !this.isServerBidding()) {
            String token = loader.getSdk().getSourceTag().equals(StringDecoder.emptyString("")) ? StringDecoder.emptyString("") : StringDecoder.emptyString("");
            onBidResult(token, bidEventCode);
        }
    }

    /**
     * Runs on the AsyncExecutor thread. Every outcome is posted through TaskRunner, so the state
     * changes below happen on that runner and not on this thread.
     */
    private void requestBidding() {
        
        String gdtNonce = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
        // Without a buyer id no request is sent. The failure is reported and the bid end time is
        // stamped.
        if(TextUtils.isEmpty(gdtNonce)){
            TaskRunner.post(() -> onBiddingFailed());
            return;
        }

        // The request's nonce is the session id, the same value that reward verification carries.
        GdtBiddingSource.getInstance().requestBidding(getBidToken(), positionId, gdtNonce, getSourceId(), getRequestNonce(), new BidCallback() {

            @Override
            public void onFail(String error) {
                // A transport failure is reported with code 510.
                dispatchBidResult(String.valueOf(510), error);
            }

            @Override
            public void onSuccess(Object response) {
                processResponse((GDTS2SBiddingBean.Resp) response);
            }

            private void dispatchBidResult(String code, String message) {
                TaskRunner.post(() -> handleBidResult(code, message));
            }

            private void handleBidResult(String code, String message) {
                // Clears the pending bid, stamps the end time, reports the code and message, and
                // then tries the loss notice with an empty token, index 0 and STATE_FAILED as its
                // status.
                commitBidState();
                reportError(code + StringDecoder.emptyString("") + message);
                reportBidEvent("", 0, BidState.STATE_FAILED);
            }

            public void processResponse(GDTS2SBiddingBean.Resp resp) {
                TaskRunner.post(() -> handleResponse(resp));
            }

            private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                String token = resp.getToken();
                List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                if (!seatbidList.isEmpty()) {
                    // Only the first bid of the first seat is used. Every other bid is ignored.
                    List<GDTS2SBiddingBean.Bid> bid = seatbidList.get(0).getBidList();
                    if (!bid.isEmpty()) {
                        GDTS2SBiddingBean.Bid bidOne = bid.get(0);
                        if (String.valueOf(bidOne.getPrice()) != null) {

                            try{
                                // The service prices in cents, so 1250 becomes 12.5.
                                double bidPrice = bidOne.getPrice() / 100.0;
                                sendBidPrice(token, bidPrice, bidOne.getNurl(), bidOne.getLurl());
                                // Returning skips the no-bid report below. If the hand-off throws,
                                // the response falls through and is reported as a failure.
                                return;
                            }catch(Exception e){
                                // a failed price hand-off is reported as a bid failure below
                            }
                        }
                    }
                }

                // With no usable bid, the code defaults to 512. A non-empty nbr in the response
                // replaces the code, and a text matching that code is appended to the message.
                String code = String.valueOf(512);
                String message = StringDecoder.emptyString("");
                if (!TextUtils.isEmpty(resp.getNbr())) {
                    code = resp.getNbr();
                    if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    } else if (StringDecoder.emptyString("").equals(code)) {
                        message += StringDecoder.emptyString("");
                    }
                }
                dispatchBidResult(code, message);
            }
        });
    }

    /**
     * Used when GDTAdSdk returns no buyer id. The loss notice is not sent, because no loss URL has
     * been received yet.
     */
    private void onBiddingFailed() {
        reportError(StringDecoder.emptyString(""));
        commitBidState();
    }



    /** The bid service answered with a price: keep its token and notice URLs and take the price. */
    public void sendBidPrice(String token, double price, String winUrl, String lossUrl) {
        // The token is later returned to the loader, the two URLs feed sendBidWin and
        // reportBidEvent, and cachedBidPrice feeds reportBidEventWithPrice.
        bidToken = token;
        priceUrlTemplate = winUrl;
        requestTemplate = lossUrl;
        cachedBidPrice = price;
        setBiddingPrice(price);
        commitBidState();
    }

    /** The bid service's answer came (with a price or not). */
    public void commitBidState() {
        pendingBid = null;
        // uptimeMillis is monotonic, so wall-clock changes cannot distort the measured bid time.
        stats.setBidEndTime(SystemClock.uptimeMillis());
    }

    /** Forgets the bid service's token and notice URLs. */
    public void resetBidFields() {
        // cachedBidPrice and pendingBid are cleared by the callers in updateLoadState. winPrice
        // and bidEventCode are kept.
        bidToken = null;
        priceUrlTemplate = null;
        requestTemplate = null;
        bidIndex = 0;
    }

    /** The user id the reward's server-side verification carries. */
    public String getUserId() {
        return AppSdk.getUserId();
    }

    /** Data the reward's server-side verification hands back: this load's session id. */
    public String getCustomData() {
        // The same session id is returned by getRequestNonce, so the verification data and the bid
        // request nonce match for a load.
        return stats.getSessionId();
    }

    /** The id of this load's bid request: this load's session id. */
    public String getRequestNonce() {
        return stats.getSessionId();
    }

    /** The activity the ad is loaded for, if any. */
    public ContextWrapper getBoundContext() {
        // Null when getActivity finds no activity.
        return getActivity();
    }

    private static int toCents(double price) {
        // Math.round rounds halves up before the int cast.
        return (int) Math.round(price * 100);
    }

    /** The loaded ad's raw response (each kind reads it from its SDK ad); null before a load. */
    public Object getRawResponse() throws Throwable {
        // In this class it is always null, so reportAdInfo only records the plugin version unless
        // a subclass overrides this method.
        return null;
    }

    /**
     * Converts through JsonConverter under a fixed key and times the call in milliseconds for a
     * debug log. A null result returns null, and a result that is not a JSONObject throws
     * ClassCastException to the caller.
     */
    public JSONObject parseJsonObject(Object jsonObj) throws Throwable {
        AppLogger.debug(logTag, StringDecoder.emptyString(""));
        long startTime = System.currentTimeMillis();
        Object parserObj = JsonConverter.convert(StringDecoder.emptyString(""), jsonObj);
        long endTime = System.currentTimeMillis();
        JSONObject adJsonParser = null;
        if (parserObj != null) {
            adJsonParser = (JSONObject) parserObj;
        }
        AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + StringDecoder.emptyString(parserObj != null ? "" : "") + StringDecoder.emptyString("") + (endTime - startTime) + StringDecoder.emptyString(""));
        return adJsonParser;
    }

}
