package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The plain strategy of a bidding chain: no request of its own; when the wait ends or the loaders are all in, the
 * best ready loader is picked and the chain hands over to its parent, or refreshes with what it has.
 */
public class DefaultWrapper implements AdStrategy {
    public final AdWaterfallManager chain;
    private boolean finished;

    public DefaultWrapper(AdWaterfallManager chain) {
        this.chain = chain;
    }

    @Override
    public boolean canProceed() {
        if (chain.checkAllLoadersDone()) {
            showAd();
            return false;
        }
        return true;
    }

    @Override
    public Runnable getFinishTask() {
        return this::startRequest;
    }

    @Override
    public void startIfIdle() {
        startRequest();
    }

    @Override
    public void prepareShow() {
        AdLoader best = chain.findBestReadyLoader();
        chain.loaderChosen = best != null;
        if (!chain.loaderChosen) {
            chain.clearHead(true);
        }
        chain.scheduleRefresh();
    }

    @Override
    public void showAd() {
        if (chain.parentManager != null) {
            chain.parentManager.release();
        } else {
            chain.loaderChosen = false;
            chain.refreshAds();
        }
    }

    @Override
    public void startRequest() {
        if (finished) {
            return;
        }
        finished = true;
        prepareShow();
    }
}
