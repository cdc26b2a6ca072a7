package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** A loader in a scheduler's list: its place in the order and whether its load was asked for. */
public class LoaderInfo {
    public final AdLoader loader;
    public final int position;
    public final AtomicBoolean requested = new AtomicBoolean(false);

    public LoaderInfo(AdLoader loader, int position) {
        this.loader = loader;
        this.position = position;
    }
}
