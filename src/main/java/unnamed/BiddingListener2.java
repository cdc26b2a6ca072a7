/*
 * Marker interface adding no members to AdBaseCallback, usable wherever that callback is expected.
 */
package unnamed;

public interface BiddingListener2 extends AdBaseCallback {
}
