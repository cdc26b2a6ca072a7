/*
 * A thread-safe queue of values ordered by timestamp, kept in a circular pair of parallel arrays
 * that doubles in size when full. put appends at the tail, and it discards everything when the new
 * timestamp does not move forward. The poll and get methods remove from the head, either up to a
 * timestamp or up to the entry nearest a key.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import androidx.annotation.Nullable;

import java.util.Arrays;

public final class TimedValueCache<V> {

    private static final int DEFAULT_CAPACITY = 10;

    private long[] timestamps;
    private V[] values;
    /**
     * head indexes the oldest entry; the live entries run from head to head+size-1, wrapped modulo
     * the array length.
     */
    private int head;
    private int size;

    public TimedValueCache() {
        this(DEFAULT_CAPACITY);
    }

    public TimedValueCache(int capacity) {
        timestamps = new long[capacity];
        values = createArray(capacity);
    }

    private static <V> V[] createArray(int capacity) {
        return (V[]) new Object[capacity];
    }

    public synchronized void put(long timestamp, V value) {
        evictExpired(timestamp);
        grow();
        addLast(timestamp, value);
    }

    @Nullable
    public synchronized V getAndRemoveExact(long key) {
        // Returns the entry nearest the key, not only an exact match. With 10, 20 and 30 stored
        // and key 22, it removes 10 and 20 and returns 20. With key 27 it also removes 30 and
        // returns it, since a gap of 3 is closer than 7.
        return removeUpTo(key, /* allowMoreInexact= */ true);
    }

    public synchronized int size() {
        return size;
    }

    public synchronized void clear() {
        head = 0;
        size = 0;
        // Only values are nulled, to release references; stale timestamps stay behind and are
        // overwritten by later puts.
        Arrays.fill(values, null);
    }

    @Nullable
    public synchronized V pollFirst() {
        return size == 0 ? null : removeFirst();
    }

    @Nullable
    public synchronized V pollNotAfter(long value) {
        // Removes every entry at or before value and returns the newest of them, or returns null
        // when the head is already later.
        return removeUpTo(value, /* allowMoreInexact= */ false);
    }

    // Drops everything when the new timestamp is not after the newest stored one
    private void evictExpired(long timestamp) {
        if (size > 0) {
            int newestIndex = (head + size - 1) % values.length;
            if (timestamp <= timestamps[newestIndex]) {
                clear();
            }
        }
    }

    // Removes entries from the head while they are not after the key (or, when allowed, closer to it) and returns the last removed one
    @Nullable
    private V removeUpTo(long key, boolean allowMoreInexact) {
        V value = null;
        long previousDiff = Long.MAX_VALUE;
        while (size > 0) {
            long diff = key - timestamps[head];
            // A head later than the key stops the loop, unless inexact matching is on and that
            // head is strictly closer to the key than the last removed entry.
            if (diff < 0 && (!allowMoreInexact || -diff >= previousDiff)) {
                break;
            }
            value = removeFirst();
            previousDiff = diff;
        }
        return value;
    }

    private void addLast(long timestamp, V value) {
        int tail = (head + size) % values.length;
        timestamps[tail] = timestamp;
        values[tail] = value;
        size++;
    }

    private void grow() {
        int capacity = values.length;
        if (size < capacity) {
            return;
        }
        int newCapacity = capacity * 2;
        long[] newTimestamps = new long[newCapacity];
        V[] newValues = createArray(newCapacity);
        // Copies the segment from head to the end of the array first, then the wrapped part from
        // index 0, so the new arrays hold the entries in order starting at index 0.
        int length = capacity - head;
        System.arraycopy(timestamps, head, newTimestamps, 0, length);
        System.arraycopy(values, head, newValues, 0, length);
        if (head > 0) {
            System.arraycopy(timestamps, 0, newTimestamps, length, head);
            System.arraycopy(values, 0, newValues, length, head);
        }
        timestamps = newTimestamps;
        values = newValues;
        head = 0;
    }

    @Nullable
    private V removeFirst() {
        Assertions.checkState(size > 0);
        V value = values[head];
        values[head] = null;
        head = (head + 1) % values.length;
        size--;
        return value;
    }
}
