/*
 * A cancellable, removable loading task whose load may block, reports progress to an optional
 * listener, and throws on I/O failure or interruption.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface Loadable {

    public interface ProgressListener {
        void onProgress(long j, long j2, float f);
    }

    void cancel();

    void remove();

    void load(@Nullable ProgressListener progressListener) throws IOException, InterruptedException;
}
