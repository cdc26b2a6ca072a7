package unnamed;

/** The response an AdResponseProvider holds for its ad. */
public interface AdRequest3 {
}
