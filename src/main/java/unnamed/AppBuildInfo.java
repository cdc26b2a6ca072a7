/*
 * Holds fixed build constants: the ad source package name, build type, debug flag, version name
 * and numeric version code.
 */
package unnamed;

public final class AppBuildInfo {
    public static final String adSourcePackage = "com.talratra.guang.adsource.baidusource";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String versionName = "3.9.3.1";
    public static final int versionCode = 30931;
}
