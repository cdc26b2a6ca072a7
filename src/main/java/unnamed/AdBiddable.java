package unnamed;

/** An ad that can bid (marks AdResponseProvider). */
public interface AdBiddable {
}
