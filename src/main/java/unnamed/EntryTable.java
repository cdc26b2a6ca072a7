package unnamed;

/** Entries by their index ({@link ItemFilter}'s data source; each is an {@link IndexedEntry}). */
public interface EntryTable {
    Object get(int index);
}
