package unnamed;

/** An ad that has a response (marks AdResponseProvider and FeedAdWrapper). */
public interface AdBase {
}
