/*
 * Checks whether index i passes by fetching that entry from dataSource, casting it to IndexedEntry
 * and testing its value with matcher.
 */
package unnamed;

public class ItemFilter implements FlagChecker
{
    public ValueMatcher matcher;
    public EntryTable dataSource;

    @Override
    public boolean isSupported(final int i) {

        final IndexedEntry entry = (IndexedEntry) this.dataSource.get(i);
        return this.matcher.matches(entry.value);
    }
}
