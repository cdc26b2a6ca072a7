/*
 * Gives every AdListener2 callback a body that does nothing except time itself, so a subclass
 * overrides only the events it needs. Each method wraps an empty try block in a finally that
 * measures elapsed milliseconds and prints the value only above a fixed threshold; none reads its
 * argument or touches shared state.
 */
package unnamed;

/**
 * 广告回调监听适配器
 * <p>
 * 提供所有广告回调方法的默认空实现，
 * 业务方可继承此类仅重写需要的回调方法
 * </p>
 */
public class AdListenerAdapter extends AdListener2 {

    /**
     * Clicks are ignored unless a subclass overrides this.
     */
    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * A close event is dropped by default.
     */
    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * The error text is discarded; a subclass must override this to see why a load failed.
     */
    @Override
    public void onAdFailed(String error) {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Load completion is ignored by default.
     */
    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Skips are not reported by default.
     */
    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onAdShown() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * The completion payload is discarded without being inspected.
     */
    @Override
    public void onAdCompleted(Object o) {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Expiry is ignored, so this class does nothing to replace an expired ad.
     */
    @Override
    public void onAdExpired() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Pausing has no default effect.
     */
    @Override
    public void onAdPaused() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Start events are ignored by default.
     */
    @Override
    public void onAdStarted() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Progress carries no data and is ignored by default.
     */
    @Override
    public void onAdProgress() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020338L) System.out.println(elapsed + "ms)");
        }
    }
}
