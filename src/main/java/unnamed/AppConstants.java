/*
 * Compile-time constants, inlined into callers, so edits need a full recompile.
 */
package unnamed;

public final class AppConstants {
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String LUBAN_PACKAGE_NAME = "top.zibin.luban";
}
