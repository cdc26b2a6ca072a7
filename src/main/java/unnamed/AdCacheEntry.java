package unnamed;

/** A cached ad the app reports to AppSdk: its kind and whether it is still there. */
public class AdCacheEntry {
    private final int type;
    private volatile boolean valid = true;

    public AdCacheEntry(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        valid = false;
    }
}
