package unnamed;

/** One entry of an {@link EntryTable}: its value. */
public class IndexedEntry {
    public Object value;
}
