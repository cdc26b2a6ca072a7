package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A chain's loader to show now (head / primary) and the one after it (fallback / secondary). */
public class AdLoaderPair {
    public AdLoader head;
    public AdLoader fallback;
    public AdLoader primary;
    public AdLoader secondary;
}
