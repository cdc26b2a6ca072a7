/*
 * Declares no members of its own beyond those of AdBaseCallback.
 */
package unnamed;

public interface SplashAdApi extends AdBaseCallback {
}
