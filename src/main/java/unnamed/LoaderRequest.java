/*
 * Carries the four pool keys that a position's loader selection looks in (cache, eCPM, backup,
 * bid), the extra key for the backup pool, and the tag for its logs. Every field is set once in
 * the constructor and only read afterwards.
 */
package unnamed;

/** The keys a position's loader selection looks in: its cache, ecpm, backup and bid pools, and its log tag. */
public class LoaderRequest {
    private final String cacheKey;
    private final String ecpmKey;
    private final String backupKey;
    private final String bidKey;
    private final String backupExtra;
    private final String logTag;

    /**
     * No argument is checked, so a null key is stored and returned as it is.
     */
    public LoaderRequest(String cacheKey, String ecpmKey, String backupKey, String bidKey, String backupExtra,
                         String logTag) {
        this.cacheKey = cacheKey;
        this.ecpmKey = ecpmKey;
        this.backupKey = backupKey;
        this.bidKey = bidKey;
        this.backupExtra = backupExtra;
        this.logTag = logTag;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getEcpmKey() {
        return ecpmKey;
    }

    public String getBackupKey() {
        return backupKey;
    }

    public String getBidKey() {
        return bidKey;
    }

    public String getBackupExtra() {
        return backupExtra;
    }

    public String getLogTag() {
        return logTag;
    }
}
