/*
 * Singleton that gets a device id and a device label from the cn.shuzilm SDK and holds back work
 * until each arrives. init restores a saved id, starts the SDK and calls requestQueryId. The
 * result then passes through onQueryIdResult, which checks it, retries once, and stores a valid id
 * through updateDeviceId. That step sets ready, runs queued runnables and starts
 * requestDeviceLabel. onDeviceLabel stores the label and answers queued requestDeviceId callbacks.
 * context is set only in init, so the query and token steps depend on init running first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class DeviceIdManager {
    private Context context;
    /**
     * Counts invalid query results. It is never reset, so only one retry happens per instance.
     */
    private int retryCount = 0;
    /**
     * Set only once onQueryIdResult finishes, whether the id was valid or not. Until then
     * postWhenReady queues work.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Null until onDeviceLabel runs. If the SDK returns a null label, requestDeviceId keeps
     * queueing.
     */
    private volatile String deviceLabel = null;

    /**
     * Copy-on-write lists let postWhenReady and requestDeviceId add entries from other threads
     * while a flush iterates.
     */
    private List<Runnable> pendingRunnables = new CopyOnWriteArrayList<>();

    private List<BidCallback<String>> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Holds a changed id whose user info could not be fetched yet. flushPendingUserId sends it
     * later, and only the latest id is kept.
     */
    private String pendingUserId;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DeviceIdManager instance;

    /**
     * Runs each queued runnable inline on the TaskRunner thread, in insertion order, then empties
     * the queue.
     */
    private void runPendingTasks() {
        long start = System.currentTimeMillis();

        if (pendingRunnables.size() > 0) {
            for (Runnable r : pendingRunnables) {
                r.run();
            }
            pendingRunnables.clear();
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    private void requestQueryId() {
        long start = System.currentTimeMillis();

        // The lambda captures this start time, so a retry measures only its own round trip.
        final long startTime = SystemClock.elapsedRealtime();

        Main.getQueryID(context, AppSdk.getChannelName(), buildQueryToken(), 1,
                (queryId) -> onQueryIdResult(startTime, queryId));

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    /**
     * Joins the app key and device id, then takes a CRC32 of their default-charset bytes (0 to
     * 2^32−1). The formatted, lower-cased checksum is prefixed to the joined string along with a
     * fixed suffix. Any exception yields null.
     */
    private String buildQueryToken() {
        long start = System.currentTimeMillis();

        try {
            String sb = AppSdk.getAppKey() +
                    AppSdk.getDeviceId(context);
            CRC32 crc32 = new CRC32();
            crc32.update(sb.getBytes());
            long crcValue = crc32.getValue();

            String token = String.format(StringDecoder.emptyString(""), crcValue).toLowerCase() +
                    sb +
                    StringDecoder.emptyString("");

            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1753428020532L) {
                System.out.println(time + "");
            }

            return token;
        } catch (Exception th) {
            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1753428020532L) {
                System.out.println(time + "");
            }
            return null;
        }
    }

    private void onQueryIdResult(long startTime, String queryId) {
        long start = System.currentTimeMillis();

        boolean valid = false;
        // Null or empty ids are invalid. Otherwise the trimmed id is valid if any char is not '0'.
        // For example, "000" and "   " are invalid, while " 0a0 " is valid.
        if (!TextUtils.isEmpty(queryId)) {
            // an id made only of zeros counts as invalid
            char[] chars = queryId.trim().toCharArray();

            for (char ch : chars) {
                if (ch != '0') {
                    valid = true;
                    break;
                }
            }
        }
        AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + queryId);
        if (!valid) {
            // An invalid id is swapped for a fixed decoded value before logging and upload.
            queryId = StringDecoder.emptyString("");
            AppLogger.error(StringDecoder.emptyString(""), queryId);

            if (AppSdk.isFeatureEnabled() && DeviceInfoUtils.isNetworkConnected(context)) {
                DeviceUploader.upload(context, queryId, true);
            }
            // On the first invalid result retryCount becomes 1 and the query is sent again. On the
            // second it becomes 2, and the code falls through to finish with valid false.
            retryCount++;
            if (retryCount <= 1) {
                requestQueryId();

                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1753428020532L) {
                    System.out.println(time + "");
                }
                return;
            }
        } else {
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            updateDeviceId(queryId);
        }
        long endTime = SystemClock.elapsedRealtime();
        long duration = endTime - startTime;
        AppLogger.infoAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + duration + StringDecoder.emptyString(""), 2);
        // Reads the stored id instead of queryId, so an invalid result reports whatever id was
        // saved earlier.
        String id = AppSdk.getPrefStore().getSavedDeviceId();
        EventReporter.reportEvent(StringDecoder.emptyString(""), id, duration);
        // ready is set before the queued tasks are posted. Calls to postWhenReady after this point
        // post directly instead of queueing.
        ready.set(true);
        PlaybackCallback listener = AppSdk.getAppConfig().getAdListener();
        if (listener != null) {
            listener.onResult(valid, AppSdk.getPrefStore().getSavedDeviceId());
        }
        TaskRunner.post(() -> runPendingTasks());
        AdReporter.reportLoginState(valid);
        // The label is requested only after the query-id flow ends, on both the valid and the
        // exhausted path.
        requestDeviceLabel();

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    // 更新 deviceId

    private void updateDeviceId(String queryId) {
        long start = System.currentTimeMillis();

        String saved = AppSdk.getPrefStore().getSavedDeviceId();
        // An id equal to the saved one triggers no user-info request.
        if (!queryId.equals(saved)) {
            AppSdk.setDeviceId(queryId);
            UserInfoService service = ServiceLocator.getService(UserInfoService.class);
            // Without user info yet, the id is parked rather than sent.
            if (service.getUserInfo() == null) {
                pendingUserId = queryId;
                AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1753428020532L) {
                    System.out.println(time + "");
                }
                return;
            }

            sendUserInfo(queryId);
        } else {
            AppLogger.warnAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString(""), 2);
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    private void requestDeviceLabel() {
        long start = System.currentTimeMillis();

        final long startTime = SystemClock.elapsedRealtime();
        Main.getDeviceLabel(1, (label) -> onDeviceLabel(startTime, label));

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    private void onDeviceLabel(long startTime, String label) {
        long start = System.currentTimeMillis();

        // Stored first so that later requestDeviceId calls take the direct path.
        deviceLabel = label;
        long duration = SystemClock.elapsedRealtime() - startTime;
        // Only chooses the wording of the log line; the label is reported and delivered either
        // way.
        boolean empty = isEmptyId(label);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.emptyString(""))
                .append(StringDecoder.emptyString(empty ? "" : ""))
                .append(StringDecoder.emptyString(""))
                .append(label)
                .append(StringDecoder.emptyString(""))
                .append(duration)
                .append(StringDecoder.emptyString(""));
        AppLogger.debug(StringDecoder.emptyString(""), sb.toString());
        EventReporter.reportEvent(StringDecoder.emptyString(""), label, duration);
        TaskRunner.post(() -> notifyLabelCallbacks(label));

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    /**
     * Each queued callback receives this call's label, and then the queue is cleared.
     */
    private void notifyLabelCallbacks(String label) {
        long start = System.currentTimeMillis();

        if (pendingCallbacks.size() > 0) {
            for (BidCallback<String> cb : pendingCallbacks) {
                cb.onSuccess(label);
            }
            pendingCallbacks.clear();
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    /**
     * Treats null, empty or a fixed decoded marker value as empty.
     */
    private boolean isEmptyId(String id) {
        long start = System.currentTimeMillis();

        boolean empty = TextUtils.isEmpty(id) || StringDecoder.emptyString("").equals(id);
        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }

        return empty;
    }

    public static DeviceIdManager getInstance() {
        long start = System.currentTimeMillis();

        // Double-checked locking: the unsynchronized check avoids locking after creation, and the
        // inner check stops two threads creating two instances.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }

        DeviceIdManager result = instance;
        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
        return result;
    }

    private void sendUserInfo(String userId) {
        long start = System.currentTimeMillis();

        UserInfoService service = ServiceLocator.getService(UserInfoService.class);
        // Success persists the user id. Failure only logs the network response and leaves nothing
        // to retry.
        service.fetchUserInfo(userId,
                (vx) -> onUserInfoSuccess(userId, vx),
                (ex) -> {
                    long s = System.currentTimeMillis();
                    AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + ex.networkResponse);
                    long e = System.currentTimeMillis();
                    long t = e - s;
                    if (t > 1753428020532L) {
                        System.out.println(t + "");
                    }
                });

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    private void onUserInfoSuccess(String userId, JSONObject response) {
        long start = System.currentTimeMillis();

        // Stores the id through PrefsEditor; init reads a saved id through PrefsEditor at
        // start-up.
        new PrefsEditor(context, StringDecoder.emptyString("")).putString(StringDecoder.emptyString(""), userId);
        AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    /**
     * With an empty init key, the listener gets (false, null) and init returns before setting
     * context or ready. Queued runnables then stay queued.
     */
    public void init(Application app, AdConfigProvider config) {
        long start = System.currentTimeMillis();

        String appKey = config.getInitKey();
        if (TextUtils.isEmpty(appKey)) {
            PlaybackCallback listener = config.getAdListener();
            if (listener != null) {
                listener.onResult(false, null);
            }
            AppLogger.warn(null, StringDecoder.emptyString(""));

            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1753428020532L) {
                System.out.println(time + "");
            }

            return;
        }
        context = app;

        // Restores a previously saved id so AppSdk has one before the SDK query completes.
        String saveDeviceId = new PrefsEditor(app, StringDecoder.emptyString("")).getString(StringDecoder.emptyString(""));
        if (!TextUtils.isEmpty(saveDeviceId)) {
            AppSdk.setDeviceId(saveDeviceId);
        }

        Main.init(app, appKey);
        Main.setConfig(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        Main.setConfig(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        Main.setConfig(StringDecoder.emptyString(""), StringDecoder.emptyString(""));

        requestQueryId();

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    /**
     * After ready, a null runnable is dropped and others are posted to TaskRunner; before ready,
     * the runnable is queued for runPendingTasks.
     */
    public void postWhenReady(Runnable runnable) {
        long start = System.currentTimeMillis();

        if (ready.get()) {
            if (runnable != null) {
                TaskRunner.post(runnable);
            }
        } else {
            pendingRunnables.add(runnable);
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    /**
     * A known label is delivered asynchronously via TaskRunner; otherwise the callback waits for
     * onDeviceLabel.
     */
    public void requestDeviceId(BidCallback<String> callback) {
        long start = System.currentTimeMillis();

        if (deviceLabel != null) {
            if (callback != null) {
                TaskRunner.post(() -> notifyCallback(callback));
            }
        } else {
            pendingCallbacks.add(callback);
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    private void notifyCallback(BidCallback<String> callback) {
        long start = System.currentTimeMillis();

        callback.onSuccess(deviceLabel);

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    /**
     * Sends a parked id once and clears it, so a second call does nothing.
     */
    public void flushPendingUserId() {
        long start = System.currentTimeMillis();

        if (!TextUtils.isEmpty(pendingUserId)) {
            sendUserInfo(pendingUserId);
            pendingUserId = null;
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1753428020532L) {
            System.out.println(time + "");
        }
    }

    /**
     * Wall-clock milliseconds of the last record call per key, in a concurrent map so threads can
     * record without locking.
     */
    private final java.util.Map<String, Long> keyTimes = new java.util.concurrent.ConcurrentHashMap<>();

    /** Notes when the key was last seen (AppSdk.recordKey). */
    public void record(String key) {
        if (key != null) {
            keyTimes.put(key, System.currentTimeMillis());
        }
    }

    /** When the key was last recorded in this run; 0 if never. */
    public long getTimestamp(String key) {
        // A null key or a key never recorded yields 0.
        Long time = key == null ? null : keyTimes.get(key);
        return time == null ? 0L : time;
    }
}
