package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's side of {@link ConfigService}: it keeps the application it is started with and gives the plain answer
 * where the host's config (SdkInfo) has none; the host answers the hooks below and what it knows of ConfigService.
 */
public abstract class BaseSdk implements ConfigService {
    private Application application;

    public void init(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getChannelKey() {
        return null;
    }

    @Override
    public int getBuildNumber() {
        return 0;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public String getExtraPath() {
        return null;
    }

    @Override
    public String getSessionName() {
        return null;
    }

    @Override
    public String getTerminalId() {
        return null;
    }

    @Override
    public String getConfiguredUserAgent() {
        return null;
    }

    @Override
    public int getLoginStatus() {
        return 0;
    }

    @Override
    public boolean isLocalMode() {
        return false;
    }

    @Override
    public boolean isRealtime() {
        return false;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public boolean isAndroidIdDisabled() {
        return false;
    }

    @Override
    public boolean isImeiDisabled() {
        return false;
    }

    /** reportEvent's other name. */
    @Override
    public void sendReport(String name, JSONObject event) {
        reportEvent(name, event);
    }

    // ---- what the host answers ----

    public abstract boolean isPrivacyAccepted();

    public abstract boolean isAdEnabled();

    public abstract String getUserId();

    public abstract void handleJsonEvent(JSONObject data);

    public abstract boolean isLoggedIn();

    public abstract String getVersionName();

    public abstract boolean isNotInitialized();

    public abstract boolean isTestMode();

    public abstract String getSdkName();

    public abstract boolean isSupported();

    public abstract int getAppVersionCode();

    public abstract String getSdkVersionName();

    public abstract boolean checkPermission();

    public abstract String getCarrier();

    public abstract List<String> getTags();

    public abstract String getDisplayName();

    public abstract String getDefaultValue();

    public abstract Class<? extends RewardAdapter> getServiceClass();

    public abstract String getAppName();

    public abstract int getVersionCode();

    public abstract String getChannelId();

    /** Opens a URL the SDK hands over (a report's or an ad's page). */
    public abstract void reportEvent(Context context, String url);

    public abstract JSONObject getExtraInfo();
}
