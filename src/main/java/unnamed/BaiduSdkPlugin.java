package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;

/** The Baidu platform's adapter (BaiduInitializer's plugin): starts the SDK with the app sid of the settings. */
public class BaiduSdkPlugin extends AdRequest {
    @Override
    public String getAdapterName() {
        return StringDecoder.decode("");
    }

    @Override
    public void initAdSdk(Context context, AdConfigProvider config, InitCallback callback) {
        String appSid = config == null ? null : config.getAppSid();
        if (TextUtils.isEmpty(appSid)) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            return;
        }
        new BDAdConfig.Builder().setAppsid(appSid).build(context).init();
        markInitialized();
        if (callback != null) {
            callback.onResult(true, null);
        }
    }
}
