/*
 * One-flag gate. open sets the flag and wakes every waiter, and consume clears it. The await
 * methods block until it is set, and the injected clock times awaitTimeout. All state is guarded
 * by the object's monitor.
 */
package unnamed;

import com.google.android.exoplayer2.util.Clock;

public class TimedGate {
    private final Clock clock;
    /**
     * Guarded by this object's monitor; it changes only in open and consume.
     */
    private boolean signaled;

    public TimedGate() {
        this(Clock.DEFAULT);
    }

    public TimedGate(Clock clock) {
        this.clock = clock;
    }

    public synchronized void await() throws InterruptedException {
        // The loop re-checks after each wakeup, so a spurious wakeup does not return early.
        while (!this.signaled) {
            wait();
        }
    }

    /**
     * Returns false and wakes no one when the gate is already open.
     */
    public synchronized boolean open() {
        if (this.signaled) {
            return false;
        }
        this.signaled = true;
        notifyAll();
        return true;
    }

    /**
     * Clears the flag and returns its previous value, so exactly one call sees true per open.
     */
    public synchronized boolean consume() {
        boolean z;
        z = this.signaled;
        this.signaled = false;
        return z;
    }

    /**
     * An interrupt does not stop the wait; it is recorded and re-set on the thread once the gate
     * opens.
     */
    public synchronized void awaitUninterruptibly() {
        boolean z = false;
        while (!this.signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                z = true;
            }
        }
        if (z) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized boolean awaitTimeout(long timeoutMs) throws InterruptedException {
        // A zero or negative timeout only reports the current state and does not wait.
        if (timeoutMs <= 0) {
            return this.signaled;
        }
        long nanoTime = this.clock.nanoTime();
        long j = timeoutMs + nanoTime;
        // Overflowing deadline: wait without a limit
        if (j < nanoTime) {
            await();
        } else {
            // Waits for the remaining difference and re-reads the clock after each wakeup. It
            // stops when the gate opens or the deadline passes, then reports the flag.
            while (!this.signaled && nanoTime < j) {
                wait(j - nanoTime);
                nanoTime = this.clock.nanoTime();
            }
        }
        return this.signaled;
    }

    /**
     * Reads the flag without clearing it, unlike consume.
     */
    public synchronized boolean isSignaled() {
        return this.signaled;
    }
}
