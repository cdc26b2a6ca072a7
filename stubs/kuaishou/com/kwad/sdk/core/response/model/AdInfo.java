// Stand-in for the Kuaishou ad SDK's AdInfo (com.kwad.sdk, served by no registry): who an ad is for.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
