package unnamed;

import android.content.Context;

/** What the on-device statistics cache works with: the app context and the uploader its flushes send through. */
public final class CacheConfig {
    private final Context context;
    private final StatUploader uploader;

    public CacheConfig(Context context, StatUploader uploader) {
        this.context = context;
        this.uploader = uploader;
    }

    public Context getContext() {
        return context;
    }

    public StatUploader getUploader() {
        return uploader;
    }
}
