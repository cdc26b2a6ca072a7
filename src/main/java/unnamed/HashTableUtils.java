/*
 * Sizing and hash-mixing helpers for power-of-two hash tables. chooseTableSize picks a capacity
 * for an expected size, needsResize tells when a table must grow, and smearHash and mixHashCode
 * scramble hash codes before bucket indexing.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class HashTableUtils {
  private static final long HASH_MULTIPLIER_1 = 0xcc9e2d51;
  private static final long HASH_MULTIPLIER_2 = 0x1b873593;
  private static final int MAX_TABLE_CAPACITY = 1 << 30;

  private HashTableUtils() {}

  /**
   * Doubles the highest power of two at or below size when size exceeds the load limit. Example:
   * size 5 and factor 1.0 give highestOneBit 4, and 5 > 4 yields 8. If doubling 1<<30 overflows to
   * a negative value, the method returns MAX_TABLE_CAPACITY.
   */
  public static int chooseTableSize(int size, double defaultLoadFactor) {
    size = Math.max(size, 2);
    int tableSize = Integer.highestOneBit(size);
    if (size > (int) (defaultLoadFactor * tableSize)) {
      tableSize <<= 1;
      return (tableSize > 0) ? tableSize : MAX_TABLE_CAPACITY;
    }
    return tableSize;
  }

  public static int smearHash(@CheckForNull Object hash) {
    return mixHashCode((hash == null) ? 0 : hash.hashCode());
  }

  public static int mixHashCode(int hash) {
    // The int times long product is computed as a long, and the cast keeps only its low 32 bits.
    int hashMul1Lower32 = (int) (hash * HASH_MULTIPLIER_1);
    int rotated = Integer.rotateLeft(hashMul1Lower32, 15);
    return (int) (rotated * HASH_MULTIPLIER_2);
  }

  public static boolean needsResize(int itemCount, int tableSize, double defaultLoadFactor) {
    return itemCount > defaultLoadFactor * tableSize && tableSize < MAX_TABLE_CAPACITY;
  }
}
