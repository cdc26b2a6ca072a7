/*
 * Marker interface for feed ad callbacks that adds nothing to AdBaseCallback.
 */
package unnamed;

public interface FeedAdCallback extends AdBaseCallback {
}
