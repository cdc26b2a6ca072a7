/*
 * Mutable per-slot record of a nullable cached loader entry and a dirty flag; reset clears both.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class SlotState {
    @Nullable
    public LoaderEntry cachedItem;
    public boolean dirty;

    public void reset() {
        cachedItem = null;
        dirty = false;
    }
}
