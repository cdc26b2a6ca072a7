package unnamed;

/** An ad that has a response (marks AdResponseProvider). */
public interface AdBase {
}
