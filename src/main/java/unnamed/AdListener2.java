package unnamed;

/**
 * Listener of an ad position's load and show (see AdLoadController). Each callback does nothing unless
 * overridden. The platform loaders report the same events in their own words: each such form passes to the
 * event it stands for (shown, closed, finished, show failed).
 */
public class AdListener2 {
    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdShown() {
    }

    public void onAdShowFailed() {
    }

    public void onAdShowError(AdError2 error) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFinished() {
    }

    public void onSkip() {
    }

    public void onAdShow() {
        onAdShown();
    }

    public void onAdShowed() {
        onAdShown();
    }

    public void onAdExposed() {
        onAdShown();
    }

    public void onAdExposure() {
        onAdShown();
    }

    public void onAdClose() {
        onAdClosed();
    }

    public void onAdClosing() {
        onAdClosed();
    }

    public void onPageDismissed() {
        onAdClosed();
    }

    public void dismiss() {
        onAdClosed();
    }

    public void onVideoFinish() {
        onAdFinished();
    }

    public void onVideoComplete() {
        onAdFinished();
    }

    public void onVideoPlayEnd() {
        onAdFinished();
    }

    public void onSkippedVideo() {
        onSkip();
    }

    public void onVideoStarted() {
    }

    public void onAdTick() {
    }

    public void onFail() {
        onAdShowFailed();
    }

    public void onFailure() {
        onAdShowFailed();
    }

    public void onAdCompleted(Object result) {
        onAdFinished();
    }

    public void onAdStarted() {
        onVideoStarted();
    }

    public void onAdProgress() {
        onAdTick();
    }

    public void onAdPaused() {
    }

    public void onAdExpired() {
    }
}
