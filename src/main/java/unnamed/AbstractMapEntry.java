/*
 * Gives Map.Entry implementations value-based equality, hashing and a key=value string, all built
 * from getKey and getValue, which subclasses supply. setValue throws UnsupportedOperationException
 * unless a subclass overrides it, so entries are read-only by default.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;

import java.util.Map;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
    @Override
    @ParametricNullness
    public abstract K getKey();

    @Override
    @ParametricNullness
    public abstract V getValue();

    @Override
    @ParametricNullness
    public V setValue(@ParametricNullness V newValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        // Any Map.Entry implementation is accepted, so an entry of this class can equal an entry
        // from another map type that has the same key and value.
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> that = (Map.Entry) object;
        return EqualityUtils.equal(getKey(), that.getKey()) && EqualityUtils.equal(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        K k = getKey();
        V v = getValue();
        // A null key or value contributes 0, and the two hashes are combined with XOR, which is
        // the formula Map.Entry specifies; hashes therefore agree with other entry
        // implementations.
        int hashCode = k == null ? 0 : k.hashCode();
        return hashCode ^ (v != null ? v.hashCode() : 0);
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(getKey());
        String valueOf2 = String.valueOf(getValue());
        return new StringBuilder(valueOf.length() + 1 + valueOf2.length()).append(valueOf).append("=").append(valueOf2).toString();
    }
}
