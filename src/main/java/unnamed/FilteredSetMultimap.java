/*
 * Shows a SetMultimap through an entry predicate while keeping Set return types: the superclass
 * does the filtering, and these overrides narrow its results by cast. Entries come from a
 * Sets.filter view over the backing multimap's entries, so they follow later changes to it.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class FilteredSetMultimap<K, V> extends AbstractFilteredMultimap<K, V>
    implements FilteredSetMultimapView<K, V> {
  public FilteredSetMultimap(
      SetMultimap<K, V> unfiltered, EntryPredicate<? super Map.Entry<K, V>> predicate) {
    super(unfiltered, predicate);
  }

  @Override
  public Set<Map.Entry<K, V>> createEntries() {
    return Sets.filter(delegate().entries(), predicate());
  }

  @Override
  public Set<Map.Entry<K, V>> entries() {
    return (Set<Map.Entry<K, V>>) super.entries();
  }

  @Override
  public Set<V> get(@ParametricNullness K key) {
    return (Set<V>) super.get(key);
  }

  @Override
  public Set<V> removeAll(@CheckForNull Object key) {
    return (Set<V>) super.removeAll(key);
  }

  @Override
  public Set<V> replaceValues(@ParametricNullness K key, Iterable<? extends V> values) {
    return (Set<V>) super.replaceValues(key, values);
  }

  @Override
  public SetMultimap<K, V> delegate() {
    // The Set casts depend on this: the constructor only takes a SetMultimap as unfiltered.
    return (SetMultimap<K, V>) unfiltered;
  }
}
