package unnamed;

/** The meta part of a {@link Config} (its only holder); nothing reads it yet. */
public class Metadata2 {
}
