package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

/** The Kuaishou platform's adapter (KuaishouInitializer's plugin): starts the SDK with the app id of the settings. */
public class KuaishouSdkPlugin extends AdRequest {
    @Override
    public String getAdapterName() {
        return StringDecoder.decode("");
    }

    @Override
    public void initAdSdk(Context context, AdConfigProvider config, InitCallback callback) {
        List<String> ids = config == null ? null : config.getIdList(getAdapterName());
        String appId = ids == null || ids.isEmpty() ? null : ids.get(0);
        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            return;
        }
        boolean started = KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
        if (started) {
            markInitialized();
        }
        if (callback != null) {
            callback.onResult(started, null);
        }
    }
}
