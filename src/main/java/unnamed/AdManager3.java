package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The SDK's ad switchboard: whether ads are on, whether the app runs in audit (store review) mode, whether the user
 * accepted the privacy terms, and the ad AppSdk is asked to show outside a screen's own positions.
 */
public final class AdManager3 {
    private static final AdManager3 instance = new AdManager3();
    private volatile boolean enabled = true;
    private volatile boolean auditMode;
    private volatile boolean privacyAccepted;
    private volatile boolean initialized;

    private AdManager3() {
    }

    public static AdManager3 getInstance() {
        return instance;
    }

    /** The app's ad settings. */
    public static AdConfigProvider getConfig() {
        return AppSdk.getAppConfig();
    }

    public void init(boolean debug, boolean enabled) {
        this.enabled = enabled;
        initialized = true;
    }

    public boolean isNotReady() {
        return !initialized;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAuditMode() {
        return auditMode;
    }

    public void setAuditMode(boolean auditMode) {
        this.auditMode = auditMode;
    }

    public boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public void setPrivacyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    public boolean hasPermission(PermissionRequest request) {
        if (request == null || request.getPermissions() == null) {
            return true;
        }
        for (String permission : request.getPermissions()) {
            if (AppSdk.getAppContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The SDK's own ad over the activity (AppSdk.showAd / showSplash). It belongs to no position of the app's, so no
     * source can fill it: the listener hears it failed.
     */
    public void show(Activity activity, AdShowListener listener) {
        if (listener != null) {
            listener.onFail(StringDecoder.decode(""));
        }
    }

    public void showSplash(Activity activity) {
        show(activity, null);
    }

    /** Closes the SDK's own ad: none is ever shown (see {@link #show}), so there is nothing to close. */
    public void closeAd(Activity activity) {
    }
}
