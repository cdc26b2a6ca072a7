package unnamed;

/** An ad that can be loaded (marks AdResponseProvider). */
public interface AdLoadable {
}
