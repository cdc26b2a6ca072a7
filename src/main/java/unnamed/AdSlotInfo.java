/*
 * Holds one ad slot: an ad unit id fixed at construction, plus a loader reference and a weight
 * that callers set later, alongside shared string constants assigned once in a static block.
 */
package unnamed;

public class AdSlotInfo {
    public static final String logTag;
    public static final String keySeparator;
    public static final String valueSeparator;
    public static final String logSuffix = StringDecoder.emptyString("");

    static {
        logTag = StringDecoder.emptyString("");
        keySeparator = StringDecoder.emptyString("");
        valueSeparator = StringDecoder.emptyString("");
    }

    public AdLoadManager2 loaderInfo;
    public double weight;
    public final String adUnitId;

    public AdSlotInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
