/*
 * Contract for looking up the DRM session manager to use for a given media item.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public interface DataProvider {
    DrmSessionManager resolve(MediaItem query);
}
