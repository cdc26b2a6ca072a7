// Stand-in for Tencent GDT's SDKStatus (com.qq.e, served by no registry): no ad plug-in is loaded (version 0).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static int getPluginVersion() {
        return 0;
    }
}
