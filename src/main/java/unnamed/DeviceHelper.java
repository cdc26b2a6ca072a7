package unnamed;

import android.os.Build;

/** The device facts the SDK reports (maker, model, OS version), from AppSdk.getDeviceHelper. */
public final class DeviceHelper {
    private static final DeviceHelper instance = new DeviceHelper();

    private DeviceHelper() {
    }

    public static DeviceHelper getInstance() {
        return instance;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
