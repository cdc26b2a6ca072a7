/*
 * Marker interface for reward ads; it extends AdBaseCallback and adds no members.
 */
package unnamed;

public interface RewardAdInterface extends AdBaseCallback {

}
