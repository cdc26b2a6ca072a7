package unnamed;

/** Says whether a value matches ({@link ItemFilter} asks it of each entry's value). */
public interface ValueMatcher {
    boolean matches(Object value);
}
