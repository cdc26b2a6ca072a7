/*
 * Forwarding base for a Set: equals and hashCode are passed to delegate(), which subclasses
 * supply. The standard* methods instead build the same behaviour from Sets helpers working on this
 * set's own methods, for subclasses that change iteration or membership.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public abstract class DelegatingSet<E> extends DelegatingCollection<E> implements Set<E> {
    @Override
    public abstract Set<E> delegate();

    /**
     * The identity check returns true without consulting the delegate; any other object is
     * compared by the delegate.
     */
    @Override
    public boolean equals(@CheckForNull Object obj) {
        return obj == this || delegate().equals(obj);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    /**
     * Computes equality through this set's own overridden methods rather than the delegate's.
     */
    public boolean standardEquals(@CheckForNull Object obj) {
        return Sets.equalsImpl(this, obj);
    }

    public int standardHashCode() {
        return Sets.hashCodeImpl(this);
    }

    /**
     * The collection goes through Assertions.checkNotNull before Sets.removeAllImpl removes
     * matching elements from this set.
     */
    @Override
    public boolean standardRemoveAll(Collection<?> collection) {
        return Sets.removeAllImpl(this, Assertions.checkNotNull(collection));
    }
}
