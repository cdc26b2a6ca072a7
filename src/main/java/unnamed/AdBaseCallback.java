package unnamed;

/** Base of the ad-kind callback interfaces (splash, feed, reward, bidding). */
public interface AdBaseCallback {
}
