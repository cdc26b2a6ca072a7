package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.ElementTypesAreNonnullByDefault;

/**
 * A single value that can be incremented, added to and summed.
 *
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public interface LongCounter {
  /**
   * Increments the value.
   *
   */
  void increment();

  /**
   * Adds the given value to sum.
   *
   */
  void add(long x);

  /**
   * Returns current value of sum.
   *
   */
  long sum();
}
