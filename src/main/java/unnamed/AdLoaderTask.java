package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An AbstractAdLoader's fetch of its bid list: runs the chain's own source once; without a source, or when the
 * source hands back nothing, the chain gets an empty list (and ends without an ad).
 */
public class AdLoaderTask implements ListLoader {
    private final AbstractAdLoader owner;
    private final PositionConfigBean config;
    private final PageState pageState;
    private final ListLoader source;
    private boolean loaded;

    public AdLoaderTask(AbstractAdLoader owner, PositionConfigBean config, PageState pageState, ListLoader source) {
        this.owner = owner;
        this.config = config;
        this.pageState = pageState;
        this.source = source;
    }

    @Override
    public void load(OnListLoaded callback) {
        if (source == null) {
            loaded = true;
            callback.onLoaded(new ArrayList<>());
            return;
        }
        source.load(list -> {
            loaded = true;
            callback.onLoaded(list != null ? list : new ArrayList<LoaderInfo>());
        });
    }

    @Override
    public void debug(String tag, String prefix) {
        if (source != null) {
            source.debug(tag, prefix);
        }
        AppLogger.debug(tag, prefix + " list of " + (config != null ? config.getAdPosId() : null)
                + (loaded ? " loaded" : " not loaded"));
    }
}
