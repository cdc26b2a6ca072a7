package unnamed;

/** An app an ad offers for install: its package and the ad's report data (versionInfo), sent once it is installed. */
public class AppInfo {
    private String packageName;
    public SessionState versionInfo;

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
}
