package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Whether the ad layer's config has arrived, and the loads that wait for it: a waiting load (a DelayedTask holding a
 * CallbackWrapper) is told true once the config is ready, or its fallback when its time runs out. It also keeps the
 * reward ads' tags and the keys whose video failed.
 */
public final class AdConfigManager2 {
    private static final AdConfigManager2 instance = new AdConfigManager2();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DelayedTask<CallbackWrapper<Boolean>>> tasks = new ArrayList<>();
    private final Map<String, List<String>> adTags = new HashMap<>();
    private final Map<String, Long> failedKeys = new HashMap<>();
    private volatile boolean ready;
    private boolean initialized;
    private boolean updateScheduled;

    private AdConfigManager2() {
    }

    public static AdConfigManager2 getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        EventBus.getDefault().register(this);
    }

    /** AdConfigManager posts this when the config it asked for is in. */
    @Subscribe
    public void onConfigLoaded(ConfigLoadedEvent event) {
        setReady();
    }

    public boolean isReady() {
        return ready;
    }

    /** The config the last run kept on the device (or the one in assets), before the backend answers. */
    public void loadCache() {
        AdConfigManager.getInstance().init();
    }

    /** Asks the backend for the ad config; the waiting loads go on when it is in ({@link #onConfigLoaded}). */
    public void fetchRemote() {
        AdConfigManager.getInstance().requestConfig();
    }

    public synchronized void scheduleUpdate() {
        if (!updateScheduled) {
            updateScheduled = true;
            AdConfigManager.getInstance().scheduleDailyRefresh();
        }
    }

    public void addTask(DelayedTask<CallbackWrapper<Boolean>> task) {
        if (ready) {
            task.target.onResult(Boolean.TRUE);
            return;
        }
        synchronized (tasks) {
            tasks.add(task);
        }
        handler.postDelayed(() -> {
            boolean waiting;
            synchronized (tasks) {
                waiting = tasks.contains(task);
            }
            if (waiting) {
                task.finish();
                task.target.onResult((Boolean) task.fallback);
            }
        }, task.timeoutSeconds * 1000L);
    }

    public void removeTask(DelayedTask<CallbackWrapper<Boolean>> task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    private void setReady() {
        ready = true;
        List<DelayedTask<CallbackWrapper<Boolean>>> waiting;
        synchronized (tasks) {
            waiting = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (DelayedTask<CallbackWrapper<Boolean>> task : waiting) {
            task.target.onResult(Boolean.TRUE);
        }
    }

    /** Whether the reward ads show their boxed flag: on once the config is in. */
    public boolean getFlagValue() {
        return ready;
    }

    /** Notes a failed play of the ad key; answers whether the key had failed before. */
    public synchronized boolean checkAdKey(String adKey) {
        return failedKeys.put(adKey, System.currentTimeMillis()) != null;
    }

    /** Whether the slot's key failed within the given time (ms) before now. */
    public synchronized boolean checkSlotAdKey(String slotKey, long withinMillis) {
        Long at = failedKeys.get(slotKey);
        return at != null && System.currentTimeMillis() - at <= withinMillis;
    }

    public synchronized void saveAdTags(String adKey, List<String> tags) {
        adTags.put(adKey, tags == null ? new ArrayList<>() : new ArrayList<>(tags));
    }

    public synchronized List<String> getAdTags(String adKey) {
        return adTags.get(adKey);
    }
}
