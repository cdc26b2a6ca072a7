/*
 * Wraps a CountDownLatch so each distinct index counts it down at most once: markArrived checks a
 * SparseBooleanArray of seen indices, records the index and counts down, all under the object's
 * lock. Waiters block in await or tryAwait until as many distinct indices as the constructor count
 * have arrived. Each method also times itself and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedLatch {
    /**
     * Starts at the constructor count; reaching zero releases every waiter, and further countDowns
     * have no effect.
     */
    private final CountDownLatch latch;
    private final SparseBooleanArray arrived;

    public IndexedLatch(int count) {
        this.latch = new CountDownLatch(count);
        this.arrived = new SparseBooleanArray();
    }

    private boolean isArrived(int index) {
        long startMillis = System.currentTimeMillis();
        boolean result = this.arrived.get(index);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1753428020458L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void await() throws Exception {
        long startMillis = System.currentTimeMillis();
        this.latch.await();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1753428020458L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Returns false if the timeout passes before enough distinct indices arrive.
     */
    public boolean tryAwait(long timeout, TimeUnit unit) throws Exception {
        long startMillis = System.currentTimeMillis();
        boolean result = this.latch.await(timeout, unit);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1753428020458L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    private void mark(int index) {
        long startMillis = System.currentTimeMillis();
        this.arrived.put(index, true);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1753428020458L) {
            System.out.println(elapsed + "ms)");
        }
    }

    // Counts the latch down only once per index.
    public synchronized void markArrived(int index) {
        long startMillis = System.currentTimeMillis();
        // isArrived and mark are private and unsynchronized, so they rely on this lock; e.g. with
        // count 2, indices 5, 5, 7 release the latch on 7, and the repeated 5 is ignored.
        if (!isArrived(index)) {
            mark(index);
            this.latch.countDown();
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1753428020458L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
