package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * {@link UsageTracker}'s timer: runs its task on the main thread first after the shorter interval, then every longer
 * one; pause stops it, resume starts it again from the shorter interval.
 */
public class IdleTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private long firstDelayMs;
    private long periodMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            task.run();
            handler.postDelayed(this, periodMs);
        }
    };

    public void start(Runnable task, long firstDelayMs, long periodMs) {
        this.task = task;
        this.firstDelayMs = firstDelayMs;
        this.periodMs = periodMs;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, firstDelayMs);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (task != null) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, firstDelayMs);
        }
    }
}
