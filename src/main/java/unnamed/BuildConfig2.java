/*
 * Fixed constants describing a release, non-debug library build with version code 31003 and
 * version name 3.10.0.3.
 */
package unnamed;

public final class BuildConfig2 {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talratra.guang.support";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 31003;
  public static final String VERSION_NAME = "3.10.0.3";
}
