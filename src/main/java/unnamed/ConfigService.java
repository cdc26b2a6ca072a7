package unnamed;

import android.app.Application;

import org.json.JSONObject;

/**
 * The host app's facts and switches as the SDK's requests and reports read them (found through
 * {@link ServiceLocator}): ids and keys, channel, build, login state, privacy switches, and the report sinks.
 */
public interface ConfigService {
    Application getApplication();

    String getAppId();

    String getAppKey();

    String getChannel();

    String getChannelKey();

    String getPlatform();

    int getSDKVersionCode();

    int getBuildNumber();

    int getVersion();

    String getSignature();

    String getExtraPath();

    String getSessionName();

    String getSessionToken();

    String getUserName();

    String getTerminalId();

    String getConfiguredUserAgent();

    /** 0 not logged in, 2 and 3 the two kinds of login. */
    int getLoginStatus();

    /** 0 the release backend, else the test one. */
    int getEnvironment();

    boolean isDebug();

    boolean isLocalMode();

    boolean isRealtime();

    boolean isBlocked();

    boolean isAndroidIdDisabled();

    boolean isImeiDisabled();

    void reportEvent(String name, JSONObject event);

    void sendReport(String name, JSONObject event);
}
