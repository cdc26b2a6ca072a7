/*
 * Holds an immutable set of int keys in a SparseBooleanArray, filled through the nested Builder
 * and then read by membership or by position. SparseBooleanArray keeps keys sorted, so keyAt walks
 * them in ascending order. Below SDK 24, equals and hashCode rely on that order, comparing and
 * hashing keys by hand instead of delegating to the array.
 */
package unnamed;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class IntSet {

    /**
     * Shared with the Builder that made it; the builder's built flag keeps it from changing
     * afterwards.
     */
    private final SparseBooleanArray bits;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IntSet)) {
            return false;
        } else {
            IntSet other = (IntSet)o;
            // Every stored value is true, so matching the keys at each index is enough for
            // equality before SDK 24.
            if (Util.SDK_INT >= 24) {
                return this.bits.equals(other.bits);
            } else if (this.size() != other.size()) {
                return false;
            } else {
                for(int i = 0; i < this.size(); ++i) {
                    if (this.keyAt(i) != other.keyAt(i)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        if (Util.SDK_INT >= 24) {
            return this.bits.hashCode();
        } else {
            // Starts from the size and folds in each key. Keys {2, 5} give 2, then 31*2+2 = 64,
            // then 31*64+5 = 1989.
            int hash = this.size();

            for(int i = 0; i < this.size(); ++i) {
                hash = 31 * hash + this.keyAt(i);
            }

            return hash;
        }
    }

    public boolean contains(int key) {
        return this.bits.get(key);
    }

    public int size() {
        return this.bits.size();
    }

    public int keyAt(int index) {
        // Throws for any index outside 0 to size-1, including index 0 on an empty set.
        Assertions.checkIndex(index, 0, this.size());
        return this.bits.keyAt(index);
    }

    /**
     * Returns false for an empty argument list.
     */
    public boolean containsAny(int... keys) {
        int[] values = keys;
        int count = keys.length;

        for(int index = 0; index < count; ++index) {
            int key = values[index];
            if (this.contains(key)) {
                return true;
            }
        }

        return false;
    }

    private IntSet(SparseBooleanArray bits) {
        this.bits = bits;
    }

    public static final class Builder {

        private final SparseBooleanArray bits = new SparseBooleanArray();
        /**
         * Set by build; from then on every add, remove and second build fails checkState.
         */
        private boolean built;

        public IntSet.Builder add(int key) {
            Assertions.checkState(!built);
            // append is quick when the key is larger than all stored keys and otherwise falls back
            // to a sorted insert. Adding a key twice keeps one entry.
            this.bits.append(key, true);
            return this;
        }

        public IntSet.Builder remove(int key) {
            Assertions.checkState(!built);
            // Deleting an absent key leaves the set unchanged.
            this.bits.delete(key);
            return this;
        }

        public IntSet.Builder addIf(int key, boolean b) {
            return b ? this.add(key) : this;
        }

        public IntSet.Builder removeIf(int key, boolean b) {
            return b ? this.remove(key) : this;
        }

        public IntSet.Builder addAll(int... keys) {
            int[] values = keys;
            int count = keys.length;

            for(int index = 0; index < count; ++index) {
                int key = values[index];
                this.add(key);
            }

            return this;
        }

        public IntSet.Builder removeAll(int... keys) {
            int[] values = keys;
            int count = keys.length;

            for(int index = 0; index < count; ++index) {
                int key = values[index];
                this.remove(key);
            }

            return this;
        }

        /**
         * Copies the other set's keys in its ascending order.
         */
        public IntSet.Builder addAllFrom(IntSet set) {
            for(int i = 0; i < set.size(); ++i) {
                this.add(set.keyAt(i));
            }

            return this;
        }

        /**
         * The returned set uses the builder's array directly rather than a copy, which is why the
         * builder locks itself here.
         */
        public IntSet build() {
            Assertions.checkState(!built);
            built = true;
            return new IntSet(this.bits);
        }
    }
}
