/*
 * Schedules ad loaders by list position and hands them to the manager one range at a time.
 * scheduleLoad registers each loader key once and posts a message to a main-looper handler. That
 * handler either stops when the running flag is set or calls requestLoad. requestLoad allows one
 * worker pass of loadWithRetry at a time; calls that overlap a pass set pendingLoad and get one
 * follow-up pass. Each pass picks a position range, marks eligible loaders requested and posts a
 * delayed message per loader whose handling runs doLoad, unless onLoaderReady cancels it first.
 * isPreloadable ends the cycle by setting running once a ready, available candidate is reachable,
 * and updateCandidates must supply the list before any pass, since the search methods iterate it
 * directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 负责按位置批量调度广告加载器的加载
 */
public class AdLoadScheduler implements AdLoaderCallbacks {

    /**
     * Set by log(); read only in the log line written when isPreloadable picks a loader.
     */
    private String slotId;
    private static final int NO_INDEX = -1;
    /**
     * Candidate entries, each with a position and a requested flag; findReadyPriority,
     * findNextLoader and isPreloadable walk them in list order, and pickLoaderRange takes the last
     * element's position as the highest position.
     */
    public List<LoaderInfo> loaders;
    private String logPrefix;
    private String errorTag;
    private String debugTag;
    /**
     * 主消息处理器，用于处理加载相关的消息
     */
    public final Handler handler;
    /**
     * Maps a loader to the LoaderPool it is added to or checked against, through getChannel.
     */
    private final LoaderFactory loaderFactory;
    /**
     * Set by isPreloadable when it finds a usable loader and by clearPending; while set,
     * loadWithRetry and the MSG_LOG handler stop early and isPreloadable returns true at once.
     */
    private final AtomicBoolean running;
    /**
     * Set when requestLoad arrives during a running pass and consumed once at the end of
     * loadWithRetry, so several overlapping requests collapse into a single follow-up pass.
     */
    public final AtomicBoolean pendingLoad = new AtomicBoolean(false);
    /**
     * True from the winning compareAndSet in requestLoad until the finally block of loadWithRetry,
     * so at most one pass runs per scheduler.
     */
    private final AtomicBoolean loading;
    private final AdLoadManager2 manager;
    /**
     * Keys that have already gone through scheduleLoad; a key found here turns later scheduleLoad
     * calls into no-ops until reset or destroy clears the set.
     */
    public final Set<String> loadedKeys;
    /**
     * Carried in arg1 of MSG_LOG and chosen by the immediate flag of scheduleLoad.
     */
    private static final int MODE_NORMAL = 1;
    private static final int MODE_FORCED = 2;
    /**
     * These values go in Message.what, while MODE values go only in arg1, so MSG_LOG sharing the
     * value 2 with MODE_FORCED does not mix the two up.
     */
    private static final int MSG_REQUEST_LOAD = 3;
    private static final int MSG_LOG = 2;
    private static final int MSG_TIMEOUT = 4;
    /**
     * 构造函数，初始化加载调度器
     * @param manager 上级管理器，用于处理加载结果和状态管理
     */
    public AdLoadScheduler(AdLoadManager2 manager) {
        this.manager = manager;
        this.loading = new AtomicBoolean(false);
        this.running = new AtomicBoolean(false);
        this.loadedKeys = new HashSet<>();
        // Bound to the main looper, so every message is handled on the main thread whichever
        // thread posts it, including the delayed doLoad call.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long start = System.currentTimeMillis();
                int type = msg.what;
                if (type == MSG_LOG) {
                    // normal is true only when arg1 is MODE_FORCED, which scheduleLoad sets for
                    // immediate loads; then arg2 (the loader priority) is passed on as the index,
                    // otherwise NO_INDEX.
                    boolean normal = msg.arg1 == MODE_FORCED;
                    int index = normal ? msg.arg2 : NO_INDEX;
                    String key = (String) msg.obj;
                    // getDebugTag returns the running flag, so once a usable loader exists no new
                    // pass is requested; finishIfDone then lets the manager proceed if it has a
                    // pending count.
                    if (getDebugTag(AdLoadScheduler.this).get()) {
                        String message = new StringBuilder()
                                .append(StringCodec.decode(""))
                                .append(key)
                                .append(StringCodec.decode(""))
                                .append(StringCodec.decode(normal ? ""
                                        : ""))
                                .toString();
                        AppLogger.info(getDebugTagValue(AdLoadScheduler.this),
                                getLogPrefix(AdLoadScheduler.this) + message + StringCodec.decode(""));
                        finishIfDone();
                        long end = System.currentTimeMillis();
                        long cost = end - start;
                        if (cost > 1753428020366L) {
                            System.out.println(cost +"");
                        }
                        return;
                    }

                    // Re-posts as MSG_REQUEST_LOAD with the index in arg1 and the loader name as
                    // key, so requestLoad runs in a later handler turn.
                    Message m = obtainMessage(MSG_REQUEST_LOAD, index, 0, key);
                    m.sendToTarget();
                } else if (type == MSG_REQUEST_LOAD) {
                    Object obt = msg.obj;
                    String key = obt == null ? null : (String) obt;
                    int index = msg.arg1;
                    // A request that reaches the handler after the manager is marked destroyed is
                    // dropped.
                    if (!manager.destroyed) {
                        AdLoadScheduler.this.requestLoad(key, index);
                    }
                } else if (type == MSG_TIMEOUT) {
                    AdLoader loader = (AdLoader) msg.obj;
                    // Reached when the delay posted by sendTimeout ends without cancelTimeout
                    // removing it, and this is the point where a requested loader actually starts
                    // loading.
                    dispatchLoad(AdLoadScheduler.this, loader);
                }
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1753428020366L) {
                    System.out.println(cost +"");
                }
            }

        };
        this.loaderFactory = new LoaderFactory();
    }



    private Handler getHandler() {
        long start = System.currentTimeMillis();
        Handler result = handler;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    /**
     * Posts MSG_TIMEOUT with the loader itself as obj, delayed by manager.timestamp milliseconds;
     * cancelTimeout removes it by that same object.
     */
    private void sendTimeout(AdLoader loader) {
        long start = System.currentTimeMillis();
        Handler handler = getHandler();
        Message msg = handler.obtainMessage(MSG_TIMEOUT, loader);
        handler.sendMessageDelayed(msg, manager.timestamp);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }





    /**
     * 执行单个广告加载器的加载
     * @param loader 要加载的广告加载器
     */
    private void doLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        AppLogger.warn(debugTag, logPrefix + StringCodec.decode("") + loader.getName() + StringCodec.decode(""));
        // prepareLoad runs before the loader is registered and started.
        loader.prepareLoad();
        // Registers the loader in its pool and posts MSG_LOG, unless its key was already
        // scheduled, in which case nothing happens here.
        scheduleLoad(loader, false);
        // The boolean result is ignored; the call can set running and mark the manager's chain
        // preload-done before the start below.
        isPreloadable(loader);
        AppLogger.debug(debugTag, logPrefix + StringCodec.decode(""));
        // 调用上级方法执行实际加载
        manager.startLoader(loader);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }


    /**
     * 加载广告（只加载未准备好的）
     *
     * @param key 广告标识，用于日志记录和监控
     */
    private void loadWithRetry(String key, int index) {
        // Runs on a worker thread submitted by requestLoad, which has already set loading to true.
        long start = System.currentTimeMillis();
        try {
            // A usable loader already exists, so nothing is loaded; this early return and the one
            // for a null range skip the pendingLoad check below, leaving that flag for a later
            // pass.
            if (running.get()) {
                if (AppLogger.isLoggingEnabled()) {
                    String message = new StringBuilder()
                            .append(StringCodec.decode(""))
                            .append(key)
                            .append(StringCodec.decode(""))
                            .append(StringCodec.decode(index > 0 ? ""
                                    : ""))
                            .toString();
                    AppLogger.info(debugTag, logPrefix + message + StringCodec.decode(""));
                }
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1753428020366L) {
                    System.out.println(cost +"");
                }
                return;
            }
            // Holds the inclusive first and last positions to request, or null when no entry needs
            // requesting.
            int[] pair = pickLoaderRange();
            if (pair == null) {
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1753428020366L) {
                    System.out.println(cost +"");
                }
                return;
            }
            // Only marks loaders requested and posts their delayed messages; loading itself starts
            // from the handler.
            loadInRange(pair[0], pair[1]);
            AppLogger.info(debugTag, logPrefix + StringCodec.decode("") + key + StringCodec.decode(""));
        } catch (Throwable e) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1753428020366L) {
                System.out.println(cost +"");
            }
            throw e;
        } finally {
            // Runs on every exit, including the early returns and the rethrow, so a skipped or
            // failed pass never leaves loading stuck and blocks later requestLoad calls.
            loading.compareAndSet(true, false);
        }
        // Atomic consume: however many requests arrived during this pass, at most one follow-up is
        // posted.
        if (pendingLoad.compareAndSet(true, false)) {
            // running may have been set during the pass, for example by onLoaderReady, and then no
            // follow-up is needed.
            if (running.get()) {
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1753428020366L) {
                    System.out.println(cost +"");
                }
                return;
            }
            AppLogger.info(debugTag, logPrefix + StringCodec.decode(""));
            // Goes back through the main handler with NO_INDEX and a null key, so requestLoad
            // skips its key log and starts a fresh pass.
            Message msg = handler.obtainMessage(MSG_REQUEST_LOAD, NO_INDEX, 0, null);
            msg.sendToTarget();
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }

    }

    public static String getLogPrefix(AdLoadScheduler adLoadScheduler) {
        long start = System.currentTimeMillis();
        String result = adLoadScheduler.logPrefix;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    /**
     * 查找已准备好的最高优先级
     */
    private int findReadyPriority() {
        // Returns the position of the first entry in list order whose loader is ready, available
        // and not expired, or NO_INDEX when no entry qualifies.
        long start = System.currentTimeMillis();
        for (LoaderInfo li : loaders) {
            AdLoader loader = li.loader;
            if (loader.isReady() && loader.available && !loader.isExpired()) {
                AppLogger.debug(debugTag, logPrefix + StringCodec.decode("") + li.loader.getSourceName() + StringCodec.decode("") + li.position + StringCodec.decode(""));
                int result = li.position;
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1753428020366L) {
                    System.out.println(cost +"");
                }
                return result;
            }
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return NO_INDEX;
    }
    private boolean isDebug() {
        long start = System.currentTimeMillis();
        boolean result = AppLogger.isLoggingEnabled();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    /**
     * Static bridge that lets the anonymous handler reach the private doLoad.
     */
    public static void dispatchLoad(AdLoadScheduler scheduler, AdLoader loader) {
        long start = System.currentTimeMillis();
        scheduler.doLoad(loader);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    private void cancelTimeout(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Removes only MSG_TIMEOUT messages whose obj is this exact loader; other loaders' delayed
        // loads stay queued.
        getHandler().removeMessages(MSG_TIMEOUT, loader);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }


    public static String getDebugTagValue(AdLoadScheduler adLoadScheduler) {
        long start = System.currentTimeMillis();
        String result =  adLoadScheduler.debugTag;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    /**
     * Returns the running flag, which the handler reads to decide whether to request another pass.
     */
    public static AtomicBoolean getDebugTag(AdLoadScheduler adLoadScheduler) {
        long start = System.currentTimeMillis();
        AtomicBoolean result =  adLoadScheduler.running;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }


    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // 清理Handler消息
        if (handler != null) {
            // A null token removes every queued MSG_LOG, MSG_REQUEST_LOAD and MSG_TIMEOUT, so no
            // delayed doLoad fires after this.
            handler.removeCallbacksAndMessages(null);
        }

        // 清理状态
        loadedKeys.clear();
        // isPreloadable then returns true at once, while the range and search methods need
        // updateCandidates to supply a list again before another pass.
        loaders = null;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 检查一个广告加载器是否比另一个有更高优先级
     *
     * @param newLoader 新加载器
     * @param oldLoader 当前加载器
     * @return 如果新加载器优先级更高则返回true
     */
    @Override
    public boolean isHigherPriority(AdLoader newLoader, AdLoader oldLoader) {
        // Higher priority wins outright; on a tie, the loader that appears later in loaders wins.
        long start = System.currentTimeMillis();
        if (newLoader.priority == oldLoader.priority) {
            // 优先级相同时比较位置
            int newPos = 0;
            int oldPos = 0;
            int pos = 0;
            for (LoaderInfo li : loaders) {
                // Positions are counted from 1, so 0 means the loader was not found.
                pos++;
                if (li.loader == newLoader) {
                    newPos = pos;
                } else if (li.loader == oldLoader) {
                    oldPos = pos;
                }

                if (newPos > 0 && oldPos > 0) {
                    break;
                }
            }

            // Example: loaders [A, B] with equal priorities, new = B and old = A gives newPos 2
            // and oldPos 1, so the result is true.
            boolean result = newPos > oldPos;
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1753428020366L) {
                System.out.println(cost +"");
            }
            return result;
        }
        boolean result = newLoader.priority > oldLoader.priority;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    /**
     * 加载广告
     *
     */
    public void loadInRange(int start, int end) {
        // Both bounds are inclusive and compared with each entry's position, so list order does
        // not matter here.
        long st = System.currentTimeMillis();
        for (LoaderInfo li : loaders) {
            int p = li.position;
            if (p < start || p > end) {
                continue;
            }
            // Already requested entries are skipped, so covering the same range again adds no
            // second delayed load.
            if (li.requested.get()) {
                if (AppLogger.isLoggingEnabled()) {
                    String tag = getLoaderTag(li.loader);
                    AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + li.loader.getName() + StringCodec.decode("") + li.position + StringCodec.decode("") + tag + StringCodec.decode(""));
                }
                continue;
            }
            LoaderPool pool = getChannel(li.loader);
            // The pool decides; a refused entry stays unrequested, so findNextLoader can return it
            // again on the next pass.
            if (pool.canLoad(li.loader)) {
                // The active chain is switched to the requested state for each accepted loader.
                manager.getActiveChain().setMode(AdLoaderPair.STATE_REQUESTED);
                li.requested.set(true);
                // The delayed message starts the load through doLoad unless onLoaderReady cancels
                // it first.
                sendTimeout(li.loader);
                AppLogger.info(debugTag, logPrefix + StringCodec.decode("") + li.loader.getName() + StringCodec.decode("") + li.position + StringCodec.decode("") + pool.getChannelName() + StringCodec.decode(""));
            } else {
                AppLogger.debug(debugTag, logPrefix + StringCodec.decode("") + li.loader.getName() + StringCodec.decode("") + li.position + StringCodec.decode("") + pool.getChannelName() + StringCodec.decode(""));
            }
        }
        long stop = System.currentTimeMillis();
        long cost = stop - st;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 检查是否已处于运行状态
     *
     * @return 如果已处于运行状态则返回true
     */
    @Override
    public boolean hasPendingLoad() {
        // Reports the running flag, which is set once a usable loader has been found or
        // clearPending was called.
        long start = System.currentTimeMillis();
        boolean result = running.get();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    /**
     * 重置所有加载状态
     */
    @Override
    public void reset() {
        long start = System.currentTimeMillis();
        loadedKeys.clear();
        // Queued timeouts are cancelled, but the requested flags on the entries stay set, so
        // loadInRange keeps skipping those entries.
        handler.removeCallbacksAndMessages(null);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 将加载器附加到管理器
     *
     */
    @Override
    public void attachLoader(AdLoader loader, boolean immediate) {
        // Forwards to scheduleLoad, so a key that has already been scheduled is ignored.
        long start = System.currentTimeMillis();
        scheduleLoad(loader, immediate);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 将状态标记为运行中
     */
    @Override
    public void clearPending() {
        // Setting running stops further passes, just as finding a usable loader does.
        long start = System.currentTimeMillis();
        running.set(true);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 设置广告位ID
     *
     */
    @Override
    public void log(String message) {
        // Stores the slot id that isPreloadable later writes to its log.
        long start = System.currentTimeMillis();
        slotId = message;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }


    /**
     * 更新候选加载器集合
     *
     * @param newLoaders 新的加载器集合
     */
    @Override
    public void updateCandidates(List<LoaderInfo> newLoaders) {
        // Stored by reference; the requested flags live on the entries, so replacing the list also
        // replaces that state.
        long start = System.currentTimeMillis();
        this.loaders = newLoaders;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 请求加载广告
     *
     * @param key 广告标识，用于日志记录和监控
     */
    public void requestLoad(String key, int retry) {
        long start = System.currentTimeMillis();
        // Exactly one caller wins the switch to true; the others only raise pendingLoad for a
        // follow-up after the current pass.
        if (loading.compareAndSet(false, true)) {
            if (AppLogger.isLoggingEnabled()) {
                // Null or empty keys, as sent by follow-ups and resetState, skip this log.
                if (!TextUtils.isEmpty(key)) {
                    String message = retry > 0
                            ? StringCodec.decode("") + retry + StringCodec.decode("")
                            : StringCodec.decode("");
                    AppLogger.info(debugTag, logPrefix + StringCodec.decode("") + key + StringCodec.decode("") + message);
                }
            }
            // loading is released by the finally block of loadWithRetry, not here.
            ThreadRunner.runOnWorker(() -> loadWithRetry(key, retry));
        } else {
            if (AppLogger.isLoggingEnabled()) {
                if (!TextUtils.isEmpty(key)) {
                    String message = retry > 0
                            ? StringCodec.decode("") + retry + StringCodec.decode("")
                            : StringCodec.decode("");
                    AppLogger.info(debugTag, logPrefix + StringCodec.decode("") + key + StringCodec.decode("") + message);
                }
            }
            // 标记这次加载请求，等待当前加载完成后再处理
            pendingLoad.set(true);
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 检查加载器是否可以预加载
     *
     * @param loader 加载器
     * @return 可预加载则返回true
     */
    @Override
    public boolean isPreloadable(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The loader only supplies a name for the logs; the decision depends on the candidate list
        // alone.
        String name = (loader != null) ? loader.getName() : "";

        if (isDebug()) {
            AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + name + StringCodec.decode(""));
        }
        // With no candidates, or when running is already set, the check counts as done and returns
        // true without touching the chain.
        if (loaders == null || loaders.size() == 0 || running.get() ) {
            if (isDebug()) {
                AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + name + StringCodec.decode(""));
            }
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1753428020366L) {
                System.out.println(cost +"");
            }
            return true;
        }
        LoaderInfo loadedLoader = null;
        boolean hasUnready = false;
        // Holds the previous entry's position, used to tell when the scan moves to a new position.
        int preIndex = 0;
        for (LoaderInfo li : loaders) {
            int cur = li.position;
            // After an unrequested or unready entry, only entries at that same position can still
            // be chosen: with positions [1, 1, 2] and the first entry unready, a ready second
            // entry is picked, but the position 2 entry breaks the scan.
            if (hasUnready) {
                if (isDebug()) {
                    AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + preIndex + StringCodec.decode(""));
                }
                if (preIndex != cur) {
                    if (isDebug()) {
                        AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + preIndex + StringCodec.decode(""));
                    }
                    break;
                }
            }
            preIndex = cur;
            if (!li.requested.get()) {
                if (isDebug()) {
                    AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + li.loader.getName() + StringCodec.decode("") + cur + StringCodec.decode(""));
                }
                hasUnready = true;
                continue;
            }
            if (!li.loader.isReady()) {
                if (isDebug()) {
                    AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + li.loader.getName() + StringCodec.decode("") + cur + StringCodec.decode(""));
                }
                hasUnready = true;
                continue;
            }
            // Ready but unavailable entries are skipped without setting hasUnready, so they do not
            // block later positions.
            if (!li.loader.available) {
                if (isDebug()) {
                    String tag = getLoaderTag(li.loader);
                    AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + li.loader.getName() + StringCodec.decode("") + cur + StringCodec.decode("") + tag);
                }
                continue;
            }
            if (isDebug()) {
                String tag = getLoaderTag(li.loader);
                AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + li.loader.getName() + StringCodec.decode("") + cur + StringCodec.decode("") + tag + StringCodec.decode(""));
            }
            // First ready, available entry within the allowed span; unlike findReadyPriority,
            // expiry is not checked here.
            loadedLoader = li;
            break;
        }
        if (loadedLoader != null) {
            AdLoader ready = loadedLoader.loader;
            // From here on, loadWithRetry passes and MSG_LOG handling stop early.
            running.set(true);
            AppLogger.debug(debugTag, logPrefix + slotId + StringCodec.decode("") + ready.getName() + StringCodec.decode("") + ready.priority + StringCodec.decode("") + ready.getSourceName() + StringCodec.decode(""));
            // 从head开始遍历链表，将未完成预加载的加载器标记为已加载
            AdLoader target;
            AdLoader currentShow = manager.headLoader;
            while (currentShow != null) {
                target = currentShow;
                // The next link is read before the current loader's flag is changed, and the walk
                // ends at a null next.
                currentShow = currentShow.getNext();
                // Each loader in the manager's chain that is not yet preload-done gets marked
                // done.
                if (!target.isPreloadDone()) {
                    target.setPreloadDone(true);
                    if (isDebug()) {
                        AppLogger.debug(errorTag, logPrefix + StringCodec.decode("") + target.getName() + StringCodec.decode("") + target.priority + StringCodec.decode(""));
                    }
                }
            }
        }

        if (loadedLoader == null) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1753428020366L) {
                System.out.println(cost +"");
            }
            return false;
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return true;
    }

    /**
     * 执行批量加载逻辑
     */
    @WorkerThread
    public int[] pickLoaderRange() {
        long start = System.currentTimeMillis();
        int[] result = new int[2];
        // Position of the first ready entry, or NO_INDEX when there is none.
        int prior = findReadyPriority();
        // First entry still needing work; with a ready position it stops at a requested, ready
        // entry beyond that position.
        LoaderInfo nextLoader = findNextLoader(prior);
        if (nextLoader == null) {
            if (AppLogger.isLoggingEnabled()) {
                // Only when no entry is ready does this read the last element's position.
                int showIndex = (prior == NO_INDEX)
                        ? loaders.get(loaders.size() - 1).position
                        : prior;
                String extra = prior > 0 ? StringCodec.decode("")
                        + showIndex
                        + StringCodec.decode("")
                        : StringCodec.decode("");
                AppLogger.warn(debugTag, logPrefix + extra + StringCodec.decode(""));
            }
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1753428020366L) {
                System.out.println(cost +"");
            }
            return null;
        }

        // Only a positive position counts as ready; the range then runs from the next entry up to
        // the ready position, so next at 2 and ready at 5 gives [2, 5].
        if (prior > 0) {
            int startPosition = nextLoader.position;
            result[0] = startPosition;
            result[1] = prior;
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1753428020366L) {
                System.out.println(cost +"");
            }
            return result;
        }

        int startPosition = nextLoader.position;
        AdConfig dataConfig = AdPositionCache.loadDataConfig();
        // Without a config the lookahead is 3: a start of 2 with the last position 4 gives
        // targetEnd 5 and a range of [2, 4].
        int preloadNum = dataConfig != null ? dataConfig.preloadAhead : 3;
        int targetEnd = startPosition + preloadNum;
        // Clamps the range end to the last entry's position.
        int end = Math.min(loaders.get(loaders.size() - 1).position, targetEnd);
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.debug(debugTag,
                    logPrefix
                            + StringCodec.decode("")
                            + nextLoader.loader.getName()
                            + StringCodec.decode("")
                            + nextLoader.loader.getSourceName()
                            + StringCodec.decode("")
                            + startPosition
                            + StringCodec.decode("")
                            + preloadNum
                            + StringCodec.decode("")
                            + startPosition
                            + StringCodec.decode("")
                            + end
                            + StringCodec.decode(""));
        }
        result[0] = startPosition;
        result[1] = end;
        long endTime = System.currentTimeMillis();
        long cost = endTime - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    public void finishIfDone() {
        long start = System.currentTimeMillis();
        // Hands control to the manager's performLoad only when the manager reports a pending
        // count.
        if (manager.hasPendingCount()) {
            AppLogger.debug(debugTag,
                    logPrefix
                             + StringCodec.decode(""));
            manager.performLoad();
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    @Override
    public void resetState() {
        long start = System.currentTimeMillis();
        // 0xFF_FF_FF_FF is the int -1, equal to NO_INDEX, so retry > 0 is false and the null key
        // skips logging.
        requestLoad(null, 0xFF_FF_FF_FF);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }
    public boolean isLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Lookup is by getKey, so two loader objects with the same key count as one.
        boolean result = loadedKeys.contains(loader.getKey());
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    /**
     * 加载器已准备就绪的回调
     *
     */
    @Override
    public void onLoaderReady(AdLoader loader, boolean success) {
        long start = System.currentTimeMillis();
        // Removes this loader's delayed doLoad message before rechecking whether any candidate is
        // now usable.
        cancelTimeout(loader);
        isPreloadable(loader);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }


    /**
     * 调度广告加载
     *
     */
    public void scheduleLoad(AdLoader loader, boolean immediate) {
        long start = System.currentTimeMillis();
        if (isLoaded(loader)) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1753428020366L) {
                System.out.println(cost +"");
            }
            return;
        }
        // The key is recorded before posting, so a repeat call made before the message is handled
        // is already ignored.
        loadedKeys.add(loader.getKey());
        // 使用LoaderFactory创建加载器池
        getChannel(loader).addLoader(loader, immediate);
        // arg2 carries the priority, which the MSG_LOG handler forwards as the index only for
        // immediate loads.
        Message msg = handler.obtainMessage(MSG_LOG, immediate ? MODE_FORCED : MODE_NORMAL, loader.priority, loader.getName());
        msg.sendToTarget();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 设置日志标签和前缀
     *
     */
    @Override
    public void logEvent(String tag, String prefix, String error) {
        long start = System.currentTimeMillis();
        // These values are read by every log call and by the handler through the static getters.
        logPrefix = prefix;
        errorTag = error;
        debugTag = tag;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }

    /**
     * 查找下一个加载器
     */
    public LoaderInfo findNextLoader( int readyPriority) {
        long start = System.currentTimeMillis();
        // Returns the first entry that is unrequested, or requested but not ready; a requested,
        // ready entry past a positive readyPriority ends the search with null.
        for (LoaderInfo li : loaders) {
            if (!li.requested.get()) {
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1753428020366L) {
                    System.out.println(cost +"");
                }
                return li;
            }

            if (!li.loader.isReady()) {
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1753428020366L) {
                    System.out.println(cost +"");
                }
                return li;
            }

            if ( readyPriority > 0 && li.position > readyPriority) {
                AppLogger.info(debugTag,
                        logPrefix
                                + StringCodec.decode(""));
                break;
            }
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return null;
    }
    /**
     * 获取加载器标签
     *
     */
    @Override
    public String getLoaderTag(AdLoader loader) {
        long start = System.currentTimeMillis();
        String tag = "";
        if (loader.isExpired()) {
            tag += StringCodec.decode("");
        }
        // Five outcomes: ready and available, ready and loading, ready otherwise, not ready and
        // not preload-done, or not ready and preload-done; expiry adds a prefix.
        String status = loader.isReady()
                ? (loader.available ? StringCodec.decode("") : loader.isLoading() ? StringCodec.decode("") : StringCodec.decode(""))
                : (!loader.isPreloadDone() ? StringCodec.decode("") : StringCodec.decode(""));

        String result = tag + status;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    /**
     * 获取加载渠道
     */
    public LoaderPool getChannel(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Every call asks the factory again instead of caching a pool here.
        LoaderPool result = loaderFactory.createPool(loader);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
        return result;
    }

    @Override
    public void showLoader(AdLoader loader, int mode) {
        long start = System.currentTimeMillis();
        // Reads readiness but only writes a banner log; it does not change scheduling state.
        boolean ready = loader.isReady();
        AppLogger.warnBanner(debugTag,
                logPrefix
                        + StringCodec.decode(""));

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1753428020366L) {
            System.out.println(cost +"");
        }
    }
}
