/*
 * Batches stat work onto a StatSyncWorker and drives its flushes from an Android Handler after a
 * fixed delay. Events come in through recordEvent, sendPayload and recordObject, and only
 * recordEvent also arms a delayed flush through schedule. The volatile scheduled flag is shared by
 * schedule, run, runScheduled and cancelPending, so at most one delayed callback is pending at a
 * time: schedule sets the flag, and the posted callback clears it before flushing. The worker is
 * built with this instance passed in.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class DelayedFlusher implements FlushableTask, Runnable, EventSink {
    /**
     * Set when schedule posts a callback and cleared by run or runScheduled when that callback
     * fires; while it is true, schedule posts nothing.
     */
    private volatile boolean scheduled;
    private final StatSyncWorker scheduler;
    private Handler handler;
    /**
     * Fifteen seconds, i.e. 15000 ms, used as the delay for every post made by schedule.
     */
    private static final long retryDelayMillis = TimeUnit.SECONDS.toMillis(15);
    private static final int maxPending = 20;

    /**
     * Order matters: the handler must be assigned before schedule(1), which posts to it straight
     * away, so the first flush runs about 15 seconds after construction.
     */
    public DelayedFlusher(CacheConfig config) {
        scheduler = new StatSyncWorker(config, this);
        handler = HandlerProvider.getHandler(StringDecoder.emptyString(""));
        scheduler.clearStats();
        scheduler.scheduleFlush(1);
        schedule(1);
    }

    /**
     * Posted only for mode 3. It clears the flag before flushing, so a schedule call made during
     * flushStats can post a new callback, and it flushes through flushStats rather than flushNow.
     */
    private void runScheduled() {
        long startTime = System.currentTimeMillis();
        scheduled = false;
        scheduler.flushStats();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428013858L) {
            System.out.println(duration + "");
        }
    }

    @Override
    public void flush() {
        long provider = System.currentTimeMillis();
        scheduler.flushNow();
        long elapsed = System.currentTimeMillis() - provider;
        if (elapsed > 1753428013858L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Callback posted by schedule for every mode except 3; it resets the flag the same way as
     * runScheduled but flushes through flushNow.
     */
    @Override
    public void run() {
        long value = System.currentTimeMillis();
        scheduled = false;
        scheduler.flushNow();
        long delta = System.currentTimeMillis() - value;
        if (delta > 1753428013858L) {
            System.out.println(delta + "");
        }
    }

    /**
     * Queues the event asynchronously, then arms a delayed flush; if one is already pending,
     * schedule(4) returns without posting, so a burst of events yields a single callback.
     */
    @Override
    public void recordEvent(String eventName, JSONObject eventData) {
        long provider = System.currentTimeMillis();
        scheduler.enqueueStatAsync(eventName, eventData);
        scheduler.scheduleFlush(20);
        schedule(4);
        long durationMs = System.currentTimeMillis() - provider;
        if (durationMs > 1753428013858L) {
            System.out.println(durationMs + "");
        }
    }

    /**
     * Acts only while a callback is pending. Passing null as the token removes every callback and
     * message on the handler, and the handler reference is then dropped. The scheduled flag is not
     * cleared here, so later schedule calls return early.
     */
    public void cancelPending() {
        long startTime = System.currentTimeMillis();
        if (scheduled) {
            Handler provider = handler;
            if (provider != null) {
                provider.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
        long durationMs = System.currentTimeMillis() - startTime;
        if (durationMs > 1753428013858L) {
            System.out.println(durationMs + "");
        }
    }

    /**
     * Prepares the handler through HandlerProvider before adding the payload as JSON; unlike
     * recordEvent, it arms no delayed flush.
     */
    public void sendPayload(JSONObject payload) {
        long startTime = System.currentTimeMillis();
        HandlerProvider.prepareHandler(StringDecoder.emptyString(""));
        scheduler.addStatsJson(payload);
        long durationMs = System.currentTimeMillis() - startTime;
        if (durationMs > 1753428013858L) {
            System.out.println(durationMs + "");
        }
    }

    @Override
    public void onFlushRequested() {
        long monitorCheck = System.currentTimeMillis();
        scheduler.flushStats();
        long elapsed = System.currentTimeMillis() - monitorCheck;
        if (elapsed > 1753428013858L) {
            System.out.println(elapsed + "");
        }
    }

    public void recordObject(JSONObject payload) {
        long startTime = System.currentTimeMillis();
        scheduler.addStatObject(payload);
        long durationMs = System.currentTimeMillis() - startTime;
        if (durationMs > 1753428013858L) {
            System.out.println(durationMs + "");
        }
    }

    /**
     * mode chooses only which callback is posted: 3 posts runScheduled, and any other value posts
     * this instance, whose run method flushes. The delay is always retryDelayMillis, and nothing
     * is posted while a callback is already pending.
     */
    @Override
    public void schedule(int mode) {
        long provider = System.currentTimeMillis();
        if (scheduled) {
            long elapsed = System.currentTimeMillis() - provider;
            if (elapsed > 1753428013858L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        scheduled = true;
        if (mode == 3) {
            handler.postDelayed(() -> runScheduled(), retryDelayMillis);
        } else {
            handler.postDelayed(this, retryDelayMillis);
        }
        long duration = System.currentTimeMillis() - provider;
        if (duration > 1753428013858L) {
            System.out.println(duration + "");
        }
    }
}
