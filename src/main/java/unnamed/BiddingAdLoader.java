/*
 * Adds auction reporting to an ad loader. Once the auction is settled, onBiddingSuccess or
 * onBiddingFail builds an ordered parameter map and passes it to whichever SDK ad object
 * getAdObject returns. The loader's own price arrives through reportBidPrice, only in the won
 * state. It takes a payload decrypted with the app config's secret key, or the raw value if
 * decryption gives nothing, and stores it divided by 100 in the price field. getPriceState and
 * getPriceInCents both read that field. applyBiddingInfo copies reflected fields of
 * getBiddingInfoSource into AdInfoReporter, and buildRequestParameters adds stored per-slot values
 * to the SDK request.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Stored by parsePrice when no price string is available; getPriceState tests for it with
     * exact equality, which holds because the value is assigned directly.
     */
    private static final double PRICE_EMPTY = -1.0;
    /**
     * Stored by parsePrice when the price string is not a number; getPriceState treats it like any
     * real price.
     */
    private static final double PRICE_PARSE_ERROR = -2.0;
    /**
     * Smallest positive double, used as the "never parsed" marker: price starts here and only
     * parsePrice moves it away.
     */
    private static final double MIN_PRICE = Double.MIN_VALUE;

    /**
     * Price in whole units (the parsed raw value divided by 100), or one of the three marker
     * constants above.
     */
    private double price = MIN_PRICE;

    public BiddingAdLoader(Context context, AdRequest request, PositionConfigBean.PositionConfigItem item,
                           AdListener2 callback, AdContainer adContainer, String adSlotId) {
        super(context, request, item, callback, adContainer, adSlotId);
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    /**
     * Must return one of the six SDK ad types handled below; null makes both bidding callbacks
     * return right after the superclass call.
     */
    public abstract Object getAdObject();

    /**
     * Object whose fields applyBiddingInfo reads by reflection; the default null makes that method
     * pass null for every reported value.
     */
    public Object getBiddingInfoSource() throws Throwable {
        return null;
    }

    @Override
    public void onBiddingSuccess(AdLoader winLoader) {
        super.onBiddingSuccess(winLoader);
        Object adObject = getAdObject();
        if (adObject == null) return;

        // Entries: own price in cents capped by the winner, winner status code, epoch seconds, and
        // winner kind.
        LinkedHashMap<String, Object> params = buildSuccessParams(winLoader);
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.debug(TAG, StringDecoder.emptyString("") + getItem().getAdPositionID()
                    + StringDecoder.emptyString("") + adLabel
                    + StringDecoder.emptyString("")
                    + params.toString());
        }

        Object eCpm = params.get(StringDecoder.emptyString(""));
        String eCPMValue = eCpm != null ? String.valueOf(eCpm) : null;
        // The SDK reports its own outcome through this listener; it is only logged.
        BiddingListener biddingListener = (success, ecpm, token) -> logBiddingSuccess(success, ecpm, token);
        // The SDK types share no common interface here, so each is cast separately; an unknown
        // type is logged, and any exception from the SDK is swallowed so the auction flow carries
        // on.
        try {
            if (adObject instanceof SplashAd) {
                ((SplashAd) adObject).biddingSuccess(params, biddingListener);
            } else if (adObject instanceof NativeResponse) {
                ((NativeResponse) adObject).biddingSuccess(params, biddingListener);
            } else if (adObject instanceof ExpressResponse) {
                ((ExpressResponse) adObject).biddingSuccess(params, biddingListener);
            } else if (adObject instanceof RewardVideoAd) {
                ((RewardVideoAd) adObject).biddingSuccess(params, biddingListener);
            } else if (adObject instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adObject).biddingSuccess(params, biddingListener);
            } else if (adObject instanceof FullScreenVideoAd) {
                ((FullScreenVideoAd) adObject).biddingSuccess(params, biddingListener);
            } else {
                AppLogger.error(TAG, StringDecoder.emptyString("") + adObject);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onBiddingFail(AdLoader winLoader) {
        super.onBiddingFail(winLoader);
        Object adObject = getAdObject();
        if (adObject == null) return;

        // Unlike the success map, this map carries a price state string and the winner's uncapped
        // price, not this loader's price.
        LinkedHashMap<String, Object> params = buildFailParams(winLoader);
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.debug(TAG, StringDecoder.emptyString("") + getItem().getAdPositionID()
                    + StringDecoder.emptyString("") + adLabel
                    + StringDecoder.emptyString("")
                    + params.toString());
        }

        Object eCpm = params.get(StringDecoder.emptyString(""));
        String eCPMValue = eCpm != null ? String.valueOf(eCpm) : null;
        BiddingListener biddingListener = (success, ecpm, token) -> logBiddingFailure(success, ecpm, token);
        try {
            if (adObject instanceof SplashAd) {
                ((SplashAd) adObject).biddingFail(params, biddingListener);
            } else if (adObject instanceof NativeResponse) {
                ((NativeResponse) adObject).biddingFail(params, biddingListener);
            } else if (adObject instanceof ExpressResponse) {
                ((ExpressResponse) adObject).biddingFail(params, biddingListener);
            } else if (adObject instanceof RewardVideoAd) {
                ((RewardVideoAd) adObject).biddingFail(params, biddingListener);
            } else if (adObject instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adObject).biddingFail(params, biddingListener);
            } else if (adObject instanceof FullScreenVideoAd) {
                ((FullScreenVideoAd) adObject).biddingFail(params, biddingListener);
            } else {
                AppLogger.error(TAG, StringDecoder.emptyString("") + adObject);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Callback for the SDK's success acknowledgement; the map argument is ignored.
     */
    private void logBiddingSuccess(boolean success, String ecpm, HashMap map) {
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.debug(TAG, StringDecoder.emptyString("") + getItem().getAdPositionID()
                    + StringDecoder.emptyString("") + adLabel
                    + StringDecoder.emptyString("") + success
                    + StringDecoder.emptyString("") + ecpm);
        }
    }

    /**
     * Callback for the SDK's failure acknowledgement; same shape as the success logger, and the
     * map is ignored too.
     */
    private void logBiddingFailure(boolean success, String ecpm, HashMap map) {
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.debug(TAG, StringDecoder.emptyString("") + getItem().getAdPositionID()
                    + StringDecoder.emptyString("") + adLabel
                    + StringDecoder.emptyString("") + success
                    + StringDecoder.emptyString("") + ecpm);
        }
    }

    @Override
    public void applyBiddingInfo() {
        String adId = null;
        String noticeUrl = null;
        String winUrl = null;
        String lossUrl = null;
        String currency = null;
        try {
            Object infoSource = getBiddingInfoSource();
            if (infoSource != null) {
                // All seven field reads come before any assignment, so one missing field throws
                // into the catch and leaves all five values null.
                ReflectUtils reflect = ReflectUtils.reflect(infoSource);
                Object currencyObj = reflect.field(StringDecoder.emptyString("")).get();
                Object lossUrlObj = reflect.field(StringDecoder.emptyString("")).get();
                Object adIdObj = reflect.field(StringDecoder.emptyString("")).get();
                Object winUrlObj = reflect.field(StringDecoder.emptyString("")).get();
                Object noticeUrlObj = reflect.field(StringDecoder.emptyString("")).get();
                Object dspIdObj = reflect.field(StringDecoder.emptyString("")).get();
                // The seventh field is read but its value is discarded.
                reflect.field(StringDecoder.emptyString("")).get();

                // Only String values are kept; a field of any other type is reported as null.
                if (currencyObj instanceof String) currency = (String) currencyObj;
                if (lossUrlObj instanceof String) lossUrl = (String) lossUrlObj;
                if (adIdObj instanceof String) adId = (String) adIdObj;
                if (winUrlObj instanceof String) winUrl = (String) winUrlObj;
                if (noticeUrlObj instanceof String) noticeUrl = (String) noticeUrlObj;

                AppLogger.debug(TAG, StringDecoder.emptyString("") + currency
                        + StringDecoder.emptyString("") + lossUrl
                        + StringDecoder.emptyString("") + adId
                        + StringDecoder.emptyString("") + winUrl
                        + StringDecoder.emptyString("") + noticeUrl
                        + StringDecoder.emptyString("") + dspIdObj);
            }
        } catch (Throwable e) {
            AppLogger.debug(TAG, StringDecoder.emptyString(""));
        }

        // These setters run on every call, so a missing or failing source overwrites earlier
        // values with null.
        AdInfoReporter.setAdId(adId);
        AdInfoReporter.setNoticeUrl(noticeUrl);
        AdInfoReporter.setWinUrl(winUrl);
        AdInfoReporter.setLossUrl(lossUrl);
        AdInfoReporter.setCurrency(currency);
    }

    /**
     * The won state is status 5 and nothing else; reportBidPrice and getPriceState branch on it.
     */
    public final boolean isBiddingWon() {
        return status == 5;
    }

    public int getPriceInCents(AdLoader winLoader) {
        // Markers such as -1.0 and -2.0 clamp to 0, and the initial MIN_PRICE also gives 0 cents.
        double priceValue = Math.max(getPrice(), 0);
        int priceInt;
        if (winLoader != null) {
            // Caps the price at the winner's price plus 1.0. For example, own 12.345 against
            // winner 10.0 gives min(12.345, 11.0) = 11.0, which is 1100 cents.
            priceValue = Math.min(priceValue, BigDecimal.valueOf(winLoader.getPrice())
                    .add(BigDecimal.valueOf(1.0)).doubleValue());
            priceInt = BigDecimal.valueOf(priceValue)
                    .multiply(BigDecimal.valueOf(100.0)).intValue();
            AppLogger.debug(TAG, StringDecoder.emptyString("") + getItem().getAdPositionID()
                    + StringDecoder.emptyString("") + adLabel
                    + StringDecoder.emptyString("")
                    + priceInt + StringDecoder.emptyString("")
                    + winLoader.getPrice());
        } else {
            // intValue truncates: 12.345 becomes 1234.5, which yields 1234.
            priceInt = BigDecimal.valueOf(priceValue).multiply(BigDecimal.valueOf(100.0)).intValue();
            AppLogger.debug(TAG, StringDecoder.emptyString("") + getItem().getAdPositionID()
                    + StringDecoder.emptyString("") + adLabel
                    + StringDecoder.emptyString("")
                    + priceInt + StringDecoder.emptyString(""));
        }
        return priceInt;
    }

    /**
     * Ignored unless isBiddingWon. A decrypted value takes precedence and rawEcpm is the fallback,
     * so "1550" ends as 15.5 in both price and the bidding price.
     */
    public final void reportBidPrice(String cipherText, String rawEcpm) {
        if (isBiddingWon()) {
            String plainText = decryptPayload(cipherText);
            String priceStr = !TextUtils.isEmpty(plainText) ? plainText : rawEcpm;
            double priceVal = parsePrice(priceStr);
            setBiddingPrice(priceVal);
            if (AppSdk.isFeatureEnabled()) {
                AppLogger.debug(TAG, StringDecoder.emptyString("") + getItem().getAdPositionID()
                        + StringDecoder.emptyString("") + adLabel
                        + StringDecoder.emptyString("") + rawEcpm
                        + StringDecoder.emptyString("") + cipherText
                        + StringDecoder.emptyString("") + plainText
                        + StringDecoder.emptyString("") + priceVal);
            }
        }
    }

    /**
     * Returns null, never throwing, for an empty payload, a missing config or key, an API level
     * below 26 (java.util.Base64 is unavailable there), or any decryption error.
     */
    private String decryptPayload(String payload) {
        if (TextUtils.isEmpty(payload)) return null;
        String secretKey = null;
        if (AppSdk.getAppConfig() != null) secretKey = AppSdk.getAppConfig().getSecretKey();
        if (TextUtils.isEmpty(secretKey)) return null;

        if (secretKey == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null;
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.debug(TAG, StringDecoder.emptyString("") + getItem().getAdPositionID()
                    + StringDecoder.emptyString("") + adLabel
                    + StringDecoder.emptyString("") + payload);
        }
        try {
            // The first 16 bytes of the decoded payload are the IV, the rest is the cipher text.
            byte[] decoded = Base64.getUrlDecoder().decode(payload);
            // A payload shorter than 16 bytes gets a zero-padded IV here, and the next copy then
            // throws, so the method returns null.
            byte[] iv = Arrays.copyOfRange(decoded, 0, 16);
            byte[] data = Arrays.copyOfRange(decoded, 16, decoded.length);

            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // The key is the secret string's raw bytes, so its length must suit the cipher or init
            // throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(StringDecoder.emptyString("")),
                    StringDecoder.emptyString(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.emptyString(""));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] decrypted = cipher.doFinal(data);
            // Decodes the plain bytes with the platform default charset.
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the shared price field as a side effect and returns it. "1550" becomes 15.5, "abc"
     * becomes -2.0, and null or "" becomes -1.0.
     */
    private double parsePrice(@Nullable String priceStr) {
        if (priceStr != null && !priceStr.isEmpty()) {
            try {
                price = Double.parseDouble(priceStr);
                price = price / 100.0D;
            } catch (Exception e) {
                price = PRICE_PARSE_ERROR;
            }
            return price;
        }

        price = -1.0D;
        return price;
    }

    public LinkedHashMap<String, Object> buildSuccessParams(AdLoader winLoader) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put(StringDecoder.emptyString(""), getPriceInCents(winLoader));
        params.put(StringDecoder.emptyString(""), getLoaderStatusCode(winLoader));
        // Epoch seconds truncated to int by the cast.
        params.put(StringDecoder.emptyString(""), (int) (System.currentTimeMillis() / 1000));
        if (winLoader != null) {
            // 3 if the winner was itself a bidder, 1 if not, and 4 when there is no winner.
            params.put(StringDecoder.emptyString(""), winLoader.isBidding() ? 3 : 1);
        } else {
            params.put(StringDecoder.emptyString(""), 4);
        }
        return params;
    }

    /**
     * Entries in insertion order: price state, winner's price in cents if there is a winner,
     * winner status code, epoch seconds, winner kind, two fixed entries of 2, and the classifier's
     * categories when non-null.
     */
    public LinkedHashMap<String, Object> buildFailParams(AdLoader winLoader) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put(StringDecoder.emptyString(""), getPriceState());
        if (winLoader != null) {
            // Truncated like getPriceInCents but with no cap: a winner at 9.999 gives 999.
            int value = BigDecimal.valueOf(winLoader.getPrice())
                    .multiply(BigDecimal.valueOf(100.0)).intValue();
            params.put(StringDecoder.emptyString(""), value);
        }
        params.put(StringDecoder.emptyString(""), getLoaderStatusCode(winLoader));
        params.put(StringDecoder.emptyString(""), (int) (System.currentTimeMillis() / 1000));
        if (winLoader != null) {
            params.put(StringDecoder.emptyString(""), winLoader.isBidding() ? 3 : 1);
        } else {
            params.put(StringDecoder.emptyString(""), 4);
        }

        params.put(StringDecoder.emptyString(""), 2);
        params.put(StringDecoder.emptyString(""), 2);

        // Receives winLoader even when it is null; a null result simply omits the entry.
        String categories = AdKeywordClassifier.classifyAd(winLoader);
        if (categories != null) {
            params.put(StringDecoder.emptyString(""), categories);
        }
        return params;
    }

    /**
     * Three-way choice on price: the empty marker, the untouched initial value (split by the won
     * state), and everything else, including the parse-error marker and any real price.
     */
    public final String getPriceState() {
        String state;
        if (price == PRICE_EMPTY) {
            state = StringDecoder.emptyString("");
        } else if (price == MIN_PRICE) {
            state = isBiddingWon() ? StringDecoder.emptyString("") : StringDecoder.emptyString("");
        } else {
            state = StringDecoder.emptyString("");
        }
        return state;
    }

    /**
     * Maps the winner's position id to a code by checking in order for 1, 2, 3, 4, 5 and 9, where
     * the first match wins; a null loader or an unmatched id gives 10.
     */
    private int getLoaderStatusCode(AdLoader loader) {
        if (loader == null) {
            return 10;
        }
        String positionId = loader.getItem().getAdPositionID();
        if (StringDecoder.emptyString("").equals(positionId)) {
            return 1;
        }
        if (StringDecoder.emptyString("").equals(positionId)) {
            return 2;
        }
        if (StringDecoder.emptyString("").equals(positionId)) {
            return 3;
        }
        if (StringDecoder.emptyString("").equals(positionId)) {
            return 4;
        }
        if (StringDecoder.emptyString("").equals(positionId)) {
            return 5;
        }
        if (StringDecoder.emptyString("").equals(positionId)) {
            return 9;
        }
        return 10;
    }

    /**
     * A null callback is ignored. Only an AdListener3 receives the code and message; a plain
     * AdListener2 just gets onFailure with no details.
     */
    public void notifyBiddingError(int errCode, String errMsg) {
        AdListener2 listener = callback;
        if (listener == null) return;
        if (listener instanceof AdListener3) {
            ((AdListener3) listener).onAdError(new AdError2(errCode, errMsg));
        } else {
            listener.onFailure();
        }
    }

    public RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The stored values depend on both the slot and the won state, so they can differ before
        // and after a win.
        ArrayMap<String, String> map = AdParamHolder.getInstance().getParams(adSlotId, isBiddingWon());
        AppLogger.verbose(TAG, StringDecoder.emptyString("") + adSlotId
                + StringDecoder.emptyString("") + isBiddingWon()
                + StringDecoder.emptyString("") + adLabel
                + StringDecoder.emptyString("") + (map != null ? map.toString() : ""));
        if (map != null) {
            // Four values are copied from the stored map into custom extensions; a key missing
            // from the map is passed as null.
            builder.addCustExt(StringDecoder.emptyString(""), map.get(StringDecoder.emptyString("")))
                    .addCustExt(StringDecoder.emptyString(""), map.get(StringDecoder.emptyString("")))
                    .addCustExt(StringDecoder.emptyString(""), map.get(StringDecoder.emptyString("")))
                    .addCustExt(StringDecoder.emptyString(""), map.get(StringDecoder.emptyString("")));
            // Reporting happens only when stored values exist; without them the builder returns
            // with no custom extensions.
            AdInfoReporter.reportBiddingInfo(map.toString());
        }
        return builder;
    }

    /**
     * The extra data the platform hands back with its reward verification, as JSON: the load's session and
     * position, and the user id when {@code withUserId}.
     */
    public String buildExtraInfo(boolean withUserId) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("sessionId", stats.getSessionId());
            extra.put("positionId", positionId);
            if (withUserId) {
                // A null from getUserId makes org.json's put drop the key instead of writing a
                // null value.
                extra.put("userId", getUserId());
            }
        } catch (JSONException e) {
            // not reached: the values are strings
        }
        return extra.toString();
    }

    /**
     * Lists only the fields declared by the runtime class, not inherited ones, one per line and
     * indented two spaces. Fields whose read fails show null, and a null obj throws at getClass.
     */
    public String dumpFields(Object obj) {
        Class<?> clazz = obj.getClass();
        StringBuilder sb = new StringBuilder();
        // The separator comes from a system property, so it is null if that property is unset, and
        // append then writes "null".
        String separator = System.getProperty(StringDecoder.emptyString(""));
        sb.append(clazz.getName());
        sb.append(StringDecoder.emptyString(""));
        sb.append(separator);
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);
            sb.append("  ");
            sb.append(field.getName());
            sb.append(StringDecoder.emptyString(""));
            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                // ignore
            }
            sb.append(value);
            sb.append(separator);
        }
        sb.append(StringDecoder.emptyString(""));
        return sb.toString();
    }
}
