// Stand-in for JCore's JCollectionAuth (cn.jiguang.api, served by no registry): the push core is not available
// here; granting or revoking its collection and wake-up starts nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
