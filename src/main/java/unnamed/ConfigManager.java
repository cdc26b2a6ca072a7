package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The SDK's backend address (the app's settings give it) and the log level of each log tag. */
public final class ConfigManager {
    private static volatile String baseUrl;
    private static final Map<String, Integer> logLevels = new HashMap<>();

    private ConfigManager() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized void setLogLevel(String tag, int level) {
        logLevels.put(tag, level);
    }

    public static synchronized int getLogLevel(String tag) {
        Integer level = logLevels.get(tag);
        return level == null ? Log.INFO : level;
    }
}
