package unnamed;

/** Told each event of a kind. */
public interface EventCallback<T> {
    void onEvent(T event);
}
