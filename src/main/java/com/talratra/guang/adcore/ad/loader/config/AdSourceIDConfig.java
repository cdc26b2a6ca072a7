package com.talratra.guang.adcore.ad.loader.config;

/** An ad platform's account: its app id, key and secret, and how it bids. */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + ", bidType=" + bidType + "}";
    }
}
