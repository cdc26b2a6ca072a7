/*
 * Finds cached ad loaders that match a placement, source type and source id across four loader
 * pools, marks them locked, and starts a new load for each one that passes a chain of usability
 * checks. requestAd is the entry point. It first asks isPlacementEnabled against the cached filter
 * config. Then, while holding one AtomicBoolean so that only one thread scans at a time, it runs
 * processLoaders over each pool into a shared map and passes that map to showLoaders, which
 * filters with isLoaderUsable and calls openLoader. Separately, updateConfig saves config through
 * AdRepository and calls refreshIfExpired, which queues a background sync when the last sync
 * timestamp is stale; that sync stamps lastSyncTime, removes expired data, then fetches configs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 廣告預先載入控制器：背景同步配置、從各快取佇列挑出符合條件的載入器並重新啟動載入。
 */
public class AdPreloader {

    public static final String TAG = StringDecoder.emptyString("");
    /**
     * Held true while one requestAd call scans the pools and starts loads; a concurrent caller
     * that loses compareAndSet skips the work entirely instead of waiting for it.
     */
    private static final AtomicBoolean syncing = new AtomicBoolean();

    public static String currentConfigId = "";
    public static String currentPlacement = "";

    /** 上次開始背景同步時記錄的時間戳；用於判斷是否需要重新同步。 */
    private static volatile long lastSyncTime = 0L;

    /**
     * 從快取佇列中挑出符合「配置 ID + 廣告源」的載入器，標記鎖定後放入目標映射。
     *
     * @param cacheQueue 快取佇列
     * @param dest       收集符合條件載入器的目標映射
     * @param tag        日誌用標籤
     */
    private static void processLoaders(Collection<? extends SortedSet<LoaderEntry>> cacheQueue,
                                       String adId, String positionName, String sourceNo,
                                       ArrayMap<String, AdLoader> dest,
                                       String tag) {
        long start = System.currentTimeMillis();
        // 防呆：佇列為 null 或空時提早返回，避免 NPE
        if (cacheQueue == null || cacheQueue.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString(""));
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return;
        }
        boolean found = false;
        for (SortedSet<LoaderEntry> entries : cacheQueue) {
            if (entries == null) {
                continue;
            }
            for (LoaderEntry entry : entries) {
                if (entry == null) {
                    continue;
                }
                AdLoader loader = entry.loader;
                if (loader == null) {
                    continue;
                }
                // Source id and source name are read for every non-null loader before matching. A
                // loader is taken only when its ad source type equals adId, its source id equals
                // sourceNo and its source name equals positionName. adId and sourceNo are
                // dereferenced with equals, so they must be non-null whenever a set holds a
                // non-null loader.
                String positionId = loader.getSourceId();
                String source = loader.getSourceInfo().getSourceName();
                if (adId.equals(loader.getAdSource().getSourceType())
                        && sourceNo.equals(positionId)
                        && positionName.equals(source)) {
                    // The key prefers the ad unit id and falls back to the position id when the
                    // unit id is null or empty; for example, unit id "" and position id "p1" give
                    // key "p1". A duplicate key overwrites the earlier entry in dest, so the last
                    // matching loader wins, but every matched loader is still locked and given
                    // state 8.
                    String key = (TextUtils.isEmpty(loader.getAdUnitId())) ? loader.getPositionId() : loader.getAdUnitId();
                    AppLogger.warn(TAG, StringDecoder.emptyString("") + tag
                      + StringDecoder.emptyString("") + key
                            + StringDecoder.emptyString("") + loader.getSourceId() + StringDecoder.emptyString("") + source);
                    // Locking and state code 8 are applied during the scan, before showLoaders
                    // checks usability, and nothing in this class undoes them for a loader that
                    // later fails isLoaderUsable.
                    loader.setLocked(true);
                    loader.setStateCode(8);
                    dest.put(key, loader);
                    found = true;
                }
            }
        }
        if (!found) {
            AppLogger.debug(TAG, StringDecoder.emptyString("") + tag
                    + StringDecoder.emptyString("") + positionName + StringDecoder.emptyString(""));
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 在背景執行緒清理過期資料並同步廣告配置。
     */
    public static void startSync() {
        long start = System.currentTimeMillis();
        // The work runs on AsyncExecutor, so startSync returns at once and callers cannot assume
        // configs have been fetched when it returns.
        AsyncExecutor.execute(() -> {
            long startTime = System.currentTimeMillis();
            // 記錄同步時間（供 refreshIfExpired 使用）
            lastSyncTime = TimestampStore.now();
            flushPending();

            AdRepository.getInstance().fetchConfigs();

            long costTime2 = System.currentTimeMillis() - startTime;
            if (costTime2 > 1753428020396L) {
                System.out.println(costTime2 + "");
            }
        });

        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 請求廣告。
     *
     * @param ctx          上下文
     * @param adId         廣告位 ID
     * @param positionName 廣告源名稱
     * @param sourceNo     廣告源 ID
     * @param orientation  廣告形式
     * @param check        是否需要檢查啟用狀態
     */
    public static void requestAd(Context ctx, String adId, String positionName, String sourceNo, int orientation, boolean check) {
        long start = System.currentTimeMillis();
        // Both conditions must hold: the placement must be enabled for this orientation and
        // positionName must be non-empty. Otherwise no pool is scanned, and a log line is written
        // only when positionName is present.
        if (isPlacementEnabled(adId, orientation, check) && !TextUtils.isEmpty(positionName)) {
            AppLogger.debug(TAG, StringDecoder.emptyString("") + sourceNo + StringDecoder.emptyString("") + positionName);
            // 同一時間只允許一個執行緒處理，其他執行緒直接略過
            if (syncing.compareAndSet(false, true)) {
                try {
                    // One map collects matches from all four pools, scanned in the order recorder,
                    // logger, clock, then factory loader sets. A key found in a later pool
                    // therefore replaces the loader found in an earlier one.
                    ArrayMap<String, AdLoader> dest = new ArrayMap<>();
                    AppLogger.debug(TAG, StringDecoder.emptyString(""));
                    processLoaders(LoaderPool2.getRecorder().getAllLoaders(), adId, positionName, sourceNo, dest, StringDecoder.emptyString(""));
                    AppLogger.debug(TAG, StringDecoder.emptyString(""));
                    processLoaders(LoaderPool2.getLogger().getAllLoaders(), adId, positionName, sourceNo, dest, StringDecoder.emptyString(""));
                    AppLogger.debug(TAG, StringDecoder.emptyString(""));
                    processLoaders(LoaderPool2.getClock().getAllLoaders(), adId, positionName, sourceNo, dest, StringDecoder.emptyString(""));
                    AppLogger.debug(TAG, StringDecoder.emptyString(""));
                    processLoaders(LoaderPool2.getFactory().getAllLoaderSets(), adId, positionName, sourceNo, dest, StringDecoder.emptyString(""));
                    // showLoaders runs inside the try, so the flag stays set until every usable
                    // loader has been started. The finally block clears it even if a scan or a
                    // start throws.
                    showLoaders(ctx, dest);
                } finally {
                    syncing.set(false);
                }
                AppLogger.debug(TAG, StringDecoder.emptyString(""));
            } else {
                AppLogger.debug(TAG, StringDecoder.emptyString(""));
            }
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return;
        }
        if (!TextUtils.isEmpty(positionName)) {
            AppLogger.debug(TAG, StringDecoder.emptyString("") + adId + StringDecoder.emptyString("") + orientation + StringDecoder.emptyString("") + StringDecoder.emptyString(check ? "" : "") + StringDecoder.emptyString(""));
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Runs a fixed sequence of rejection checks on the loader's controller and returns false at
     * the first one that hits. The checks are: missing loader or controller, restricted, flag 1024
     * set, pending display, and then an existing entry in each pool. Those pool lookups are the
     * recorder by ad position id, the logger by status text, the clock by state label, position
     * name and source key, and the factory by group id. It returns true only when every check
     * passes.
     */
    private static boolean isLoaderUsable(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader == null || loader.getController() == null) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        AdLoadController controller = loader.getController();
        if (controller.isRestricted()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + (loader.getPositionId()) + StringDecoder.emptyString("") + (loader.getSourceId()) + StringDecoder.emptyString(""));
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (controller.isFlag1024Set()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + (loader.getPositionId()) + StringDecoder.emptyString("") + (loader.getSourceId()) + StringDecoder.emptyString(""));
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (controller.isPendingDisplay()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + (loader.getPositionId()) + StringDecoder.emptyString("") + (loader.getSourceId()) + StringDecoder.emptyString(""));
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (LoaderPool2.getRecorder().get(controller.getAdPositionId()) != null) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + (loader.getPositionId()) + StringDecoder.emptyString("") + (loader.getSourceId()) + StringDecoder.emptyString(""));
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        // The logger lookup is consulted only when no show callback reports showing. A loader
        // whose callback is showing skips that check and goes straight on to the clock and factory
        // checks.
        boolean showing = controller.getAdShowCallback() != null && controller.getAdShowCallback().isShowing();
        if (!showing && LoaderPool2.getLogger().lookup(controller.getStatusText(), true) != null) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + (loader.getPositionId()) + StringDecoder.emptyString("") + (loader.getSourceId()) + StringDecoder.emptyString(""));
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (LoaderPool2.getClock().findLoaderByType(controller.getStateLabel(), controller.getPositionName(), controller.getSourceKey(), true) != null) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + (loader.getPositionId()) + StringDecoder.emptyString("") + (loader.getSourceId()) + StringDecoder.emptyString(""));
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (LoaderPool2.getFactory().peekLoader(controller.getGroupId()) != null) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + (loader.getPositionId()) + StringDecoder.emptyString("") + (loader.getSourceId()) + StringDecoder.emptyString(""));
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
        return true;
    }

    /**
     * 開啟廣告載入。
     */
    private static void openLoader(Context ctx, AdLoader loader) {
        long start = System.currentTimeMillis();
        if (ctx != null && loader != null) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + (loader.getPositionId()) + StringDecoder.emptyString(""));
            // The passed loader is not restarted itself. A new AdLoadController is built from a
            // fresh AdInfo3 that carries only the loader's position id, and startLoad is called on
            // it. A null ctx or loader does nothing.
            AdInfo3 initInfo = new AdInfo3(loader.getPositionId());
            new AdLoadController(ctx, initInfo).startLoad();
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return;
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 儲存廣告配置資料（委派給 {@link AdRepository}），之後視需要重新同步。
     */
    public static void updateConfig(String configId, String adId, String details) {
        long start = System.currentTimeMillis();
        // The config is saved before the staleness check, so any sync that refreshIfExpired queues
        // is scheduled after this save.
        AdRepository.getInstance().saveConfig(configId, adId, details);
        // 若距上次同步已過期則重新同步
        refreshIfExpired();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 檢查配置是否存在；判斷委派給 {@link AdRepository#hasConfig(String, String)}。
     */
    public static boolean checkConfigMatch(String adId, String configId) {
        long start = System.currentTimeMillis();
        boolean match = AdRepository.getInstance().hasConfig(adId, configId);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
        return match;
    }

    /**
     * 檢查廣告位與廣告形式是否啟用。
     *
     * @param adId        廣告位 ID
     * @param orientation 廣告形式
     * @param check       是否需要檢查
     * @return 是否啟用
     */
    public static boolean isPlacementEnabled(String adId, int orientation, boolean check) {
        long start = System.currentTimeMillis();
        // Cheap rejections come first. An empty adId, an orientation of zero or below, no cached
        // data config, no filter config or an empty placement list each return false.
        if (TextUtils.isEmpty(adId) || orientation <= 0) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        AdConfig dataConfig = AdPositionCache.getDataConfig();
        if (dataConfig == null) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        AdConfig.FilterConfig filterConfig = dataConfig.filterConfig;
        List<AdConfig.PlacementItem> placements = filterConfig != null ? filterConfig.placements : null;
        if (placements == null || placements.size() <= 0) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        // The first placement whose id equals adId and whose types contain orientation decides the
        // result, and later entries are never consulted. With check false it returns true
        // regardless of enabled; with check true it returns that placement's enabled flag.
        // Example: with placements A{types 1,2, enabled false} followed by A{types 2, enabled
        // true}, the calls return false for (A, 2, true), true for (A, 2, false), and false for
        // (A, 3, either).
        for (AdConfig.PlacementItem ad : placements) {
            if (adId.equals(ad.placementId) && ad.types != null && ad.types.contains(orientation)) {
                if (!check) {
                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > 1753428020396L) {
                        System.out.println(costTime + "");
                    }
                    return true;
                }
                boolean ok = ad.enabled;
                if (!ok) {
                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > 1753428020396L) {
                        System.out.println(costTime + "");
                    }
                    return false;
                }
                long costTime = System.currentTimeMillis() - start;
                if (costTime > 1753428020396L) {
                    System.out.println(costTime + "");
                }
                return true;
            }
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
        return false;
    }

    /**
     * 判斷上次同步是否已過期，是則重新同步。
     */
    private static void refreshIfExpired() {
        long start = System.currentTimeMillis();
        // 將上次同步時間與現在當下時間相比
        if (!TimestampStore.isFresh(lastSyncTime, TimestampStore.now())) {
            AppLogger.debug(TAG, StringDecoder.emptyString(""));
            startSync();
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 清除過期資料（委派給 {@link AdRepository}）。
     */
    private static void flushPending() {
        long start = System.currentTimeMillis();
        // This is called only from the startSync background task, so removal runs on the executor
        // thread before fetchConfigs.
        AdRepository.getInstance().removeExpired();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 對目標映射中每個可用的載入器重新啟動載入。
     *
     * @param dest 收集到的載入器
     */
    private static void showLoaders(Context ctx, ArrayMap<String, AdLoader> dest) {
        long start = System.currentTimeMillis();
        // 防呆：目標映射為 null 或空時直接返回
        if (dest == null || dest.isEmpty()) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1753428020396L) {
                System.out.println(costTime + "");
            }
            return;
        }
        boolean found = false;
        // Each key is looked up again in the map, and every loader that passes isLoaderUsable is
        // started through openLoader. Several loaders can therefore be started in one call, one
        // per distinct key.
        for (String key : dest.keySet()) {
            AdLoader loader = dest.get(key);
            // 檢查載入器是否可用
            if (loader != null && isLoaderUsable(loader)) {
                found = true;
                openLoader(ctx, loader);
            }
        }
        if (!found) {
            AppLogger.debug(TAG, StringDecoder.emptyString(""));
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1753428020396L) {
            System.out.println(costTime + "");
        }
    }
}
