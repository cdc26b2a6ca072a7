/*
 * Null helpers for generic code: nullValue returns null typed as any T, and asNullable returns its
 * argument unchanged, so a possibly-null value can be passed where T is expected.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;

import javax.annotation.CheckForNull;

/** Null-related utility methods. */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class NullHelper {
  private NullHelper() {}

  @ParametricNullness
  public static <T> T nullValue() {
    return null;
  }

  @ParametricNullness
  public static <T> T asNullable(@CheckForNull T t) {
    return t;
  }
}
