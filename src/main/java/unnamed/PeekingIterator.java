package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Iterator;

/**
 * An iterator, with a one element look-ahead so that the next element to be returned can be
 * examined without advancing the iterator.
 *
 * @param <E> the type of element the iterator traverses over
 */
@ElementTypesAreNonnullByDefault
@DoNotMock("Use Iterators.peekingIterator")
@GwtCompatible
public interface PeekingIterator<E> extends Iterator<E> {
  /**
   * Returns the next element in the iteration, without advancing the iteration.
   */
  @ParametricNullness
  E peek();

  @CanIgnoreReturnValue
  @Override
  @ParametricNullness
  E next();

  @Override
  void remove();
}
