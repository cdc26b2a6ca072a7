package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A chain's loader to show now (head / primary) and the one after it (fallback / secondary). */
public class AdLoaderPair {
    /** The chain has asked a loader for an ad. */
    public static final int STATE_REQUESTED = 1;
    public int mode;
    public AdLoader head;
    public AdLoader fallback;
    public AdLoader primary;
    public AdLoader secondary;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
