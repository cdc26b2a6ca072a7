/*
 * Keeps a persisted map of app records, keyed by package name, for apps passed to addAppInfo that
 * were not installed at the time, and periodically checks whether they have since been installed.
 * The single instance loads the map from MMKV JSON when it is constructed. cacheAppInfo adds
 * records and calls scheduleCheck, which lazily starts a DelayedWorker thread that runs
 * pruneRecords. pruneRecords drops records flagged as removed, reports newly installed apps
 * through ReportManager and drops them, keeps the rest, persists the map asynchronously and
 * reschedules itself while records remain. The concurrent map is shared by callers, the worker
 * thread and the persist task.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppStrategyManager {
    private static final String TAG = StringDecoder.emptyString("");
    private static final String storeKey = StringDecoder.emptyString("");
    private static final String cacheKey = StringDecoder.emptyString("");
    /**
     * Stays null until the first scheduleCheck, the only place a worker is created, so a check
     * must be scheduled there before pruneRecords can reschedule itself.
     */
    private DelayedWorker syncThread;
    /**
     * Uses a concurrent map because caller threads, the worker thread and the async persist task
     * all read or change it.
     */
    private final Map<String, AppRecord> appRecords = new ConcurrentHashMap<>();
    private final MMKV kvStore = MmkvProvider.getMmkv(StringDecoder.emptyString(""));

    /**
     * Restores the records saved as a JSON map. A stored string that is empty, or that parses to
     * null, leaves the map empty. The constructor is private, so the SingletonHolder field is the
     * only instance.
     */
    private AppStrategyManager() {
        ConfigManager.setLogLevel(StringDecoder.emptyString(""), Log.VERBOSE);
        String recordsJson = this.kvStore.decodeString(StringDecoder.emptyString(""));
        if (!TextUtils.isEmpty(recordsJson)) {
            Map<String, AppRecord> loadedRecords = (Map) GsonUtils.fromJson(recordsJson, new TypeToken<Map<String, AppRecord>>() {
            }.getType());
            if (loadedRecords != null) {
                this.appRecords.putAll(loadedRecords);
            }
        }
    }

    /**
     * Starts the worker before scheduling anything, because DelayedWorker creates its handler only
     * in startWorker. A delay of 0 queues pruneRecords at once, and because scheduleTask clears
     * pending callbacks, this replaces any pending 60-second retry.
     */
    private void scheduleCheck() {
        long time = System.currentTimeMillis();
        // Lazily start the worker thread on first use
        if (this.syncThread == null) {
            DelayedWorker destinctTrack = new DelayedWorker(this::pruneRecords);
            this.syncThread = destinctTrack;
            DelayedWorker.startWorker(destinctTrack);
        }
        // When the map is empty the worker is started but no check is queued.
        if (!this.appRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            DelayedWorker.schedule(this.syncThread, 0L);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020334L) {
            System.out.println(elapsed + "");
        }
    }

    public static AppStrategyManager getInstance() {
        long time = System.currentTimeMillis();
        AppStrategyManager instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020334L) {
            System.out.println(elapsed + "");
        }
        return instance;
    }

    /**
     * Runs on the worker thread. It returns early when there is nothing to check, which also ends
     * the retry chain.
     */
    private void pruneRecords() {
        long time = System.currentTimeMillis();
        if (this.appRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020334L) {
                System.out.println(elapsed + "");
                return;
            }
            return;
        }
        AppLogger.info(TAG, StringDecoder.emptyString(""));
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + this.appRecords);
        }
        // Keys to drop are collected first and removed after the loop ends.
        Iterator<String> it = this.appRecords.keySet().iterator();
        List<String> removable = new ArrayList<>();
        while (it.hasNext()) {
            String packageName = it.next();
            // Each record falls into one of three cases: flagged as removed, it is dropped without
            // a report; not yet installed, it is kept for the next round; installed, its payload
            // is reported and it is dropped.
            if (this.appRecords.get(packageName).isRemoved()) {
                AppLogger.info(TAG, packageName + StringDecoder.emptyString(""));
                removable.add(packageName);
            } else if (!AppUtils.isAppInstalled(packageName)) {
                AppLogger.info(TAG, packageName + StringDecoder.emptyString(""));
            } else {
                AppLogger.info(TAG, packageName + StringDecoder.emptyString(""));
                String payload = this.appRecords.get(packageName).getPayload();
                if (payload != null) {
                    // The payload is the JSON that cacheAppInfo wrote, read back as a
                    // SessionState. setEnabled4 is set to true on it before the report is sent. A
                    // record with a null payload is dropped without a report.
                    SessionState entity = GsonUtils.fromJson(payload, SessionState.class);
                    entity.setEnabled4(true);
                    ReportManager.reportInner(entity);
                }
                removable.add(packageName);
            }
        }
        Iterator it2 = removable.iterator();
        while (it2.hasNext()) {
            String packageName2 = (String) it2.next();
            this.appRecords.remove(packageName2);
        }
        // The map is saved after every round, even when no record was removed.
        postPersist();
        // While records remain the check repeats every 60000 ms (one minute). Once the map is
        // empty, checking stops until trySync or cacheAppInfo schedules it again.
        if (!this.appRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            DelayedWorker.schedule(this.syncThread, 60000L);
        } else {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
        }
        long elapsed2 = System.currentTimeMillis() - time;
        if (elapsed2 > 1753428020334L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * Does nothing when the app config is disabled or appInfo is null; otherwise it records the
     * app through cacheAppInfo.
     */
    public void addAppInfo(AppInfo appInfo) {
        long time = System.currentTimeMillis();
        if (!AppSdk.getAppConfig().isEnabled()) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020334L) {
                System.out.println(elapsed + "");
                return;
            }
            return;
        }
        if (appInfo == null) {
            long elapsed2 = System.currentTimeMillis() - time;
            if (elapsed2 > 1753428020334L) {
                System.out.println(elapsed2 + "");
                return;
            }
            return;
        }
        cacheAppInfo(appInfo);
        long elapsed3 = System.currentTimeMillis() - time;
        if (elapsed3 > 1753428020334L) {
            System.out.println(elapsed3 + "");
        }
    }

    /**
     * Only apps that are not yet installed are recorded. An installed package returns without a
     * record or a check. A later call with the same package name replaces the earlier record.
     */
    private void cacheAppInfo(AppInfo appInfo) {
        long time = System.currentTimeMillis();
        AppRecord appRecord = new AppRecord();
        String packageName = appInfo.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            AppLogger.info(TAG, packageName + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020334L) {
                System.out.println(elapsed + "");
                return;
            }
            return;
        }
        appRecord.setPackageName(packageName);
        appRecord.setVersionInfo(appInfo.getVersionInfo());
        // Stores appInfo.versionInfo as JSON; pruneRecords later decodes this as a SessionState
        // when the app turns up installed.
        appRecord.setPayload(GsonUtils.toJson(appInfo.versionInfo));
        this.appRecords.put(packageName, appRecord);
        scheduleCheck();
        long elapsed2 = System.currentTimeMillis() - time;
        if (elapsed2 > 1753428020334L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * Resumes checking, for example for records restored by the constructor. It is skipped when
     * the app config is disabled or no records exist.
     */
    public void trySync() {
        long time = System.currentTimeMillis();
        if (!AppSdk.getAppConfig().isEnabled()) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020334L) {
                System.out.println(elapsed + "");
                return;
            }
            return;
        }
        if (this.appRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            long elapsed2 = System.currentTimeMillis() - time;
            if (elapsed2 > 1753428020334L) {
                System.out.println(elapsed2 + "");
                return;
            }
            return;
        }
        scheduleCheck();
        long elapsed3 = System.currentTimeMillis() - time;
        if (elapsed3 > 1753428020334L) {
            System.out.println(elapsed3 + "");
        }
    }

    /**
     * Hands persist to AsyncExecutor so the MMKV write leaves the calling thread. The map is
     * serialized when the task runs, not when it is posted.
     */
    private void postPersist() {
        long time = System.currentTimeMillis();
        AsyncExecutor.getInstance().execute(this::persist);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020334L) {
            System.out.println(elapsed + "");
        }
    }

    private void persist() {
        long time = System.currentTimeMillis();
        this.kvStore.encode(cacheKey, GsonUtils.toJson(this.appRecords));
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020334L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * A HandlerThread that runs one fixed task, with at most one pending run at a time.
     * startWorker must come before schedule, because the handler is created only there.
     */
    public static class DelayedWorker extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.emptyString(""));
            this.task = task;
        }

        public static void startWorker(DelayedWorker worker) {
            long time = System.currentTimeMillis();
            worker.initHandler();
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020333L) {
                System.out.println(elapsed + "");
            }
        }

        private void initHandler() {
            long time = System.currentTimeMillis();
            // The thread must be started before getLooper, which waits for a started
            // HandlerThread's looper. A second start would throw, so this is called only once per
            // worker.
            start();
            if (this.handler == null) {
                this.handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020333L) {
                System.out.println(elapsed + "");
            }
        }

        private void scheduleTask(long delay) {
            long time = System.currentTimeMillis();
            // Clearing every pending callback and message keeps at most one queued run. For
            // example, schedule(0) while a 60000 ms run is pending replaces that run.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.task, delay);
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020333L) {
                System.out.println(elapsed + "");
            }
        }

        public static void schedule(DelayedWorker worker, long delay) {
            long time = System.currentTimeMillis();
            worker.scheduleTask(delay);
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020333L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * The INSTANCE field is created during this class's initialization, on the first getInstance
     * call, and JVM class initialization runs only once even when several threads race.
     */
    public static class SingletonHolder {
        private static final AppStrategyManager INSTANCE = new AppStrategyManager();

        private SingletonHolder() {
        }

        public static AppStrategyManager getInstance() {
            long time = System.currentTimeMillis();
            AppStrategyManager appStrategyManager = INSTANCE;
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1753428020333L) {
                System.out.println(elapsed + "");
            }
            return appStrategyManager;
        }
    }
}
