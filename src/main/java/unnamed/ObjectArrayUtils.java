/*
 * Static helpers for object arrays: creating arrays of a given component type, joining, prepending
 * and appending elements, copying ranges, filling arrays from collections, and checking elements
 * for null. Several helpers build on each other, for example toTypedArray uses copyOf and
 * fillArray, and requireAllNonNull uses checkNonNullPrefix and then checkNotNullElement.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;

import javax.annotation.CheckForNull;

@GwtCompatible(emulated = true)
@ElementTypesAreNonnullByDefault
public final class ObjectArrayUtils {

    private ObjectArrayUtils() {
    }

    /**
     * Returns the element unchanged so the call can be chained; a null element raises an exception
     * whose message is "at index " followed by the index.
     */
    @CanIgnoreReturnValue
    public static Object checkNotNullElement(@CheckForNull Object element, int index) {
        if (element == null) {
            throw new NullPointerException(new StringBuilder(20)
                    .append("at index ")
                    .append(index)
                    .toString());
        }
        return element;
    }

    /**
     * Returns a new array of the given type holding the elements of both arrays.
     */
    @GwtIncompatible
    public static <T> T[] concat(T[] first, T[] second, Class<T> type) {
        // The result's component type is the given class, so an element that is not an instance of
        // it fails with ArrayStoreException.
        T[] result = newArray(type, first.length + second.length);
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Returns a new array with the specified element placed before the elements of the specified array.
     */
    public static <T> T[] prepend(@ParametricNullness T element, T[] array) {
        // Index 0 is overwritten and the copy then fills indices 1 to length, so every slot is
        // set: [a, b] with x gives [x, a, b].
        T[] result = copyOf(array, array.length + 1);
        result[0] = element;
        System.arraycopy(array, 0, result, 1, array.length);
        return result;
    }

    @CanIgnoreReturnValue
    private static Object[] fillArray(Iterable<?> elements, Object[] array) {
        int i = 0;
        for (Object element : elements) {
            array[i++] = element;
        }
        return array;
    }

    public static <T> T[] toTypedArray(Collection<?> collection, T[] array) {
        int size = collection.size();
        // Follows the Collection.toArray(T[]) convention: a short array is replaced, and a longer
        // one gets null right after the last element, so size 2 into length 5 fills indices 0 and
        // 1, nulls index 2 and leaves 3 and 4 untouched.
        array = array.length < size ? copyOf(array, size) : array;
        fillArray(collection, array);
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    public static <T> T[] copyOf(T[] original, int newLength) {
        return ArrayCopies.newArray(original, newLength);
    }

    public static Object[] toObjectArray(Collection<?> collection) {
        return fillArray(collection, new Object[collection.size()]);
    }

    @CanIgnoreReturnValue
    public static Object[] checkNonNullPrefix(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            checkNotNullElement(array[i], i);
        }
        return array;
    }

    @GwtIncompatible
    public static <T> T[] newArray(Class<T> type, int length) {
        // Array.newInstance creates an array whose component type is the given class.
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(type, length);
        return result;
    }

    /**
     * Returns a new array containing the specified range of elements.
     */
    public static Object[] subArray(Object[] array, int startIndex, int length) {
        Assertions.checkPositionIndexes(startIndex, startIndex + length, array.length);
        // An empty range returns a fresh zero-length array.
        if (length == 0) {
            return new Object[0];
        }
        Object[] result = new Object[length];
        System.arraycopy(array, startIndex, result, 0, length);
        return result;
    }

    @CanIgnoreReturnValue
    public static Object[] requireAllNonNull(Object... elements) {
        checkNonNullPrefix(elements, elements.length);
        return elements;
    }

    public static <T> T[] copyRange(Object[] source, int fromIndex, int toIndex, T[] array) {
        // toIndex acts as the element count: fromIndex 2 and toIndex 3 copy source indices 2 to 4
        // into target indices 0 to 2, and a longer target gets null at index 3.
        Assertions.checkPositionIndexes(fromIndex, fromIndex + toIndex, source.length);
        if (array.length < toIndex) {
            array = copyOf(array, toIndex);
        } else if (array.length > toIndex) {
            array[toIndex] = null;
        }
        System.arraycopy(source, fromIndex, array, 0, toIndex);
        return array;
    }

    public static <T> T[] append2(T[] arr, @ParametricNullness T lastElement) {
        // Arrays.copyOf keeps the input's runtime component type.
        T[] newArr = Arrays.copyOf(arr, arr.length + 1);
        newArr[arr.length] = lastElement;
        return newArr;
    }

    /**
     * Equal indices leave the array unchanged.
     */
    public static void swap(Object[] array, int i, int j) {
        Object e_i = array[i];
        array[i] = array[j];
        array[j] = e_i;
    }
}
