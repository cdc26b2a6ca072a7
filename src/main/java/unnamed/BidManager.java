package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether the bid pool may stand in for a position: only for one whose config runs the bidding strategy; and asks the
 * bid server for a slot's bid.
 */
public final class BidManager {
    private static final BidManager INSTANCE = new BidManager();

    public static BidManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the bid server for a Pangle slot's bid: the SDK's bid token, position, slot, time limit, ad kind and floor
     * price (cents) go out; the answer ({@link CSJS2SBiddingBean.Resp}) or why there is none comes to the callback.
     */
    public void requestBid(String token, String positionId, String codeId, long timeoutMs, int requestType,
                           long priceInCents, BidCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), token);
            body.put(StringDecoder.decode(""), positionId);
            body.put(StringDecoder.decode(""), codeId);
            body.put(StringDecoder.decode(""), requestType);
            body.put(StringDecoder.decode(""), priceInCents);
        } catch (Exception e) {
            callback.onFail(String.valueOf(e));
            return;
        }
        RequestChain request = RequestChain.create(AppSdk.getAppContext())
            .withUrl(StringDecoder.decode(""))
            .withBody(body)
            .onSuccess(text -> {
                try {
                    CSJS2SBiddingBean.Resp.Builder resp = CSJS2SBiddingBean.Resp.newBuilder();
                    JsonFormat.merge(text, resp);
                    callback.onSuccess(resp.build());
                } catch (Exception e) {
                    callback.onFail(String.valueOf(e));
                }
            })
            .onError(error -> callback.onFail(error == null ? null : error.getMessage()));
        request.requestMeta = new RequestMeta((int) timeoutMs, 0, 1f);
        request.build().execute();
    }

    public boolean isEnabled(String positionId, PositionConfigBean config) {
        return config != null && config.isBidStrategy();
    }

    /**
     * Sends a platform's bid token of a position to the bid server; the answer (the platform's bid response) comes
     * back through the callback, or why the bid failed.
     */
    public void submitBid(String token, String positionId, long timeout, String extraInfo, BidCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), token);
            body.put(StringDecoder.decode(""), positionId);
            body.put(StringDecoder.decode(""), extraInfo);
        } catch (JSONException e) {
            callback.onFail(String.valueOf(e));
            return;
        }
        RequestChain chain = RequestChain.create(AppSdk.getAppContext())
                .withUrl(StringDecoder.decode(""))
                .withBody(body)
                .onSuccess(text -> {
                    KuaiShouS2SBiddingBean.Resp.Builder resp = KuaiShouS2SBiddingBean.Resp.newBuilder();
                    try {
                        JsonFormat.merge(text, resp);
                    } catch (Exception e) {
                        callback.onFail(String.valueOf(e));
                        return;
                    }
                    callback.onSuccess(resp.build());
                })
                .onError(error -> callback.onFail(error == null ? null : error.getMessage()));
        chain.requestMeta = new RequestMeta((int) timeout, 0, 1f);
        chain.build().execute();
    }
}
