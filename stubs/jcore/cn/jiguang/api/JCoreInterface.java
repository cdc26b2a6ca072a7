// Stand-in for JCore's JCoreInterface (cn.jiguang.api, served by no registry): the push core is not available here;
// its settings change nothing.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void setImLBSEnable(Context context, boolean enable) {
    }
}
