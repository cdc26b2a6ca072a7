package unnamed;

/** A cached loader as a cache fetch hands it back (AdLoaderCache.fetch): its source id, eCPM and when it was cached. */
public class LoadResult {
    public final String sourceId;
    public final double ecpm;
    public final long addTime;

    public LoadResult(String sourceId, double ecpm, long addTime) {
        this.sourceId = sourceId;
        this.ecpm = ecpm;
        this.addTime = addTime;
    }
}
