package unnamed;

/** Told how many cached ads of a kind there are when the count changes. */
public interface AdCacheCallback {
    void onCacheChanged(int type, int count);
}
