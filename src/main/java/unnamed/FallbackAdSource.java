package unnamed;

import android.content.Context;

/** Stands for a platform no adapter is registered for: its init always fails, it loads nothing. */
public class FallbackAdSource extends AdRequest {
    private final String name;

    public FallbackAdSource(String name) {
        this.name = name;
    }

    @Override
    public String getAdapterName() {
        return name;
    }

    @Override
    public void initAdSdk(Context context, AdConfigProvider config, InitCallback callback) {
        if (callback != null) {
            callback.onResult(false, name);
        }
    }
}
