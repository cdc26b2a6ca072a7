/*
 * Delegates the adapter name, SDK start-up and resume to the wrapped plugin. The plugin's init
 * result marks this adapter initialized only on success, and is then forwarded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** An ad plugin (PlayerComponentFactory) used as a platform adapter. */
public class WrappedAdapter extends AdRequest {
    private final PlayerComponentFactory item;

    public WrappedAdapter(PlayerComponentFactory item) {
        this.item = item;
    }

    @Override
    public String getAdapterName() {
        return item.getComponentVersion();
    }

    @Override
    public void initAdSdk(Context context, AdConfigProvider config, InitCallback callback) {
        // markInitialized is called before the caller's callback, so the callback already sees the
        // new state.
        item.initializeComponent(context, config, (success, msg) -> {
            if (success) {
                markInitialized();
            }
            // A null callback still lets a successful init mark the adapter.
            if (callback != null) {
                callback.onResult(success, msg);
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        item.attachToActivity(activity);
    }
}
