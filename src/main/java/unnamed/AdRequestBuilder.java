/*
 * A mutable request filled by chained setters after create(). build() returns the same object
 * rather than a copy, so later setter calls still change a request already handed out. Some values
 * are read back under another name: slotIndex feeds getPositionType, ecpm feeds getCachePrice,
 * placementKey feeds getPositionId and prices feeds getMaxBidEcpmMap.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** A request for an ad position's config (PositionConfigLoader, AdConfigBidService) and who to tell. */
public class AdRequestBuilder {
    private String unitId;
    private String placementId;
    private String placementKey;
    private String productId;
    private String sessionId;
    private String adSourceId;
    private int slotIndex;
    private int positionType;
    private int stgType;
    private int realTimeBidType;
    private int statusCode;
    private int requestCount;
    /**
     * Boxed, so this and cachePrice stay null until ecpm() runs, and unboxing getCachePrice() into
     * a double before then throws.
     */
    private Double ecpm;
    private Double cachePrice;
    private boolean disabled;
    private List<Integer> bidTypes;
    /**
     * The caller's map is kept by reference, not copied, so later edits to it show through
     * getMaxBidEcpmMap.
     */
    private Map<String, Double> prices;
    private AdLoadCallback2 callback;

    public static AdRequestBuilder create() {
        return new AdRequestBuilder();
    }

    public AdRequestBuilder build() {
        return this;
    }

    public AdRequestBuilder unitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public AdRequestBuilder placementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    /** The ad position id. */
    public AdRequestBuilder placementKey(String placementKey) {
        this.placementKey = placementKey;
        return this;
    }

    public AdRequestBuilder slotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
        // Both fields take the same value: slotIndex(3) makes getPositionType() return 3.
        this.positionType = slotIndex;
        return this;
    }

    public AdRequestBuilder ecpm(Double ecpm) {
        this.ecpm = ecpm;
        // cachePrice mirrors ecpm: ecpm(2.0) makes getCachePrice() return 2.0, and ecpm(null)
        // makes it return null.
        this.cachePrice = ecpm;
        return this;
    }

    public AdRequestBuilder statusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public AdRequestBuilder requestCount(int requestCount) {
        this.requestCount = requestCount;
        return this;
    }

    public AdRequestBuilder prices(Map<String, Double> prices) {
        this.prices = prices;
        return this;
    }

    public AdRequestBuilder callback(AdLoadCallback2 callback) {
        this.callback = callback;
        return this;
    }

    public String getPositionId() {
        return placementKey;
    }

    public String getProductId() {
        return productId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public int getPositionType() {
        return positionType;
    }

    public int getStgType() {
        return stgType;
    }

    public int getRealTimeBidType() {
        return realTimeBidType;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public Map<String, Double> getMaxBidEcpmMap() {
        return prices;
    }

    public List<Integer> getBidTypes() {
        return bidTypes;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public AdLoadCallback2 getCallback() {
        return callback;
    }
}
