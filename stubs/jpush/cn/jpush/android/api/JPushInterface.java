// Stand-in for JPush's JPushInterface (cn.jpush.android, served by no registry): push is not available here, so
// nothing is registered, no registration id is given and no tag or badge reaches a server.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int num) {
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
    }
}
