/*
 * Immutable key built from five nullable strings, meant for use in hash-based maps and sets.
 * equals and hashCode both use all five fields, so two keys match only when every pair matches.
 * Two nulls in the same position count as equal.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Util;

public final class AdCacheKey {
    @Nullable
    public final String fourth;
    @Nullable
    public final String second;
    @Nullable
    public final String fifth;
    @Nullable
    public final String first;
    @Nullable
    public final String third;

    /**
     * Stores each argument as given, and any or all of them may be null.
     */
    public AdCacheKey(@Nullable String first, @Nullable String second, @Nullable String third, @Nullable String fourth, @Nullable String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AdCacheKey)) {
            return false;
        } else {
            AdCacheKey other = (AdCacheKey)o;
            // Util.areEqual treats two nulls as equal and a null paired with a non-null as
            // unequal, so no field needs its own null check.
            if (!Util.areEqual(this.first, other.first)) {
                return false;
            } else if (!Util.areEqual(this.second, other.second)) {
                return false;
            } else if (!Util.areEqual(this.third, other.third)) {
                return false;
            } else if (!Util.areEqual(this.fourth, other.fourth)) {
                return false;
            } else {
                return Util.areEqual(this.fifth, other.fifth);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from 17*31 = 527 plus the hash of first, then folds in each later field as
        // result*31 + hash, with null adding 0. For example, all-null fields give 527*31^4, and
        // int overflow simply wraps.
        int result = (this.first != null ? this.first.hashCode() : 0) + 527;
        result = result * 31 + (this.second != null ? this.second.hashCode() : 0);
        result = result * 31 + (this.third != null ? this.third.hashCode() : 0);
        result = result * 31 + (this.fourth != null ? this.fourth.hashCode() : 0);
        result = result * 31 + (this.fifth != null ? this.fifth.hashCode() : 0);
        return result;
    }
}
