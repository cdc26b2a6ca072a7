package unnamed;

/** Told how an ad shown through AppSdk.showAd went. */
public interface AdShowListener {
    void onShow();

    void onClose();

    void onFail(String msg);
}
