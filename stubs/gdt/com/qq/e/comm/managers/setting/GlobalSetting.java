// Stand-in for Tencent GDT's GlobalSetting (com.qq.e, served by no registry): privacy and collection settings, which
// change nothing here since no ad SDK runs.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setAgreePrivacyStrategy(boolean agree) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> map) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> map) {
    }
}
