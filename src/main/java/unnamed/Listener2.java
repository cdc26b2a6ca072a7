package unnamed;

/** The listener part of a {@link Config} (its only holder); nothing reads it yet. */
public class Listener2 {
}
