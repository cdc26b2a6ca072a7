package unnamed;

/** The header part of a {@link Config} (its only holder); nothing reads it yet. */
public class RequestHeader {
}
