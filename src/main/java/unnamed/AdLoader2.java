package unnamed;

/** Holds the callback the account sync answers with (AdConfigProvider's account service, SettingsManager). */
public final class AdLoader2 {
    private AdLoader2() {
    }

    /** Told whether the step succeeded. */
    public interface BoolCallback {
        void onResult(boolean success);
    }
}
