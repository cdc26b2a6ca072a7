/*
 * Wraps an AdLoader so a sorted set can hold it. Ordering goes by descending ecpm, while equality
 * and hashing go by the loader's identity, so one loader wrapped twice counts as one element.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A candidate loader in the selector's sorted set: the highest ecpm first; one loader is there once. */
public class SortedLoader implements Comparable<SortedLoader> {
    public final AdLoader loader;

    public SortedLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(SortedLoader other) {
        if (loader == other.loader) {
            return 0;
        }
        // The operands are reversed so higher ecpm sorts first, for example 3.5 before 2.0. A
        // loader's ecpm must not change while it sits in a sorted set.
        int byEcpm = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byEcpm != 0) {
            return byEcpm;
        }
        // At equal ecpm, the identity hash keeps two different loaders from counting as
        // duplicates.
        return Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SortedLoader && ((SortedLoader) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }
}
