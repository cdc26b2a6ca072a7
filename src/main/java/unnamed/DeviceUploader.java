package unnamed;

import android.content.Context;

/** Reports the device id query's outcome (the id got, and whether it failed). */
public final class DeviceUploader {
    private DeviceUploader() {
    }

    public static void upload(Context context, String deviceId, boolean failed) {
        AdReporter.reportMessage(deviceId, !failed);
    }
}
