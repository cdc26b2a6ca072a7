package unnamed;

import java.util.Set;

/** A batch of queued loaders handed to a pool, per queue key. */
public interface AdReportParams {
    Set<LoaderEntry> getEntries(String key);
}
