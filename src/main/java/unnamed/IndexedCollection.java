/*
 * Abstract contract with six abstract methods and no state or code of its own. Every size,
 * capacity, lookup, validity and formatting answer comes from a subclass.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.ElementTypesAreNonnullByDefault;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public abstract class IndexedCollection {

  public abstract int size();

  public abstract int capacity();

  public abstract boolean isEmpty();

  public abstract boolean contains(int index);

  public abstract boolean isValid();

  public abstract String format(String signature);
}
