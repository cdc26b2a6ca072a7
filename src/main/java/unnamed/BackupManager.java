package unnamed;

/** Whether backup (fallback) ads may stand in for a position, from the data config's filter settings. */
public final class BackupManager {
    private static final BackupManager INSTANCE = new BackupManager();

    public static BackupManager getInstance() {
        return INSTANCE;
    }

    private static AdConfig.FilterConfig filter() {
        AdConfig config = AdPositionCache.getDataConfig();
        return config != null ? config.filterConfig : null;
    }

    public static boolean isBackupEnabled() {
        AdConfig.FilterConfig filter = filter();
        return filter != null && filter.fallbackOn;
    }

    /** Backups are kept to the positions of the white list when it has any. */
    public boolean isPositionFilterEnabled(String positionId) {
        AdConfig.FilterConfig filter = filter();
        return filter != null && filter.whiteList != null && !filter.whiteList.isEmpty()
                && !filter.whiteList.contains(positionId);
    }
}
