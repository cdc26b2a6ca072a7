/*
 * Deprecated subclass of BaseAdManager that only forwards a Context to its superclass.
 */
package unnamed;

import android.content.Context;

@Deprecated
public final class LegacyAdHelper extends BaseAdManager {

    public LegacyAdHelper(Context context) {
        super(context);
    }
}
