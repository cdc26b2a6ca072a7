/*
 * Holds a price and its source name, both fixed at construction, and reads them out under two
 * names each: getPrice repeats getEcpm, and getSourceType repeats getSourceName.
 */
package unnamed;

/** A loader's price as the chains and reports read it: eCPM (with its range) and the source it came from. */
public class AdPriceInfo {
    private final double ecpm;
    private final String sourceName;
    private double minEcpm;
    private double maxEcpm;
    private String filter;
    private String authorName;
    private String content;
    private String tabName;

    public AdPriceInfo(double ecpm, String sourceName) {
        this.ecpm = ecpm;
        this.sourceName = sourceName;
        // The range starts collapsed on the price: built with 3.5, getMinEcpm and getMaxEcpm both
        // return 3.5, and no method in this class widens it.
        this.minEcpm = ecpm;
        this.maxEcpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getPrice() {
        return ecpm;
    }

    public double getMinEcpm() {
        return minEcpm;
    }

    public double getMaxEcpm() {
        return maxEcpm;
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * Returns the same value as getSourceName, so the source name serves as its type.
     */
    public String getSourceType() {
        return sourceName;
    }

    public String getFilter() {
        return filter;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getContent() {
        return content;
    }

    public String getTabName() {
        return tabName;
    }
}
