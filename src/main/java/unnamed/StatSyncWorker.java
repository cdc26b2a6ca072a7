/*
 * Queues statistics work as messages on one Handler whose callback is this worker, so database
 * inserts, deletes and flushes run one at a time in the order they were sent. Public methods only
 * post messages, apart from the Stat built on AsyncExecutor first. handleMessage installs an
 * exception-catching wrapper on Room's invalidation task, then dispatchMessage routes each code to
 * the DAO. A flush counts pending rows, notifies the EventSink, and may run takeStats inside a
 * transaction, passing the removed rows to StatDatabase2.persist. A lock failure is resent after a
 * delay, with the message body wrapped in Payload to mark the retry.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 在 Handler 线程上处理统计数据的存储、清理与上报
 */
public final class StatSyncWorker implements Handler.Callback, Callable {

    /**
     * These four codes only need to differ from one another, since this Handler carries no other
     * messages.
     */
    private static final int MSG_ADD_JSON = 0b01100101; // 按JSON更新或清空统计数据
    private static final int MSG_ADD_LIST = 0b01100110; // 添加对象列表
    private static final int MSG_FLUSH = 0b01100111;  // 刷新处理信号
    private static final int MSG_SAVE_STAT = 0b01101000; // 保存统计数据

    /**
     * Receives every list taken by a flush, through persist.
     */
    private final StatDatabase2 statDatabase;
    /**
     * Told 3 for a forced flush and 2 for a conditional one, and only when rows are pending.
     */
    private final EventSink stateListener;
    private final Handler handler;
    /**
     * Set only after the wrapper is in place, so a failed or skipped install is tried again on the
     * next message.
     */
    private volatile boolean hookInstalled = false;

    public StatSyncWorker(CacheConfig cacheConfig, EventSink eventSink) {
        statDatabase = new StatDatabase2(cacheConfig);
        stateListener = eventSink;
        // With this as the callback, every message goes through handleMessage.
        handler = HandlerProvider.newHandler(StringDecoder.decode(""), this);
    }

    /**
     * Sends no payload, so dispatch finds no JSON and deletes all rows and then the expired ones.
     */
    public void clearStats() {
        long startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_ADD_JSON);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    public void flushStats() {
        long startTime = System.currentTimeMillis();
        flushDelayed(0);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    /**
     * A null data argument has the same effect as clearStats.
     */
    public void addStatsJson(JSONObject data) {
        long startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_ADD_JSON, data);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    /**
     * arg1 stays 0, so this is a conditional flush and delay is used as a minimum row count, not a
     * wait. For example, with delay 10 and 4 pending rows, the listener is told 2 but nothing is
     * taken.
     */
    public void scheduleFlush(int delay) {
        long startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_FLUSH, delay);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    /**
     * The sub-object is extracted on the caller's thread, and its session ids are deleted later on
     * the handler.
     */
    public void addStatObject(JSONObject payload) {
        long startTime = System.currentTimeMillis();
        JSONObject data = DeviceInfoHelper.getSubObject(payload);
        Message msg = handler.obtainMessage(MSG_ADD_LIST, data);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    /**
     * The Stat is built on an AsyncExecutor thread, and only the insert runs on the handler.
     */
    public void enqueueStatAsync(String action, JSONObject payload) {
        long startTime = System.currentTimeMillis();
        AsyncExecutor.execute(() -> enqueueStat(action, payload));
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    public void flushDelayed(int delay) { // 强制执行一次上报操作(不检查待上报数量)
        long startTime = System.currentTimeMillis();
        // arg1 1 marks a forced flush. The delay value travels in the message and is not passed to
        // sendMessageDelayed, so the message is sent at once.
        Message msg = handler.obtainMessage(MSG_FLUSH, 1, 0, delay);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    public void flushNow() { // 有待上报数据时执行一次上报操作
        long startTime = System.currentTimeMillis();
        // A threshold of 0 means any nonzero pending count leads to an upload.
        scheduleFlush(0);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    /**
     * The first lock failure wraps the body in Payload with retryCount 1 and resends after 3000
     * ms. A failure that is already wrapped ends the database's current transaction and resends
     * after 5000 ms. Any other retryCount rethrows. Because retryCount is never changed after
     * being set to 1, each later failure takes the 5000 ms path again.
     */
    private void handleLockedError(Message msg, SQLiteDatabaseLockedException e) { // 锁定, 重新发送
        long startTime = System.currentTimeMillis();
        Object payload = msg.obj;
        if (payload instanceof StatSyncWorker.Payload) {
            if (((StatSyncWorker.Payload) payload).retryCount != 1) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1753428013858L) {System.out.println(duration+"");}
                throw e;
            }
            StatDatabaseHolder.getDatabase().endTransaction();
            AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            Payload retryPayload = new Payload();
            retryPayload.retryCount = 1;
            retryPayload.body = payload;
            // Every case in dispatchMessage unwraps Payload, so the resent message is handled like
            // the first one, and arg1 is kept in the copy.
            msg.obj = retryPayload;
            AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            handler.sendMessageDelayed(msg, 3000);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    /**
     * 创建并发送统计消息
     */
    private void enqueueStat(String action, JSONObject jsonData) {
        long startTime = System.currentTimeMillis();
        Stat stat = HandlerProvider.buildStat(action, jsonData);
        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    /**
     * 根据消息类型分发到对应的处理方法
     */
    private void dispatchMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        Object payload = msg.obj;
        // A lock exception from any case reaches handleMessage and is retried. Full-disk errors
        // are caught inside some cases.
        switch (msg.what) {
            case MSG_SAVE_STAT: { // 统计数据操作
                Stat stat = (payload instanceof StatSyncWorker.Payload)
                        ? (Stat) ((StatSyncWorker.Payload) payload).body
                        : (Stat) payload;
                try {
                    // A full database drops this stat, but the log line below still runs.
                    StatDatabaseHolder.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                HandlerProvider.logInfo(StringDecoder.decode("") + stat);
                break;
            }
            case MSG_ADD_JSON: { // JSON 数据处理操作
                Object body = (payload instanceof StatSyncWorker.Payload) ? ((StatSyncWorker.Payload) payload).body : payload;
                // A missing or non-JSON body means clear everything, not delete nothing.
                JSONObject json = (body instanceof JSONObject) ? (JSONObject) body : null;
                if (json != null) {
                    List<String> sessionIds = HandlerProvider.parseSessionIds(json);
                    StatDatabaseHolder.getDao().deleteWhereIn(sessionIds);
                } else {
                    StatDatabaseHolder.getDao().deleteAll();
                    StatDatabaseHolder.getDao().deleteExpired();
                }
                HandlerProvider.logInfo(StringDecoder.decode(""));
                break;
            }
            case MSG_FLUSH: { // 刷新操作
                boolean isDelayed = msg.arg1 == 1;
                int delay = (payload instanceof StatSyncWorker.Payload)
                        ? (Integer) ((StatSyncWorker.Payload) payload).body
                        : (Integer) payload;
                // If counting fails, pendingCount stays 0, which ends a conditional flush below
                // but not a forced one.
                int pendingCount = 0;
                try {
                    pendingCount = StatDatabaseHolder.getDao().count();
                } catch (Exception e) {
                    AppLogger.errorFromThrowable(StringDecoder.decode(""), e);
                }
                EventSink listener = stateListener;
                if (listener != null && pendingCount != 0) {
                    listener.schedule(isDelayed ? 3 : 2);
                }
                // Only conditional flushes stop here. For example, 3 pending with threshold 5
                // stops, 5 with threshold 5 goes on, and a forced flush goes on even with 0 rows.
                if (!isDelayed && (pendingCount == 0 || pendingCount < delay)) break;
                // Checked after the listener call, so the listener is still notified while uploads
                // are blocked.
                if (ServiceLocator.getService(ConfigService.class).isBlocked()) {
                    HandlerProvider.logInfo(StringDecoder.decode(""));
                    break;
                }
                try {
                    // runInTransaction calls call() and then takeStats, so reading and deleting
                    // the rows happen in one transaction, and persist runs after it commits.
                    List<Stat> statList = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                    statDatabase.persist(statList);
                    HandlerProvider.logInfo(StringDecoder.decode("") + statList);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            }
            case MSG_ADD_LIST: { // 对象列表处理操作
                JSONObject json = (payload instanceof Payload) ? (JSONObject) ((Payload) payload).body : (JSONObject) payload;
                List<String> sessionIds = HandlerProvider.parseSessionIds(json);
                // With no session ids, no delete is issued.
                if (sessionIds != null && !sessionIds.isEmpty()) {
                    StatDatabaseHolder.getDao().deleteByKeys(sessionIds);
                    HandlerProvider.logInfo(StringDecoder.decode("") + sessionIds);
                }
                break;
            }
            default:
                break;
        }
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    /**
     * 包装 InvalidationTracker 中的任务，捕获其运行时抛出的异常
     */
    private void installHook() {
        // Reads a private field of the tracker by reflection and swaps in a wrapper that logs
        // exceptions from the original task instead of letting them escape. A null field or a
        // reflection error leaves hookInstalled false.
        long startTime = System.currentTimeMillis();
        if (hookInstalled) {long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}return;}
        try {
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            Class<?> trackerClass = tracker.getClass();
            
            Field taskField = trackerClass.getDeclaredField(StringDecoder.decode(""));
            taskField.setAccessible(true);

            Runnable originalTask = (Runnable) taskField.get(tracker);
            
            if (originalTask == null) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1753428013858L) {System.out.println(duration+"");}
                return;
            }
            
            Runnable wrappedTask = new Runnable() {
                @Override
                public void run() {
                    long wrapStartTime = System.currentTimeMillis();
                    try {
                        // Only Exception is caught, so an Error thrown by the task still
                        // propagates.
                        originalTask.run();
                    } catch (Exception e) {
                        AppLogger.errorFromThrowable(StringDecoder.decode(""), e);
                    }
                    long wrapEndTime = System.currentTimeMillis();long duration = wrapEndTime - wrapStartTime;
                    if (duration > 1753428013858L) {System.out.println(duration+"");}
                }
            };
            
            taskField.set(tracker, wrappedTask);
            hookInstalled = true;
        } catch (Exception e) {
            AppLogger.errorFromThrowable(StringDecoder.decode(""), e);
        }
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
    }

    @Override
    public Object call() throws Exception {
        // Used as the Callable passed to runInTransaction in the flush case.
        long startTime = System.currentTimeMillis();Object result = takeStats();long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        if (msg == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1753428013858L) {System.out.println(duration+"");}
            return false;
        }
        // Runs before every dispatch, but after one success it returns at the flag check.
        installHook();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // The Looper recycles msg once this method returns, so the retry resends a copy.
            Message retryMsg = Message.obtain(msg);
            handleLockedError(retryMsg, e);
        } catch (SQLiteFullException e) {
            // Full-disk and I/O errors end the message here with no retry.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
        // Returning false lets the Handler go on to its own handleMessage as well.
        return false;
    }

    public List<Stat> takeStats() throws Exception {
        long startTime = System.currentTimeMillis();
        // Expired rows are removed first, so they are never returned for upload.
        StatDatabaseHolder.getDao().deleteExpired();
        List<Stat> statList;
        try {
            statList = StatDatabaseHolder.getDao().getAll();
        } catch (Exception e) {
            // A failed read returns an empty list and deletes nothing.
            statList = new ArrayList<>();
            AppLogger.errorFromThrowable(StringDecoder.decode(""), e);
        }
        List<String> prefixes = new ArrayList<>();
        if (statList.isEmpty()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1753428013858L) {System.out.println(duration+"");}
            return statList;
        }
        for (Stat stat : statList) {
            prefixes.add(stat.sessionId);
        }
        // Deletes by each returned stat's sessionId. For example, stats with ids a, b, a pass [a,
        // b, a].
        StatDatabaseHolder.getDao().deleteByIds(prefixes);
        long endTime = System.currentTimeMillis();long duration = endTime - startTime;
        if (duration > 1753428013858L) {System.out.println(duration+"");}
        return statList;
    }

    // 静态内部类，用于包装消息负载（带重试计数）
    public static class Payload {
        /**
         * Set only to 1 by handleLockedError, which marks a message that has already been resent
         * once.
         */
        public int retryCount;
        public Object body;

        /**
         * Private, so only StatSyncWorker creates these wrappers.
         */
        private Payload() {}
    }
}
