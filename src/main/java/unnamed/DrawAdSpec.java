/*
 * Marker type that adds nothing to AdBaseCallback.
 */
package unnamed;

public interface DrawAdSpec extends AdBaseCallback {
}
