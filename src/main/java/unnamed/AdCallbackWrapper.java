package unnamed;

/**
 * A callback put over a loader's listener when its native ad is shown (AdContainer2.addCallback): it passes each
 * event on to that listener; the loaders override the events they also want to see.
 */
public class AdCallbackWrapper extends AdCallback2 {
    protected final AdListener2 target;
    protected final Object extra;

    public AdCallbackWrapper(AdListener2 target, Object extra) {
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onAdLoaded() {
        if (target != null) target.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        if (target != null) target.onAdFailed(msg);
    }

    @Override
    public void onAdShown() {
        if (target != null) target.onAdShown();
    }

    @Override
    public void onAdShowFailed() {
        if (target != null) target.onAdShowFailed();
    }

    @Override
    public void onAdShowError(AdError2 error) {
        if (target != null) target.onAdShowError(error);
    }

    @Override
    public void onAdClicked() {
        if (target != null) target.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (target != null) target.onAdClosed();
    }

    @Override
    public void onAdFinished() {
        if (target != null) target.onAdFinished();
    }

    @Override
    public void onSkip() {
        if (target != null) target.onSkip();
    }

    @Override
    public void onVideoStarted() {
        if (target != null) target.onVideoStarted();
    }

    @Override
    public void onAdTick() {
        if (target != null) target.onAdTick();
    }
}
