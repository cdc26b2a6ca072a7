package unnamed;

/**
 * A loaded native ad: the platform's ad object and the callback its events go to. An ad view binds it
 * (BaseAdView.setNativeDate); a wrapper put over the callback (addCallback) takes the events from then on.
 */
public class AdContainer2<T> {
    protected final T ad;
    protected AdCallback2 adCallback;

    public AdContainer2(T ad, AdCallback2 adCallback) {
        this.ad = ad;
        this.adCallback = adCallback;
    }

    public AdCallback2 getAdCallback() {
        return adCallback;
    }

    public void addCallback(AdCallback2 callback) {
        this.adCallback = callback;
    }
}
