/*
 * A do-nothing factory that serves as the shared default. It reports no supported types, ignores
 * both settings by returning itself, and throws on any attempt to create a media source.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** {@link MediaSource.MediaSourceEventListener#DEFAULT}: a media source factory that supports no media type. */
final class MediaSourceDefaults implements MediaSource.MediaSourceEventListener {
    static final MediaSourceDefaults INSTANCE = new MediaSourceDefaults();

    private MediaSourceDefaults() {
    }

    @Override
    public int[] getSupportedTypes() {
        // An empty array, so a lookup by type never finds support here.
        return new int[0];
    }

    @Override
    public MediaSource.MediaSourceEventListener setDrmSessionManagerProvider(@Nullable DataProvider provider) {
        // The provider is dropped; returning this keeps chained calls working.
        return this;
    }

    @Override
    public MediaSource.MediaSourceEventListener setLoadErrorHandlingPolicy(@Nullable LoadErrorHandlingPolicy policy) {
        return this;
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        // Throws for every media item, because no type is supported.
        throw new UnsupportedOperationException();
    }
}
