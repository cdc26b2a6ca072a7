/*
 * Describes the result of comparing two maps: whether they are equal, the entries found only on
 * the left or only on the right, the entries shared with equal values, and, per key, the differing
 * value pair. DoNotMock points users to Maps.difference for real instances.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Map;

import javax.annotation.CheckForNull;

@DoNotMock("Use Maps.difference")
@GwtCompatible
@ElementTypesAreNonnullByDefault
public interface MapDifference<K, V> {
    boolean areEqual();

    Map<K, V> entriesOnlyOnLeft();

    Map<K, V> entriesOnlyOnRight();

    Map<K, V> entriesInCommon();

    Map<K, ValueDifference<V>> entriesDiffering();

    @Override
    boolean equals(@CheckForNull Object obj);

    @Override
    int hashCode();

    /**
     * Holds the left and right values of one key present in both maps with unequal values.
     */
    @DoNotMock("Use Maps.difference")
    public interface ValueDifference<V> {
        @Override
        boolean equals(@CheckForNull Object obj);

        @ParametricNullness
        V leftValue();

        @ParametricNullness
        V rightValue();

        @Override
        int hashCode();
    }
}
