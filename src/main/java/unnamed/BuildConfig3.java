/*
 * Compile-time constants describing a release build of the named library package, with debug
 * disabled.
 */
package unnamed;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = -1;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.flyjingfish.gradienttextviewlib";
  public static final String FLAVOR = "";
}
