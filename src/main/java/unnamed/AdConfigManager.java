/*
 * Keeps one shared instance that caches ad settings and a map from product IDs to position IDs,
 * and answers switch checks, allow-list and sampling checks, and position lookups from them.
 * Switch and filter reads go to AdPositionCache.loadDataConfig on every call. allowList,
 * sampleThreshold, whiteList, the two ratios and sourceConfigMap are filled only by applyConfig,
 * which runs from fetchConfigFromNetwork's callbacks or from loadOrRequest when a recent stored
 * config exists. init fills localPositionMap from storage or assets, then fetchRemotePositions
 * fills remotePositionMap, and lookups use the remote map once it has entries. requestConfig sends
 * at most one request at a time through isRequesting, and its callbacks set lastLoadTime, which
 * refreshIfStale and scheduleDailyRefresh read to decide when to ask again.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告配置管理器。
 * <p>
 * 负责管理远程/本地的广告 PositionId 映射、业务开关、过滤规则及端上策略配置。
 * <p>
 * 关键特性：
 * <ul>
 *   <li>多来源映射：支持远程拉取(PositionConfigLoader)与 assets 本地兜底</li>
 *   <li>灰度放量：allowList 白名单 + sampleThreshold 抽样控制</li>
 *   <li>缺配置兜底：遇到缺失 key 时触发配置请求 (addPendingKey)</li>
 *   <li>线程安全：读写锁 (ReentrantReadWriteLock) 保护映射缓存，避免刷新瞬间冲突</li>
 * </ul>
 */
public class AdConfigManager {
    /**
     * 43200000 ms is 12 hours. isInAllowList compares lastFetchTime against it, and refreshIfStale
     * compares lastLoadTime against it, to decide when a fetch is due again.
     */
    private static final long REFRESH_INTERVAL_MS = 43200000L;
    private static final long FIVE_MINUTES_MS = 300000L;
    /**
     * Static, so every instance shares it. Only addPendingKey adds to it and nothing here removes
     * entries, so each key can start requestConfig at most once per process.
     */
    private static final Set<String> pendingKeys = new HashSet<>();
    /**
     * Parsed from config.bidRatioStr in applyConfig. getBidRatio sets it to 1 on first read if it
     * is still null.
     */
    private BigDecimal bidRatio;
    /**
     * Copied from config.configId and returned by getConfigVersion. getConfigId does not read it;
     * it reads configName from the stored config.
     */
    private String configId;
    /**
     * Set from filterConfig.fallbackEnabled in applyConfig. isFallbackEnabled returns it, and
     * isInConfigWhiteList returns it when the stored config has no configWhiteList.
     */
    @Deprecated
    private boolean fallbackFlag;
    /**
     * markPendingRefresh sets it to true, after which isDisabled returns true without reading any
     * config. No method here sets it back to false.
     */
    private boolean disabledByForce;
    /**
     * Parsed from config.floorRatioStr in the same try block as bidRatio. If bidRatio fails to
     * parse, this field keeps its old value.
     */
    private BigDecimal floorRatio;
    /**
     * Comes from filterConfig.whiteList. isInWhiteList looks up ids in it with an exact,
     * case-sensitive match.
     */
    private List<String> whiteList;
    /**
     * Public and replaced as a whole list by applyConfig. A null config sets it to an empty list,
     * so no id matches until the next successful apply.
     */
    public List<String> allowList;
    /**
     * Stays null until loadBidType finds a source config. getBidType retries the load on each call
     * while it is null and returns 1 in the meantime.
     */
    private Integer bidTypeValue;
    /**
     * Guards the reads and writes of the two position maps done by isKeyCached,
     * getPositionOrDefault, loadAssetPositions and fetchRemotePositions. The anonymous mapping
     * callback reaches it through the static getCacheLock.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Filled only by fetchRemotePositions and never cleared, so entries build up across fetches
     * and later values replace earlier ones for the same product ID.
     */
    private final Map<String, String> remotePositionMap = new HashMap<>();
    /**
     * Filled from AdPositionCache's stored map or from assets. fetchRemotePositions clears it once
     * the remote map has entries, so lookups then rely only on the remote map.
     */
    private final Map<String, String> localPositionMap = new HashMap<>();
    /**
     * Keyed by AdConfigItem.key. applyConfig adds or overwrites entries and never removes them, so
     * items left out of a newer config still resolve.
     */
    private final Map<Integer, AdConfig.AdConfigItem> sourceConfigMap = new HashMap<>();
    /**
     * Holds the elapsedRealtime of the last applied network or recent stored config. -1 means none
     * yet and 0 means the last network fetch failed. isInAllowList refetches only when the value
     * is at least 0 and more than 12 hours behind elapsedRealtime.
     */
    private long lastFetchTime = -1L;
    /**
     * -1 until the first request, 0 after a request error, and otherwise an elapsedRealtime stamp
     * set on success or when scheduleDailyRefresh skips a request. refreshIfStale never requests
     * while it is -1.
     */
    private long lastLoadTime = -1L;
    /**
     * A percentage gate used by isInAllowList. applyConfig falls back to 100 when the config
     * leaves it null or the config itself is null.
     */
    public int sampleThreshold = 100;
    /**
     * Copied from config.retryLimit without a check. getRetryLimit turns values below 1 into 3.
     */
    public int retryLimit = 3;
    /**
     * Set by init when the mapping fetch is deferred. refreshAsync clears it before starting the
     * fetch, so a deferred fetch runs at most once per set.
     */
    private boolean pendingRefresh = false;
    /**
     * Flipped from false to true by requestConfig's compareAndSet, so calls made at the same time
     * start a single load. The success and error callbacks set it back to false.
     */
    private final AtomicBoolean isRequesting = new AtomicBoolean(false);
    /**
     * Set to true at the start of loadOrRequest and set back to false on both of its paths before
     * the config is applied or fetched.
     */
    private final AtomicBoolean forceRefreshing = new AtomicBoolean(false);

    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private AdConfigManager() {

    }

    /**
     * 延迟单例持有者，保证线程安全初始化。
     */
    public static class InstanceHolder {
        private final static AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {

        }

        /**
         * INSTANCE is created when the JVM initializes InstanceHolder on first use, which makes
         * creation lazy and thread-safe without locking.
         */
        public static AdConfigManager getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            AdConfigManager instance = INSTANCE;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020384L) {
                System.out.println(currentTimeMillis2+"");
            }
            return instance;
        }
    }

    // ======================== 供外部访问的获取入口 ========================
    public static AdConfigManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // Hands back the holder's single instance. Every caller sees the same fields and the same
        // cacheLock.
        AdConfigManager adConfigManagerInstance = InstanceHolder.getInstance();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return adConfigManagerInstance;
    }

    /**
     * 配置是否开放。
     */
    public static boolean isEnabledByConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the stored config on each call, so a config saved by fetchConfigFromNetwork takes
        // effect at once. A missing config or filter section gives false.
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        if (adConfig != null) {
            AdConfig.FilterConfig filterConfig = adConfig.filterConfig;
            if (filterConfig != null) {
                boolean z = filterConfig.enabled;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020385L) {
                    System.out.println(currentTimeMillis2+"");
                }
                return z;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3+"");
        }
        return false;
    }

    /**
     * 获取最新价格底线。
     */
    public static Double getPriceFloor() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        if (adConfig != null) {
            AdConfig.FilterConfig filterConfig = adConfig.filterConfig;
            if (filterConfig != null) {
                // The boxed value passes through unchanged, so callers get null when there is no
                // config, no filter section, or no priceFloor set.
                Double d = filterConfig.priceFloor;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020385L) {
                    System.out.println(currentTimeMillis2+"");
                }
                return d;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3+"");
        }
        return null;
    }

    /**
     * 获取广告源配置。
     */
    public AdConfig.ThresholdConfig getAdSourceConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        // Null when nothing is stored. There is no default object here, unlike getSourceConfig.
        AdConfig.ThresholdConfig thresholdConfig = adConfig != null ? adConfig.thresholdConfig : null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return thresholdConfig;
    }

    /**
     * 是否包含在白名单。
     *
     * @param id
     */
    public boolean isInWhiteList(String id) {
        boolean z = false;
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty covers both null and "", so neither reaches the list lookup.
        if (TextUtils.isEmpty(id)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2+"");
            }
            return false;
        }
        // An empty or null whiteList gives false rather than letting every id through.
        if (this.whiteList != null && this.whiteList.size() > 0) {
            z = this.whiteList.contains(id);
            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + id + StringDecoder.emptyString("") + z);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1753428020385L) {
                System.out.println(currentTimeMillis3+"");
            }
            return z;
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1753428020385L) {
            System.out.println(currentTimeMillis4+"");
        }
        return false;
    }

    /**
     * 配置是否支持广告。
     *
     * @param id
     */
    public boolean isInConfigWhiteList(String id) {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        List<String> whiteList = null;
        if (adConfig != null) {
            AdConfig.FilterConfig filterConfig = adConfig.filterConfig;
            if (filterConfig != null) {
                whiteList = filterConfig.configWhiteList;
            }
        }
        // A missing configWhiteList falls back to fallbackFlag from the last applied config, which
        // is false before any apply.
        if (whiteList == null) {
            boolean z = this.fallbackFlag;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2+"");
            }
            return z;
        }
        for (String str : whiteList) {
            // The match ignores case, so "ABC" matches an entry "abc". A null id never matches,
            // because equalsIgnoreCase(null) returns false.
            if (str.equalsIgnoreCase(id)) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1753428020385L) {
                    System.out.println(currentTimeMillis3+"");
                }
                return true;
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1753428020385L) {
            System.out.println(currentTimeMillis4+"");
        }
        return false;
    }

    /**
     * 降级是否开关。
     */
    public boolean isFallbackEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.fallbackFlag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return z;
    }

    /**
     * 是否禁用（强制禁用或由配置禁用）。
     */
    public boolean isDisabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // The forced flag is checked first and wins over the stored config's disabled value.
        if (this.disabledByForce) {
            AppLogger.info(ReportManager.LOG_TAG, StringDecoder.emptyString(""));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2+"");
            }
            return true;
        }
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        if (adConfig != null) {
            AdConfig.FilterConfig filterConfig = adConfig.filterConfig;
            if (filterConfig != null) {
                // When the forced flag is off, the stored filterConfig.disabled decides. Without a
                // stored config or filter section the method returns false.
                boolean z = filterConfig.disabled;
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1753428020385L) {
                    System.out.println(currentTimeMillis3+"");
                }
                return z;
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1753428020385L) {
            System.out.println(currentTimeMillis4+"");
        }
        return false;
    }

    /**
     * 添加缺失 key 并触发配置拉取。
     * 做防重 & 网络状态判断，避免无意义请求。
     *
     * @param posId
     */
    public synchronized void addPendingKey(String posId) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns early when posId equals the value that StringDecoder.emptyString yields. The
        // method is synchronized, so its checks and the add below do not interleave across
        // threads.
        if (StringDecoder.emptyString("").equals(posId)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2+"");
            }
            return;
        }
        // Keys already recorded are ignored, so repeated misses for the same position cause no new
        // requests.
        if (pendingKeys.contains(posId)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1753428020385L) {
                System.out.println(currentTimeMillis3+"");
            }
            return;
        }
        // When a load is already in flight the key is not recorded, so a later miss can still
        // start its own request.
        if (isRequesting.get()) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1753428020385L) {
                System.out.println(currentTimeMillis4+"");
            }
            return;
        }
        // When offline the key is also not recorded, so the same key can trigger a request once
        // the network is back.
        if (!DeviceInfoUtils.isNetworkConnected(AppSdk.getAppContext())) {
            AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + posId + StringDecoder.emptyString(""));
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1753428020385L) {
                System.out.println(currentTimeMillis5+"");
            }
            return;
        }
        AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString("") + posId + StringDecoder.emptyString(""));
        // The key is recorded before requestConfig, so later calls see it even while the request
        // is running.
        pendingKeys.add(posId);
        requestConfig();
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1753428020385L) {
            System.out.println(currentTimeMillis6+"");
        }
    }

    public int getBidType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Tries to load the bid type lazily on each call until a source config supplies it.
        if (this.bidTypeValue == null) {
            loadBidType();
        }
        if (this.bidTypeValue == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2+"");
            }
            // With no bid type available the method answers 1.
            return 1;
        }
        int intValue = this.bidTypeValue.intValue();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3+"");
        }
        return intValue;
    }

    public String getConfigId() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        // Reads configName from the stored config and returns "" when nothing is stored. This can
        // differ from getConfigVersion, which returns configId from the last apply.
        String str = adConfig != null ? adConfig.configName : "";
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return str;
    }

    public int getRetryLimit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Guards against a config that sets 0 or a negative value: retryLimit 0 gives 3, and
        // retryLimit 5 gives 5.
        if (this.retryLimit < 1) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2+"");
            }
            return 3;
        }
        int i = this.retryLimit;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3+"");
        }
        return i;
    }

    /**
     * 在凌晨时段或距上次记录时间不足两小时时跳过请求，否则请求配置。
     */
    public void scheduleDailyRefresh() {
        long currentTimeMillis = System.currentTimeMillis();
        // Throttling applies only when AdPositionCache.isThrottleEnabled is true and
        // AppSdk.isFeatureEnabled is false. Otherwise the method goes straight to requestConfig.
        if (AdPositionCache.isThrottleEnabled() && !AppSdk.isFeatureEnabled()) {
            Calendar instance = Calendar.getInstance();
            int i = instance.get(Calendar.HOUR_OF_DAY);
            int i2 = instance.get(Calendar.MINUTE);
            // On a matching manufacturer, times from 00:00 through 00:10 skip the request. The
            // check i2 >= 0 always holds, so only the hour and minutes up to 10 matter.
            if (DeviceInfoUtils.matchesManufacturer() && i == 0 && i2 >= 0 && i2 <= 10) {
                AppLogger.debug(null, StringDecoder.emptyString(""));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Stamping lastLoadTime with the current time makes refreshIfStale wait another 12
                // hours before it requests.
                this.lastLoadTime = elapsedRealtime;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020385L) {
                    System.out.println(currentTimeMillis2+"");
                }
                return;
            }
            // Reads a stored wall-clock timestamp in milliseconds. A positive value less than
            // 7200000 ms (2 hours) old skips the request: stored 10:00 and now 11:30 skips, while
            // now 12:30 requests.
            long decodeLong = MmkvHelper.open(StringDecoder.emptyString("")).decodeLong(StringDecoder.emptyString(""));
            if (decodeLong > 0L && System.currentTimeMillis() - decodeLong < 7200000L) {
                AppLogger.debug(null, StringDecoder.emptyString(""));
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                this.lastLoadTime = elapsedRealtime2;
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1753428020385L) {
                    System.out.println(currentTimeMillis3+"");
                }
                return;
            }
        }
        // Reached when throttling is off or neither skip rule applied. requestConfig itself still
        // ignores the call if a load is in flight.
        requestConfig();
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1753428020385L) {
            System.out.println(currentTimeMillis4+"");
        }
    }

    public BigDecimal getFloorRatio() {
        long currentTimeMillis = System.currentTimeMillis();
        // Writes the default back into the field, so later calls return the same BigDecimal(1)
        // until applyConfig parses a new value.
        if (this.floorRatio == null) {
            this.floorRatio = BigDecimal.valueOf(1L);
        }
        BigDecimal bigDecimal = this.floorRatio;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return bigDecimal;
    }

    public BigDecimal getBidRatio() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same lazy default of 1 as getFloorRatio, kept until applyConfig parses bidRatioStr.
        if (this.bidRatio == null) {
            this.bidRatio = BigDecimal.valueOf(1L);
        }
        BigDecimal bigDecimal = this.bidRatio;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return bigDecimal;
    }

    public void refreshAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is cleared before the task is queued, so only the first call after a deferred
        // init starts a fetch. Calls made when the flag is false do nothing.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Goes through the static runRefreshTask to reach the private
                    // fetchRemotePositions from the anonymous Runnable.
                    AdConfigManager.runRefreshTask(AdConfigManager.this);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1753428020384L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public boolean isKeyCached(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.cacheLock.readLock().lock();
            Map<String, String> map = this.localPositionMap;
            // Picks the remote map as soon as it has at least one entry and otherwise uses the
            // local map. Reads happen under the read lock so a writer's update is not seen half
            // done.
            if (this.remotePositionMap != null && !this.remotePositionMap.isEmpty()) {
                map = this.remotePositionMap;
            }
            if (map == null) {
                return false;
            }
            // Checks only whether the key exists: a key mapped to an empty position still counts
            // as cached here, while getPositionOrDefault treats it as missing.
            return map.containsKey(str);
        } finally {
            this.cacheLock.readLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2+"");
            }
        }
    }

    public void markPendingRefresh() {
        long currentTimeMillis = System.currentTimeMillis();
        // Despite its name, this only sets disabledByForce, so every later isDisabled call returns
        // true.
        this.disabledByForce = true;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
    }

    public String getPositionOrDefault(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.cacheLock.readLock().lock();
            Map<String, String> map = this.localPositionMap;
            // Uses the same map choice as isKeyCached, remote first once it has entries.
            if (this.remotePositionMap != null && !this.remotePositionMap.isEmpty()) {
                map = this.remotePositionMap;
            }
            if (map != null && map.containsKey(str)) {
                String str2 = map.get(str);
                // An empty or null mapped value falls through to the input. With {"p1":"pos9"},
                // "p1" gives "pos9", "p2" gives "p2", and a key mapped to "" gives the key itself.
                if (!TextUtils.isEmpty(str2)) {
                    return str2;
                }
            }
            return str;
        } finally {
            this.cacheLock.readLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    public boolean isReportEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        if (adConfig != null) {
            AdConfig.FilterConfig filterConfig = adConfig.filterConfig;
            if (filterConfig != null) {
                // Reads reportEnabled from the stored filter section and gives false when the
                // config or filter section is missing.
                boolean z = filterConfig.reportEnabled;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020385L) {
                    System.out.println(currentTimeMillis2 + "");
                }
                return z;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3 + "");
        }
        return false;
    }

    /**
     * 初始化：加载本地映射，并按条件延迟拉取远程映射或标记待刷新。
     */
    public void init() {
        long currentTimeMillis = System.currentTimeMillis();
        // AdConfigManager4 is initialized before any mapping work. loadBidType and applyConfig
        // depend on it through findConfig and refresh.
        AdConfigManager4.initialize();
        // Local positions load first, so lookups have a fallback before any remote mapping
        // arrives.
        loadLocalPositions();
        if (AppSdk.getParams().isPositionMappingEnabled()) {
            // If the SDK is initialized and lazy fetching is off, the remote fetch starts after
            // 3000 ms. Otherwise pendingRefresh waits for a later refreshAsync call.
            if (AppSdk.isInitialized() && !AppSdk.getParams().isLazyMappingFetch()) {
                TaskRunner.executeDelayed(() -> fetchRemotePositions(), 3000L);
            } else {
                this.pendingRefresh = true;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public String getConfigLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        // Returns "" when no config is stored. A stored config with a null label returns null.
        String str = adConfig != null ? adConfig.configLabel : "";
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public boolean isFallbackOn() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig adConfig = AdPositionCache.loadDataConfig();
        if (adConfig != null) {
            AdConfig.FilterConfig filterConfig = adConfig.filterConfig;
            if (filterConfig != null) {
                // Reads fallbackOn from the stored filter section. This is separate from
                // fallbackFlag, which comes from fallbackEnabled at apply time.
                boolean z = filterConfig.fallbackOn;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020385L) {
                    System.out.println(currentTimeMillis2 + "");
                }
                return z;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3 + "");
        }
        return false;
    }

    public boolean isInAllowList(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // A full config refetch starts once lastFetchTime is at least 0 and more than 12 hours
        // old. A failed fetch sets it to 0, so this fires again once elapsedRealtime passes 12
        // hours.
        if (this.lastFetchTime >= 0 && SystemClock.elapsedRealtime() - this.lastFetchTime > REFRESH_INTERVAL_MS) {
            fetchConfigFromNetwork();
        }
        // Also lets requestConfig run if the last load failed or is older than 12 hours. Both
        // refreshes are asynchronous, and the checks below use the current fields.
        refreshIfStale();
        // An id on the allow-list passes at once, bypassing the sampling gate.
        if (this.allowList != null && this.allowList.contains(str)) {
            AppLogger.debug(ReportManager.LOG_TAG, str + StringDecoder.emptyString(""));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return true;
        }
        // nextInt(99) yields 0 to 98. A threshold of 100 or 99 always passes and 0 never does,
        // while 50 passes for values 0 to 49, which is 50 of the 99 outcomes.
        int nextInt = new Random().nextInt(99);
        System.out.println(nextInt);
        // Sampling logs are written only when the threshold differs from the default of 100.
        if (this.sampleThreshold != 100) {
            AppLogger.debug(ReportManager.LOG_TAG, str + StringDecoder.emptyString("") + this.sampleThreshold);
        }
        if (nextInt < this.sampleThreshold) {
            if (this.sampleThreshold != 100) {
                AppLogger.debug(ReportManager.LOG_TAG, str + StringDecoder.emptyString(""));
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1753428020385L) {
                System.out.println(currentTimeMillis3 + "");
            }
            return true;
        }
        if (this.sampleThreshold != 100) {
            AppLogger.debug(ReportManager.LOG_TAG, str + StringDecoder.emptyString(""));
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1753428020385L) {
            System.out.println(currentTimeMillis4 + "");
        }
        return false;
    }

    /**
     * 判断缓存是否需要刷新
     */
    private void refreshIfStale() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.lastLoadTime;
        // The value 0 (set after a request error) triggers a request at once, a positive stamp
        // triggers one after 12 hours, and the initial -1 never triggers.
        if (j == 0 || (j > 0 && SystemClock.elapsedRealtime() - this.lastLoadTime > REFRESH_INTERVAL_MS)) {
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            requestConfig();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * 应用配置到内存缓存。
     *
     * @param config
     */
    private void applyConfig(AdConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        // A non-null config overwrites the fields it carries. A null config resets only allowList
        // and sampleThreshold and leaves everything else as it was.
        if (config != null) {
            this.allowList = config.allowList;
            Integer num = config.sampleThreshold;
            this.sampleThreshold = num != null ? num.intValue() : 100;
            AdConfig.FilterConfig filterConfig = config.filterConfig;
            if (filterConfig != null) {
                this.whiteList = filterConfig.whiteList;
                // whiteList and fallbackFlag change only when the filter section is present and
                // otherwise keep their previous values.
                this.fallbackFlag = filterConfig.fallbackEnabled;
            }
            // Parse failures, including a null string, are swallowed. If bidRatioStr fails,
            // floorRatio is skipped too because it sits in the same try block.
            try {
                this.bidRatio = new BigDecimal(config.bidRatioStr);
                this.floorRatio = new BigDecimal(config.floorRatioStr);
            } catch (Exception unused) {
            }
            String str = config.adSourceId;
            this.configId = config.configId;
            // Only a non-empty adSourceId saves the source config, refreshes AdConfigManager4,
            // reloads platform configs and refreshes the bid type. Errors from the last two are
            // swallowed, so the apply continues.
            if (!TextUtils.isEmpty(str)) {
                AdPositionCache.saveAdSourceIdConfig(str);
                AdConfigManager4.refresh();
                try {
                    AdPlatformManager.getInstance().loadConfigs();
                    loadBidType();
                } catch (Exception unused2) {
                }
            }
            List<AdConfig.AdConfigItem> list = config.items;
            if (list != null && !list.isEmpty()) {
                // Items are stored by key, so a later item with the same key replaces an earlier
                // one.
                for (AdConfig.AdConfigItem adConfigItem : config.items) {
                    this.sourceConfigMap.put(adConfigItem.key, adConfigItem);
                }
            }
            AdCacheManager3.refresh(config);
            // Copied as is, so a config without a value can store 0. getRetryLimit then answers 3.
            this.retryLimit = config.retryLimit;
        } else {
            this.allowList = new ArrayList<>();
            this.sampleThreshold = 100;
        }
        // The event is posted on both branches and carries the config, which may be null.
        // Subscribers must handle a null config.
        EventBus.getDefault().post(new ConfigLoadedEvent(config));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * 设置出价的类型
     */
    private void loadBidType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceIDConfig findConfig = AdConfigManager4.getInstance().findConfig(StringDecoder.emptyString(""));
        if (findConfig != null) {
            // Sets the bid type only when a source config is found, so a previously loaded value
            // survives a lookup miss.
            this.bidTypeValue = findConfig.bidType;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * 从网络请求。
     */
    public void requestConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the caller that flips the flag from false to true starts a load. The callbacks set
        // it back so the next call can load again.
        if (this.isRequesting.compareAndSet(false, true)) {
            AdConfigManager3.getInstance().load(library -> onConfigLoaded(library), volleyError -> onRequestError(volleyError));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * 成功回调。
     *
     * @param library
     */
    private void onConfigLoaded(Library library) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.debugAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + LibraryFormatter.describe(library), 2);
        }
        // Clears the in-flight flag before reporting, so the next miss or stale check can start a
        // new request.
        this.isRequesting.set(false);
        AdPositionCache.reportEvent(library);
        // A fresh stamp makes refreshIfStale wait 12 hours before it requests again.
        this.lastLoadTime = SystemClock.elapsedRealtime();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * 失败回调。
     *
     * @param volleyError
     */
    private void onRequestError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.warnAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + volleyError.getMessage(), 2);
        this.isRequesting.set(false);
        // Setting lastLoadTime to 0 makes the next refreshIfStale call request again at once
        // instead of waiting 12 hours.
        this.lastLoadTime = 0L;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * 加载本地映射。
     */
    private void loadLocalPositions() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> loadStringMap = AdPositionCache.loadStringMap();
        // With no stored map, the asset file is parsed on AsyncExecutor, so lookups made just
        // after init may still see an empty local map. The stored map, when present, is copied in
        // right away.
        if (loadStringMap == null || loadStringMap.isEmpty()) {
            AsyncExecutor.execute(() -> loadAssetPositions());
        } else {
            this.localPositionMap.putAll(loadStringMap);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * 从 assets 读取 productID -> positionId 映射。
     */
    private void loadAssetPositions() {
        long currentTimeMillis = System.currentTimeMillis();
        String readAssets2String = ResourceUtils.readAssets2String(StringDecoder.emptyString(""));
        // A missing asset leaves the local map untouched. A JSON parse error is printed and also
        // leaves it untouched.
        if (readAssets2String != null) {
            List<AdProdID2PosAdIDBean> list = null;
            try {
                list = JSON.parseArray(readAssets2String, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                try {
                    // Entries are written under the write lock. A later entry with the same
                    // productID replaces an earlier one.
                    this.cacheLock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean adProdID2PosAdIDBean = list.get(i);
                        this.localPositionMap.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                    }
                } catch (Throwable e) {
                    // On failure the lock is released before the error is rethrown. On success it
                    // is released after the loop.
                    this.cacheLock.writeLock().unlock();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1753428020385L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                    throw e;
                }
                this.cacheLock.writeLock().unlock();
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3 + "");
        }
    }

    /**
     * 拉取远程位置ID映射
     */
    private void fetchRemotePositions() {
        long currentTimeMillis = System.currentTimeMillis();
        // The session starts timing at uptimeMillis, and each callback path stamps the end time
        // and reports it.
        SessionState sessionState = new SessionState();
        sessionState.setStartTime2(SystemClock.uptimeMillis());
        PositionConfigLoader.getInstance(AppSdk.getAppContext()).fetchAdProdIdMappings(new BidCallback() {
            @Override
            public void onSuccess(Object result) {
                long currentTimeMillis = System.currentTimeMillis();
                handleMappings((List<AdProdID2PosAdIDBean>) result);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020384L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            public void handleMappings(List<AdProdID2PosAdIDBean> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // An empty result returns without reporting or touching the maps, so the current
                // maps stay in use.
                if (list.isEmpty()) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1753428020384L) {
                        System.out.println(currentTimeMillis2 + "");
                        return;
                    }
                    return;
                }
                sessionState.setExpireTime(SystemClock.uptimeMillis());
                // Level 0 marks a successful fetch, and onFail reports level -1.
                sessionState.setLevel2(0);
                ReportManager.reportStub(sessionState);
                try {
                    AdConfigManager.getCacheLock(AdConfigManager.this).writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean adProdID2PosAdIDBean = list.get(i);
                        AdConfigManager.getRemotePositionMap(AdConfigManager.this).put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                    }
                    // Once the remote map has entries, the local map is cleared and the remote map
                    // is saved with AdPositionCache.saveStringMap. loadLocalPositions reads
                    // loadStringMap at the next init.
                    if (!AdConfigManager.getRemotePositionMap(AdConfigManager.this).isEmpty()) {
                        AdConfigManager.getLocalPositionMap(AdConfigManager.this).clear();
                        AdPositionCache.saveStringMap(AdConfigManager.getRemotePositionMap(AdConfigManager.this));
                    }
                } finally {
                    AdConfigManager.getCacheLock(AdConfigManager.this).writeLock().unlock();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1753428020384L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }
            }

            @Override
            public void onFail(String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // A failed fetch leaves both maps unchanged and only reports the session with
                // level -1.
                sessionState.setLevel2(-1);
                sessionState.setExpireTime(SystemClock.uptimeMillis());
                ReportManager.reportStub(sessionState);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020384L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * A static bridge used by refreshAsync's Runnable to call the private fetch.
     */
    public static void runRefreshTask(AdConfigManager adConfigManager) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfigManager.fetchRemotePositions();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
    }

    /**
     * A static bridge that lets fetchConfigFromNetwork's anonymous callback call the private
     * applyConfig.
     */
    public static void applyConfigTo(AdConfigManager adConfigManager, AdConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfigManager.applyConfig(config);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
    }

    /**
     * Returns the same value it stores, so callers can use the call as an expression.
     */
    public static long setLastFetchTime(AdConfigManager adConfigManager, long time) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfigManager.lastFetchTime = time;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return time;
    }

    /**
     * Returns the live map, not a copy. Callers must hold cacheLock's write lock while changing
     * it, as handleMappings does.
     */
    public static Map getLocalPositionMap(AdConfigManager adConfigManager) {
        long currentTimeMillis = System.currentTimeMillis();
        Map map = adConfigManager.localPositionMap;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return map;
    }

    /**
     * Returns the live remote map that handleMappings fills under the write lock.
     */
    public static Map getRemotePositionMap(AdConfigManager adConfigManager) {
        long currentTimeMillis = System.currentTimeMillis();
        Map map = adConfigManager.remotePositionMap;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return map;
    }

    /**
     * Lets the anonymous mapping callback take the same lock that the lookups use.
     */
    public static ReadWriteLock getCacheLock(AdConfigManager adConfigManager) {
        long currentTimeMillis = System.currentTimeMillis();
        ReadWriteLock readWriteLock = adConfigManager.cacheLock;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return readWriteLock;
    }

    public AdConfig.AdConfigItem getSourceConfig(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        // The int key is boxed to Integer to match the map's keys. A type with no item from
        // applyConfig gets AdConfigItem.createDefault.
        if (this.sourceConfigMap.containsKey(type)) {
            AdConfig.AdConfigItem item = this.sourceConfigMap.get(type);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020385L) {
                System.out.println(currentTimeMillis2+"");
            }
            return item;
        }
        AdConfig.AdConfigItem defaultItem = AdConfig.AdConfigItem.createDefault();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3+"");
        }
        return defaultItem;
    }

    /**
     * Only measures its own elapsed time and changes no state.
     */
    public void touch() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
    }

    public String getConfigVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns configId from the last applyConfig call, which is null before the first apply.
        String str = this.configId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2+"");
        }
        return str;
    }

    public void loadOrRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        this.forceRefreshing.set(true);
        AdConfig loadDataConfig = AdPositionCache.loadDataConfig();
        // The stored config is used only when it exists and AppSdk.isFeatureEnabled is false.
        if (loadDataConfig != null && !AppSdk.isFeatureEnabled()) {
            long loadLastUpdateTime = AdPositionCache.loadLastUpdateTime();
            // The stored config must be less than 1800000 ms (30 minutes) old: saved 25 minutes
            // ago it is applied, saved 40 minutes ago it falls through to the network fetch.
            if (loadLastUpdateTime > 0 && System.currentTimeMillis() - loadLastUpdateTime < 1800000L) {
                this.forceRefreshing.set(false);
                applyConfig(loadDataConfig);
                // Stamping lastFetchTime starts the 12-hour countdown that isInAllowList checks.
                this.lastFetchTime = SystemClock.elapsedRealtime();
                AppLogger.debug(null, StringDecoder.emptyString(""));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020385L) {
                    System.out.println(currentTimeMillis2+"");
                }
                return;
            }
        }
        this.forceRefreshing.set(false);
        // Any other case goes to the network. Its failure path falls back to the stored config
        // anyway.
        fetchConfigFromNetwork();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020385L) {
            System.out.println(currentTimeMillis3+"");
        }
    }

    public void fetchConfigFromNetwork() {
        long currentTimeMillis = System.currentTimeMillis();
        RemoteConfigClient.getInstance().fetch(new BidCallback() {
            @Override
            public void onSuccess(Object result) {
                long currentTimeMillis = System.currentTimeMillis();
                handleConfig((AdConfig) result);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020384L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            public void handleConfig(AdConfig adConfig) {
                long currentTimeMillis = System.currentTimeMillis();
                // The config is applied before it is saved, so in-memory fields change first and
                // later stored-config reads return the new copy after the save.
                AdConfigManager.applyConfigTo(AdConfigManager.this, adConfig);
                AdPositionCache.saveDataConfig(adConfig);
                AdConfigManager.setLastFetchTime(AdConfigManager.this, SystemClock.elapsedRealtime());
                AdConfig.FilterConfig filterConfig = adConfig.filterConfig;
                if (filterConfig != null) {
                    // The filter section's key, value, type and count are passed to AdReporter
                    // only when that section is present.
                    AdReporter.recordEvent(filterConfig.key, filterConfig.value, filterConfig.type, filterConfig.count);
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020384L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override
            public void onFail(String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // On failure the stored config is applied instead. If nothing is stored,
                // applyConfig takes its null branch and clears allowList.
                AdConfig adConfig = AdPositionCache.loadDataConfig();
                AdConfigManager.applyConfigTo(AdConfigManager.this, adConfig);
                // lastFetchTime 0 lets isInAllowList try the full fetch again once elapsedRealtime
                // passes 12 hours.
                AdConfigManager.setLastFetchTime(AdConfigManager.this, 0L);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020384L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020385L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }
}
