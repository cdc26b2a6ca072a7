package unnamed;

/** The ad listener as the platform loaders hold it: an {@link AdListener2}. */
public class AdCallback2 extends AdListener2 {
}
