// Stand-in for Baidu mobads' BDAdConfig (com.baidu.mobads, served by no registry): starting the SDK with an app id
// succeeds and loads nothing; every load of the stand-ins answers "no ad".
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private BDAdConfig() {
    }

    public void init() {
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
