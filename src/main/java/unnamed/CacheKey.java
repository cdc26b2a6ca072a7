/*
 * Immutable value key built from a required key and two optional strings, with equality and
 * hashing defined over all three fields together.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Util;

public final class CacheKey {

    public final String key;
    @Nullable
    public final String optionalTag;

    @Nullable
    public final String extraKey;

    public CacheKey(String key, @Nullable String optionalTag, @Nullable String extraKey) {
        this.key = key;
        this.optionalTag = optionalTag;
        this.extraKey = extraKey;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CacheKey k = (CacheKey) o;
        // Util.areEqual compares null-safely, so two keys with null optionalTag or null extraKey
        // still count as equal.
        return Util.areEqual(key, k.key)
                && Util.areEqual(optionalTag, k.optionalTag)
                && Util.areEqual(extraKey, k.extraKey);
    }

    @Override
    public int hashCode() {
        // key is not null-checked here, so a null key throws on hashing; the optional fields
        // contribute 0 when null, matching equals.
        int result = key.hashCode();
        result = 31 * result + (optionalTag != null ? optionalTag.hashCode() : 0);
        result = 31 * result + (extraKey != null ? extraKey.hashCode() : 0);
        return result;
    }

}
