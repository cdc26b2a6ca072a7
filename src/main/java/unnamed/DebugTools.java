package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.base.log.LogConfigE;

/** Debug-build helpers of AppSdk: the debug panel, a channel set on the device, and the debug log outputs. */
public final class DebugTools {
    private static Application app;

    private DebugTools() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static LogConfigE[] getLogConfigs() {
        return LogReflector.getLogConfigs();
    }

    /** The channel set on this device for testing, or null. */
    public static String getChannel() {
        if (app == null) {
            return null;
        }
        String channel = ChannelHelper.readPrimaryValue(app, StringDecoder.decode(""));
        return TextUtils.isEmpty(channel) ? null : channel;
    }

    public static void openPanel(Activity activity) {
        try {
            Intent intent = new Intent(activity, Class.forName(StringDecoder.decode("")));
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            AppLogger.warn(null, String.valueOf(e));
        }
    }
}
