// Stand-in for the UROI stats SDK's UROIAdEnum (com.bytedance.uroi, served by no registry): the ad networks it names.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
