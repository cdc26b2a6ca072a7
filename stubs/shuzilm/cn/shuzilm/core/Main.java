// Stand-in for the Shuzilm device-id SDK's Main (cn.shuzilm.core, served by no registry): there is no id service
// here, so every query answers its listener at once that no id is available ("").
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        listener.handler("");
    }

    public static void getDeviceLabel(int option, Listener listener) {
        listener.handler("");
    }
}
