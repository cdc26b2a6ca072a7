package unnamed;

/** The body part of a {@link Config} (its only holder); nothing reads it yet. */
public class RequestBody2 {
}
