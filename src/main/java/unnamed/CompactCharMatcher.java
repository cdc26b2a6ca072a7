/*
 * Tests whether a char belongs to a fixed set, using an open-addressed hash table of chars that is
 * built once from a BitSet. fromBitSet sizes the table so it is at most half full, records each
 * member in a 64-bit filter, and inserts the member by linear probing from hashInt. matches checks
 * the zero flag, then the filter, then probes from the same hash until it finds the char or an
 * empty slot. setBits writes the set back into a BitSet. The three fields are fixed at
 * construction and shared by these lookups.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.ElementTypesAreNonnullByDefault;

import java.util.BitSet;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public final class CompactCharMatcher extends CharFilter.MatcherBase {
    private final char[] table;
    /**
     * Bit (c mod 64) is set for every member, because a long shift uses only the low six bits of
     * its count; a clear bit proves c is absent, and the table is never probed for it.
     */
    private final long bits;
    private final boolean containsZero;
    public static final int MAX_SIZE = 1023;
    private static final double LOAD_FACTOR = 0.5d;
    private static final int HASH_C1 = -862048943;
    private static final int HASH_C2 = 461845907;

    private CompactCharMatcher(char[] table, long bits, boolean containsZero, String description) {
        super(description);
        this.table = table;
        this.bits = bits;
        this.containsZero = containsZero;
    }

    private boolean hasBit(int index) {
        return 1 == ((this.bits >> index) & 1);
    }

    public static int hashInt(int input) {
        return Integer.rotateLeft(input * (-862048943), 15) * 461845907;
    }

    @VisibleForTesting
    public static int chooseTableSize(int setSize) {
        if (setSize == 1) {
            return 2;
        }
        // For setSize 2 or more this gives the smallest power of two at or above setSize, and the
        // loop then doubles it until the table is at most half full: 5 gives 8, then 16; 4 gives
        // 4, then 8. With setSize 0 the shift yields 0, and the empty table is never indexed,
        // because bits stays 0.
        int tableSize = Integer.highestOneBit(setSize - 1) << 1;
        while (tableSize * 0.5d < setSize) {
            tableSize <<= 1;
        }
        return tableSize;
    }

    public static CharFilter fromBitSet(BitSet bitSet, String description) {
        int i;
        int size = bitSet.cardinality();
        boolean containsZero = bitSet.get(0);
        int tableSize = chooseTableSize(size);
        char[] table = new char[tableSize];
        long bits = 0;
        int mask = tableSize - 1;
        int index = bitSet.nextSetBit(0);
        while (index != -1) {
            char key = (char) index;
            bits |= 1L << index;
            int h = hashInt(index);
            // open addressing with linear probing
            while (true) {
                i = h & mask;
                if (table[i] == 0) {
                    break;
                }
                // Setting h to i+1 and masking again moves to the next slot, wrapping from the
                // last slot to index 0. A free slot always exists, because the table is at most
                // half full.
                h = i + 1;
            }
            table[i] = key;
            index = bitSet.nextSetBit(index + 1);
        }
        return new CompactCharMatcher(table, bits, containsZero, description);
    }

    @Override
    public boolean matches(char c) {
        // Zero is answered from the flag, because 0 also marks an empty slot in the table.
        if (c == 0) {
            return this.containsZero;
        }
        if (!hasBit(c)) {
            return false;
        }
        int mask = this.table.length - 1;
        int startingIndex = hashInt(c) & mask;
        int index = startingIndex;
        do {
            char[] cArr = this.table;
            if (cArr[index] != 0) {
                if (cArr[index] != c) {
                    index = (index + 1) & mask;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } while (index != startingIndex);
        return false;
    }

    @Override
    public void setBits(BitSet table) {
        if (this.containsZero) {
            table.set(0);
        }
        for (char c : this.table) {
            if (c != 0) {
                table.set(c);
            }
        }
    }
}
