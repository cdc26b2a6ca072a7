package unnamed;

import android.content.Context;

/** Base of the ad helpers that work with an app context (LegacyAdHelper). */
public class BaseAdManager {
    protected final Context context;

    public BaseAdManager(Context context) {
        this.context = context;
    }
}
