package unnamed;

/** AppStrategyManager's record of an app waiting to be installed: the ad's report data kept as JSON (payload). */
public class AppRecord {
    private String packageName;
    private SessionState versionInfo;
    private String payload;
    private boolean removed;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public SessionState getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(SessionState versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
