package unnamed;

/** The options part of a {@link Config} (its only holder); nothing reads it yet. */
public class RequestOptions {
}
