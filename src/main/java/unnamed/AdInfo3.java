package unnamed;

/** A request for an ad position: its id (also its key in the request queues) and the position's ad type. */
public class AdInfo3 {
    private final String id;
    private int adType;

    public AdInfo3(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /** Whether the position's ad has been shown; a request keeps no show state, so never. */
    public boolean isShown() {
        return false;
    }
}
