/*
 * Keeps ad configuration and show-count statistics in MMKV key-value stores as JSON, with
 * in-memory copies so that repeated reads can skip storage. The three show-count records are read
 * through loaders that always hand back non-null maps; callers change those maps and then pass the
 * record to a save method, which writes it on AsyncExecutor. The data config and the high-eCPM
 * config sit in volatile fields that act as read-through caches in front of the store. Position
 * configs pass through a 20-entry LRU backed by their own store, and getPositionConfig falls back
 * to a plain in-memory map. Load failures are sent to ReportManager with the raw stored text,
 * while write failures are dropped.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位缓存管理类
 * 负责广告配置、位置信息、展示计数和事件的缓存与持久化
 */
public class AdPositionCache {

    // 存储配置的名称
    private static final String positionStoreName = StringDecoder.obfuscate("");
    /**
     * Holds every persisted record except position configs: the data config and its update time,
     * the source-id config, the high-eCPM config and the three show-count records, each under its
     * own key. Position configs are stored in positionStoreName instead, keyed by the position id
     * itself.
     */
    private static final String cacheStoreName = StringDecoder.obfuscate("");
    private static final String dataConfigKey = StringDecoder.obfuscate("");
    private static final String lastUpdateTimeKey = StringDecoder.obfuscate("");
    /**
     * Used as both the store name and the single key inside that store, so saveStringMap and
     * loadStringMap read and write one value there.
     */
    private static final String stringMapStoreName = StringDecoder.obfuscate("");
    private static final String adSourceIdConfigKey = StringDecoder.obfuscate("");
    private static final String highEcpmConfigKey = StringDecoder.obfuscate("");
    private static final String positionShowCountKey = StringDecoder.obfuscate("");
    private static final String typeShowCountKey = StringDecoder.obfuscate("");
    private static final String sourceShowCountKey = StringDecoder.obfuscate("");

    // 默认存储键
    public static final String defaultStoreKey = StringDecoder.obfuscate("");

    // 内存缓存
    private static String cachedDeviceId;
    /**
     * Blocked position ids exist only in memory for the life of the process; no method in this
     * class removes an id or writes the set to storage.
     */
    private static final Set<String> positionIdSet = new HashSet<>();
    /**
     * Filled only by putPositionConfig and read only by getPositionConfig, after
     * loadPositionConfig finds nothing in the LRU or in storage.
     */
    private static final Map<String, PositionConfigBean> positionConfigMap = new HashMap<>();
    /**
     * Set by saveDataConfig and by loadDataConfig. getDataConfig reads it but never assigns it, so
     * every getDataConfig call while it is null parses storage again.
     */
    private static volatile AdConfig cachedDataConfig = null;
    /**
     * Assigned by saveHighEcpmConfig as soon as the write is scheduled, and by loadHighEcpmConfig
     * after it reads storage.
     */
    private static volatile HighEcpmPositionConfigBean cachedHighEcpmConfig = null;
    /**
     * Holds at most 20 position configs. An evicted entry is not lost, because loadPositionConfig
     * reloads it from positionStoreName and puts it back.
     */
    private static volatile LruCache<String, PositionConfigBean> positionConfigCache = new LruCache<>(20);


    /**
     * 广告位展示次数统计
     */
    public static class PositionShowCounts {
        /**
         * The JSONField names fix the keys in the stored JSON, so renaming a Java field does not
         * change the saved format or orphan existing records.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;

        /**
         * Set to the current time only when a loader builds a fresh record; a record parsed from
         * storage keeps the value it was saved with.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 广告类型展示次数统计
     */
    public static class TypeShowCounts {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;

        /**
         * A separate per-type map for today, kept apart from todayTypeShowCountMap; the code here
         * only makes sure it is non-null after loading.
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 广告平台展示次数统计
     */
    public static class SourceShowCounts {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 保存广告位展示次数
     * @param counts 广告位展示次数统计
     */
    public static void savePositionShowCounts(PositionShowCounts counts) {
        // The counts object is serialized inside the task, so the JSON reflects the maps as they
        // stand when the executor runs, including changes the caller made after this call.
        // ConcurrentHashMap lets that serialization iterate while other threads keep updating.
        long mills = System.currentTimeMillis();
        AsyncExecutor.execute(() -> {
            long mills1 = System.currentTimeMillis();
            try {
                // Serialization or storage errors are swallowed; the counts then survive only in
                // memory until the next successful save.
                MmkvProvider.getMmkv(cacheStoreName)
                        .encode(positionShowCountKey, JSON.toJSONString(counts));
            } catch (Exception ignored) {
            }
            long mills2 = System.currentTimeMillis();
            long mills3 = mills2 - mills1;
            if (mills3 > 1753428020381L) {
                System.out.println(mills3 + "");
            }
        });
        long mills4 = System.currentTimeMillis();
        long mills5 = mills4 - mills;
        if (mills5 > 1753428020381L) {
            System.out.println(mills5 + "");
        }
    }

    /**
     * 加载广告位展示次数
     * @return 广告位展示次数统计
     */
    @NonNull
    public static PositionShowCounts loadPositionShowCounts() {
        long mills = System.currentTimeMillis();
        PositionShowCounts showCounts = null;
        String s = null;
        // A missing or empty stored string skips parsing and ends in a fresh record below. Only a
        // parse error reaches the catch block.
        try {
            // 从缓存存储中获取广告位展示次数的字符串
            s = MmkvProvider.getMmkv(cacheStoreName)
                    .decodeString(positionShowCountKey);
            // 如果字符串不为空，则将其解析为PositionShowCounts对象
            if (!TextUtils.isEmpty(s)) {
                // If this throws, the raw string is reported and the method still returns a usable
                // fresh record, so callers never see the failure.
                showCounts = JSON.parseObject(s, PositionShowCounts.class);
            }
        } catch (Exception e) {
            // 捕获异常，创建CacheErrorReport对象并报告给ReportManager
            CacheErrorReport cacheErrorReport = new CacheErrorReport();
            // Holds the stored text that failed to parse; it stays null if decodeString itself
            // threw.
            cacheErrorReport.value = s;
            cacheErrorReport.message = StringDecoder.obfuscate("");
            ReportManager.reportObject(cacheErrorReport);
        }
        // 如果PositionShowCounts对象为空，则创建一个新的对象
        if (showCounts == null) {
            // On a first launch nothing is stored, so s is null and this builds a record with
            // creationTime set to now and an empty map.
            showCounts = new PositionShowCounts();
            showCounts.creationTime = System.currentTimeMillis();
            showCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // 如果广告位当前展示次数Map为空，则创建一个新的ConcurrentHashMap
        if (showCounts.adPositionCurrentShowCountMap == null) {
            // Stored JSON without the map field, for example {"creationTime":123}, parses with a
            // null map. The map is replaced by an empty one so callers can put counts without null
            // checks, and creationTime 123 is kept.
            showCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
        // 返回PositionShowCounts对象
        return showCounts;
    }

    /**
     * 根据广告位获取Stg ID
     * @param adPositionId 广告位ID
     * @return Stg ID，如果不存在则返回null
     */
    public static String getStgIdByPosition(String adPositionId) {
        long mills = System.currentTimeMillis();
        // Reads through the LRU and then storage via loadPositionConfig.
        PositionConfigBean positionConfig = loadPositionConfig(adPositionId);
        String adPositionId2 = null;
        if (positionConfig != null) {
            // The stgId is returned only when limitStg is null or empty. A config with limitStg
            // set gives null, the same as a position that has no config at all. For example,
            // limitStg "" with stgId "s1" gives "s1", but limitStg "x" gives null.
            if (TextUtils.isEmpty(positionConfig.getLimitStg())) {
                adPositionId2 = positionConfig.getStgId();
                long mills2 = System.currentTimeMillis();
                long mills3 = mills2 - mills;
                if (mills3 > 1753428020381L) {
                    System.out.println(mills3 + "");
                }
                return adPositionId2;
            }
        }
        long mills4 = System.currentTimeMillis();
        long mills5 = mills4 - mills;
        if (mills5 > 1753428020381L) {
            System.out.println(mills5 + "");
        }
        return adPositionId2;
    }

    /**
     * 将广告平台配置保存到缓存
     * @param jsonConfig JSON格式的平台配置字符串
     */
    public static void saveAdSourceIdConfig(String jsonConfig) {
        long mills = System.currentTimeMillis();
        // Null or empty input is ignored and the previously stored value is left in place.
        // Non-empty input is passed through StringCodec.encode before it is stored.
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                MmkvProvider.getMmkv(cacheStoreName)
                        .encode(adSourceIdConfigKey, StringCodec.encode(jsonConfig));
            } catch (Exception ignored) {
            }
        }
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
    }

    /**
     * 从缓存加载广告平台配置
     * @return 平台配置映射表，键为平台名称（大写），值为配置对象
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        long mills = System.currentTimeMillis();
        HashMap<String, AdSourceIDConfig> configMap = new HashMap<>();
        // Any exception while reading or parsing leaves the map empty, so callers always get a map
        // and never null.
        try {
            // 从MMKV中获取字符串解码，并解析为AdSourceIDConfig对象列表
            List<AdSourceIDConfig> configs = JSON.parseArray(MmkvProvider.getMmkv(cacheStoreName)
                            .decodeString(adSourceIdConfigKey),
                    AdSourceIDConfig.class);
            if (configs != null) {
                // 遍历AdSourceIDConfig对象列表，将其存入Map中
                for (AdSourceIDConfig config : configs) {
                    // Entries with a null platform are skipped. Keys are upper-cased, so platforms
                    // "x" and "X" both land on key "X", and the later list element overwrites the
                    // earlier one.
                    if (config.platform != null) {
                        // 将配置放入Map中
                        configMap.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }

        return configMap;
    }

    /**
     * 保存广告类型展示次数
     * @param counts 广告类型展示次数统计
     */
    public static void saveTypeShowCounts(TypeShowCounts counts) {
        long mills = System.currentTimeMillis();
        // Works like savePositionShowCounts: the record is serialized on the executor thread, and
        // failures are swallowed.
        AsyncExecutor.execute(() -> {
            long mills1 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(cacheStoreName)
                        .encode(typeShowCountKey, JSON.toJSONString(counts));
            } catch (Exception ignored) {
            }
            long mills2 = System.currentTimeMillis();
            long mills3 = mills2 - mills1;
            if (mills3 > 1753428020381L) {
                System.out.println(mills3 + "");
            }
        });
        long mills4 = System.currentTimeMillis();
        long mills5 = mills4 - mills;
        if (mills5 > 1753428020381L) {
            System.out.println(mills5 + "");
        }
    }

    /**
     * 加载广告类型展示次数
     * @return 广告类型展示次数统计
     */
    public static TypeShowCounts loadTypeShowCounts() {
        long mills = System.currentTimeMillis();
        TypeShowCounts showCounts = null;
        String s = null;
        // Unlike loadPositionShowCounts, there is no empty check before parsing. A missing value
        // ends in a fresh record either way: the parse yields null, or it throws and the failure
        // is reported first.
        try {
            // 从缓存存储中获取广告类型展示次数的字符串
            s = MmkvProvider.getMmkv(cacheStoreName)
                    .decodeString(typeShowCountKey);
            // 将字符串解析为TypeShowCounts对象
            showCounts = JSON.parseObject(s, TypeShowCounts.class);
        } catch (Exception e) {
            // 捕获异常，创建CacheErrorReport对象并报告给ReportManager
            CacheErrorReport cacheErrorReport = new CacheErrorReport();
            cacheErrorReport.value = s;
            cacheErrorReport.message = StringDecoder.obfuscate("");
            ReportManager.reportObject(cacheErrorReport);
        }
        // A fresh record gets all three maps at once, with creationTime set to now.
        if (showCounts == null) {
            // 如果TypeShowCounts对象为空，则创建一个新的对象
            showCounts = new TypeShowCounts();
            showCounts.creationTime = System.currentTimeMillis();
            showCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
            showCounts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            showCounts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Each map is checked on its own, so a stored record that lacks only one map keeps its
        // other two maps and its creationTime.
        if (showCounts.todayTypeShowCountMap == null) {
            // 如果todayTypeShowCountMap为空，则创建一个新的ConcurrentHashMap
            showCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCounts.totalTypeShowCountMap == null) {
            // 如果totalTypeShowCountMap为空，则创建一个新的ConcurrentHashMap
            showCounts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCounts.todayTypeShowCountMapExcludeBingomobi == null) {
            // 如果todayTypeShowCountMapExcludeBingomobi为空，则创建一个新的ConcurrentHashMap
            showCounts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
        // 返回showCounts对象
        return showCounts;
    }

    /**
     * 保存广告平台展示次数
     * @param counts 广告平台展示次数统计
     */
    public static void saveSourceShowCounts(SourceShowCounts counts) {
        long mills = System.currentTimeMillis();
        // Same pattern as the other count savers: the record is serialized when the task runs, and
        // write errors are dropped.
        AsyncExecutor.execute(() -> {
                long mills1 = System.currentTimeMillis();
                try {
                    MmkvProvider.getMmkv(cacheStoreName)
                            .encode(sourceShowCountKey,
                                    JSON.toJSONString(counts));
                } catch (Exception ignored) {
                }
                long mills2 = System.currentTimeMillis();
                long mills3 = mills2 - mills1;
                if (mills3 > 1753428020381L) {
                    System.out.println(mills3 + "");
                }
            });
        long mills4 = System.currentTimeMillis();
        long mills5 = mills4 - mills;
        if (mills5 > 1753428020381L) {
            System.out.println(mills5 + "");
        }
    }

    /**
     * 加载广告平台展示次数
     * @return 广告平台展示次数统计
     */
    public static SourceShowCounts loadSourceShowCounts() {
        long mills = System.currentTimeMillis();
        SourceShowCounts showCounts = null;
        String s = null;
        try {
            // There is no empty check before parsing; a missing, null-parsing or failing value all
            // lead to the fresh record below.
            s = MmkvProvider.getMmkv(cacheStoreName)
                    .decodeString(sourceShowCountKey);
            showCounts = JSON.parseObject(s,
                    SourceShowCounts.class);
        } catch (Exception e) {
            CacheErrorReport cacheErrorReport = new CacheErrorReport();
            cacheErrorReport.value = s;
            cacheErrorReport.message = StringDecoder.obfuscate("");
            ReportManager.reportObject(cacheErrorReport);
        }

        if (showCounts == null) {
            showCounts = new SourceShowCounts();
            showCounts.creationTime = System.currentTimeMillis();
            showCounts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }

        // Covers stored JSON that parsed but had no todaySourcesShowCountMap, so callers can
        // always write into the map.
        if (showCounts.todaySourcesShowCountMap == null) {
            showCounts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }

        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
        return showCounts;
    }

    /**
     * 记录事件
     * @param event 事件对象
     */
    public static void reportEvent(Library event) {
        long mills = System.currentTimeMillis();
        // Delegates to EventManager.recordEvent; this class adds no buffering or persistence of
        // its own.
        EventManager.recordEvent(event);
        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
    }

    /**
     * 保存事件记录
     * @param eventRecord 事件记录对象
     */
    public static void saveEventRecord(Library.EventRecord eventRecord) {
        long mills = System.currentTimeMillis();
        // Delegates storing of the record to EventManager.saveRecord.
        EventManager.saveRecord(eventRecord);
        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
    }

    /**
     * 记录事件记录
     * @param event 事件记录对象
     */
    public static void reportImpression(Library.EventRecord event) {
        long mills = System.currentTimeMillis();
        // Delegates to EventManager.recordImpression; it is kept separate from saveEventRecord
        // even though both take an EventRecord.
        EventManager.recordImpression(event);
        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
    }

    /**
     * 获取缓存的设备ID
     * @return 设备ID
     */
    public static String getCachedDeviceId() {
        long mills = System.currentTimeMillis();
        // Stays null until initDeviceId has filled it from AppSdk.
        String str = cachedDeviceId;
        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
        return str;
    }

    /**
     * 获取事件管理器
     * @return 事件管理配置
     */
    public static Library getEventConfig() {
        long mills = System.currentTimeMillis();
        // Returns whatever EventManager currently holds; no copy is cached here.
        Library configuration = EventManager.getLibrary();
        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
        return configuration;
    }

    /**
     * 初始化设备ID缓存
     */
    private static void initDeviceId() {
        long mills = System.currentTimeMillis();
        // The identifier is fetched from AppSdk only while the cached value is null or empty;
        // later calls just log that a value is already present.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = AppSdk.getIdentifier(AppSdk.getAppContext());
            AppLogger.infoAtLevel(StringDecoder.obfuscate(""), StringDecoder.obfuscate("") +
                            cachedDeviceId,
                    2);
        } else {
            AppLogger.infoAtLevel(StringDecoder.obfuscate(""), StringDecoder.obfuscate(""),
                    2);
        }
        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
    }

    /**
     * 初始化设备ID
     */
    public static void initDeviceIdAsync() {
        long mills = System.currentTimeMillis();
        // Calls initDeviceId directly, so the AppSdk lookup runs on the calling thread.
        initDeviceId();
        long mills2 = System.currentTimeMillis();
        long mills1 = mills2 - mills;
        if (mills1 > 1753428020381L) {
            System.out.println(mills1 + "");
        }
    }

    /**
     * 保存高eCPM配置
     * @param config 高eCPM配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        long mills = System.currentTimeMillis();
        // The write goes through two steps: JSON is built on AsyncExecutor, and the MMKV write is
        // then handed to TaskRunner.runCallback. The in-memory field is set right after the first
        // step is scheduled, so loadHighEcpmConfig returns the new config before anything reaches
        // storage.
        try {
            // 异步执行JSON转换任务
            AsyncExecutor.execute(() -> {
                long mills1 = System.currentTimeMillis();
                String configJson = JSON.toJSONString(config);
                // 执行保存任务
                TaskRunner.runCallback(() -> {
                    long mills2 = System.currentTimeMillis();
                    // Writes the JSON built in the outer task; it uses the string captured there,
                    // not the config object.
                    MmkvProvider.getMmkv(cacheStoreName).encode(highEcpmConfigKey, configJson);
                    long mills4 = System.currentTimeMillis();
                    long mills3 = mills4 - mills2;
                    if (mills3 > 1753428020381L) {
                        System.out.println(mills3 + "");
                    }
                });
                long mills5 = System.currentTimeMillis();
                long mills6 = mills5 - mills1;
                if (mills6 > 1753428020381L) {
                    System.out.println(mills6 + "");
                }
            });
            // 缓存高eCPM配置
            cachedHighEcpmConfig = config;
        } catch (Exception ignored) {
        }
        long mills7 = System.currentTimeMillis();
        long mills8 = mills7 - mills;
        if (mills8 > 1753428020381L) {
            System.out.println(mills8 + "");
        }
    }

    /**
     * 加载高eCPM配置
     * @return 高eCPM配置
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long mills = System.currentTimeMillis();
        HighEcpmPositionConfigBean result;
        // A non-null in-memory value is returned without touching storage.
        if (cachedHighEcpmConfig != null) {
            result = cachedHighEcpmConfig;
        } else {
            result = null;
            String cached = null;
            try {
                cached = MmkvProvider.getMmkv(cacheStoreName).
                        decodeString(highEcpmConfigKey, null);
                // The parsed result is stored even when it is null, for example when nothing was
                // saved. A null result leaves the field empty, so the next call reads storage
                // again.
                result = JSON.parseObject(cached, HighEcpmPositionConfigBean.class);
                cachedHighEcpmConfig = result;
            } catch (Exception e) {
                // Only parse or read failures reach this block; the caller then receives null.
                CacheErrorReport cacheErrorReport = new CacheErrorReport();
                cacheErrorReport.value = cached;
                cacheErrorReport.message = StringDecoder.obfuscate("");
                ReportManager.reportObject(cacheErrorReport);
            }
        }
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
        return result;
    }

    /**
     * 保存数据配置
     * @param config 数据配置
     */
    public static void saveDataConfig(AdConfig config) {
        long mills = System.currentTimeMillis();
        // A null config, null items or empty items are ignored, which leaves both the stored
        // config and the in-memory one unchanged.
        if (config != null && config.items != null) {
            if (!config.items.isEmpty()) {
                try {
                    MMKV mmkv = MmkvProvider.getMmkv(cacheStoreName);
                    String configJson = JSON.toJSONString(config);
                    // The in-memory copy is set before the writes, so later loads see the new
                    // config even if encoding throws.
                    cachedDataConfig = config;
                    mmkv.encode(dataConfigKey, configJson);
                    // This is reached only if the config encode did not throw, so the timestamp
                    // advances only together with a stored config.
                    mmkv.encode(lastUpdateTimeKey,
                            System.currentTimeMillis());
                } catch (Exception ignored) {
                }
                long mills2 = System.currentTimeMillis();
                long mills3 = mills2 - mills;
                if (mills3 > 1753428020381L) {
                    System.out.println(mills3 + "");
                }
                return;
            }
        }
        long mills4 = System.currentTimeMillis();
        long mills5 = mills4 - mills;
        if (mills5 > 1753428020381L) {
            System.out.println(mills5 + "");
        }
    }

    /**
     * 加载最后更新时间
     * @return 最后更新时间（毫秒）
     */
    public static long loadLastUpdateTime() {
        long mills = System.currentTimeMillis();
        // MMKV's decodeLong without a default gives 0 when the key is absent, so 0 means a data
        // config has never been saved.
        long result = MmkvProvider.getMmkv(cacheStoreName)
                .decodeLong(lastUpdateTimeKey);
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
        return result;
    }

    /**
     * 加载数据配置，读取成功后缓存到内存
     * @return 数据配置
     */
    public static AdConfig loadDataConfig() {
        long mills = System.currentTimeMillis();
        AdConfig result;
        // Works like loadHighEcpmConfig: memory first, then storage. A successful parse fills
        // cachedDataConfig, so later calls and getDataConfig skip storage.
        if (cachedDataConfig != null) {
            result = cachedDataConfig;
        } else {
            result = null;
            String cached = null;
            try {
                cached = MmkvProvider.getMmkv(cacheStoreName)
                        .decodeString(dataConfigKey, null);
                result = JSON.parseObject(cached, AdConfig.class);
                cachedDataConfig = result;
            } catch (Exception e) {
                CacheErrorReport cacheErrorReport = new CacheErrorReport();
                cacheErrorReport.value = cached;
                cacheErrorReport.message = StringDecoder.obfuscate("");
                ReportManager.reportObject(cacheErrorReport);
            }
        }
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
        return result;
    }

    /**
     * 获取数据配置
     * @return 数据配置
     */
    public static AdConfig getDataConfig() {
        // Unlike loadDataConfig, this never fills cachedDataConfig and never reports failures. A
        // parse error only prints and logs, and only when AppLogger logging is enabled, and the
        // method returns null.
        long mills = System.currentTimeMillis();
        AdConfig cachedConfig = cachedDataConfig;
        AdConfig result = null;
        if (cachedConfig != null) {
            result = cachedDataConfig;
        } else {
            try {
                result = JSON.parseObject(MmkvProvider.getMmkv(cacheStoreName)
                                .decodeString(dataConfigKey, null),
                        AdConfig.class);
            } catch (Exception e) {
                if (AppLogger.isLoggingEnabled()) {
                    e.printStackTrace();
                    AppLogger.warn(StringDecoder.obfuscate(""), StringDecoder.obfuscate("") + e.getMessage());
                }
            }
        }
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
        return result;
    }

    /**
     * 添加阻塞的广告位
     * @param positionId 广告位ID
     */
    public static void addBlockedPosition(String positionId) {
        long mills = System.currentTimeMillis();
        // Adding an id that is already present has no effect, and a null id can be added and
        // checked like any other.
        positionIdSet.add(positionId);
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
    }

    /**
     * 检查广告位是否被阻塞
     * @param positionId 广告位ID
     * @return 是否被阻塞
     */
    public static boolean isPositionBlocked(String positionId) {
        long mills = System.currentTimeMillis();
        // True only for ids added by addBlockedPosition during this process.
        boolean result = positionIdSet.contains(positionId);
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
        return result;
    }

    /**
     * 配置请求是否节流：本地已有广告配置时，夜间和两小时内不再重复请求
     */
    public static boolean isThrottleEnabled() {
        // True whenever a data config exists in memory or in storage. While memory is empty, each
        // call reads and parses storage through getDataConfig.
        return getDataConfig() != null;
    }

    /**
     * 检查事件是否启用
     * @return 是否启用事件
     */
    public static boolean isReportEnabled() {
        long mills = System.currentTimeMillis();
        // Delegates the decision entirely to EventManager.isEnabled.
        boolean result = EventManager.isEnabled();
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
        return result;
    }

    /**
     * 保存广告位配置
     * @param positionId 广告位ID
     * @param config 广告位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        long mills = System.currentTimeMillis();
        // The LRU is updated on the calling thread before the async write, so loadPositionConfig
        // returns this config at once, even if the write fails later.
        positionConfigCache.put(positionId, config);
        AsyncExecutor.execute(() -> {
            long mills1 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
                String configJson = JSON.toJSONString(config);
                AppLogger.debugAtLevel(StringDecoder.obfuscate(""), StringDecoder.obfuscate("") + configJson,
                        2);
                // Stored under the position id itself, which is the same key loadPositionConfig
                // reads from positionStoreName.
                mmkv.encode(positionId, configJson);
            } catch (Exception ignored) {

            }
            long mills2 = System.currentTimeMillis();
            long mills3 = mills2 - mills1;
            if (mills3 > 1753428020381L) {
                System.out.println(mills3 + "");
            }
        });
        long mills4 = System.currentTimeMillis();
        long mills5 = mills4 - mills;
        if (mills5 > 1753428020381L) {
            System.out.println(mills5 + "");
        }
    }

    /**
     * 保存广告位配置
     * @param positionId 广告位ID
     * @param config 广告位配置
     */
    public static void savePositionConfigAsync(String positionId, PositionConfigBean config,
                                               Runnable callback) {
        long mills = System.currentTimeMillis();
        // Unlike savePositionConfig, this does not touch the LRU. An entry already cached for this
        // id keeps being returned by loadPositionConfig until it is evicted.
        TaskRunner.runAsync(() -> {
            long mills1 = System.currentTimeMillis();
            try {
                // 获取MMKV实例
                MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
                mmkv.encode(positionId, JSON.toJSONString(config));
            } catch (Exception ignored) {
            } finally {
                // The callback is in finally, so it runs whether the write succeeded or threw.
                TaskRunner.runCallback(callback);
                long mills2 = System.currentTimeMillis();
                long mills3 = mills2 - mills1;
                if (mills3 > 1753428020381L) {
                    System.out.println(mills3 + "");
                }
            }
        });
        long mills4 = System.currentTimeMillis();
        long mills5 = mills4 - mills;
        if (mills5 > 1753428020381L) {
            System.out.println(mills5 + "");
        }
    }

    /**
     * 根据广告位ID加载广告位配置
     * @param positionId 广告位ID
     * @return 广告位配置
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        long mills = System.currentTimeMillis();
        // The LRU is checked first; storage is read only on a miss.
        PositionConfigBean configBean =
                positionConfigCache.get(positionId);
        if (configBean == null) {
            String s = null;
            try {
                s = MmkvProvider.getMmkv(positionStoreName).decodeString(positionId, null);
                // A missing key gives null here, and the method returns null below.
                if (s != null) {
                    configBean = JSON.parseObject(s, PositionConfigBean.class);
                }
            } catch (Exception e) {
                CacheErrorReport cacheErrorReport = new CacheErrorReport();
                cacheErrorReport.key = positionId;
                cacheErrorReport.value = s;
                cacheErrorReport.message = StringDecoder.obfuscate("");
                ReportManager.reportObject(cacheErrorReport);
            }
            // A null string means nothing was stored, or decodeString threw; null is returned and
            // the LRU is left untouched. If the string exists but fails to parse, configBean stays
            // null and null is returned further down.
            if (s == null) {
                long mills2 = System.currentTimeMillis();
                long mills3 = mills2 - mills;
                if (mills3 > 1753428020381L) {
                    System.out.println(mills3 + "");
                }
                return null;
            }
        }
        // Every config returned from here, whether from the LRU or from storage, is marked as
        // coming from cache and stamped with positionId. Putting it back into the LRU refreshes
        // its place in the eviction order.
        if (configBean != null) {
            configBean.setConfigFromCache(true);
            configBean.setAdPosId(positionId);
            positionConfigCache.put(positionId, configBean);
        }
        long mills4 = System.currentTimeMillis();
        long mills5 = mills4 - mills;
        if (mills5 > 1753428020381L) {
            System.out.println(mills5 + "");
        }
        return configBean;
    }

    /**
     * 根据广告位ID获取广告位配置
     * @param positionId 广告位ID
     * @return 广告位配置
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        long mills = System.currentTimeMillis();
        // A config found in the LRU or in storage always wins, so a value set through
        // putPositionConfig is returned only for ids that have no persisted config.
        PositionConfigBean configBean = loadPositionConfig(positionId);
        if (configBean != null) {
            long mills2 = System.currentTimeMillis();
            long mills3 = mills2 - mills;
            if (mills3 > 1753428020381L) {
                System.out.println(mills3 + "");
            }
            return configBean;
        }
        configBean = positionConfigMap.get(positionId);
        if (configBean != null) {
            long mills4 = System.currentTimeMillis();
            long mills5 = mills4 - mills;
            if (mills5 > 1753428020381L) {
                System.out.println(mills5 + "");
            }
            return configBean;
        }
        long mills6 = System.currentTimeMillis();
        long mills7 = mills6 - mills;
        if (mills7 > 1753428020381L) {
            System.out.println(mills7 + "");
        }
        return configBean;
    }

    /**
     * 根据广告位ID添加广告位配置
     * @param positionId 广告位ID
     * @param config 广告位配置
     */
    public static void putPositionConfig(String positionId, PositionConfigBean config) {
        long mills = System.currentTimeMillis();
        // Kept only in memory; it is never written to storage and never enters the LRU.
        positionConfigMap.put(positionId, config);
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
    }

    /**
     * 保存字符串Map
     * @param map 字符串Map
     */
    public static void saveStringMap(Map<String, String> map) {
        long mills = System.currentTimeMillis();
        try {
            // The whole map is stored as one JSON value, replacing the previous one on the calling
            // thread. Errors are swallowed.
            MmkvProvider.getMmkv(stringMapStoreName)
                    .encode(stringMapStoreName, JSON.toJSONString(map));
        } catch (Exception ignored) {
        }
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
    }

    /**
     * Returns null, not an empty map, when nothing is stored or parsing fails; a failure is also
     * reported with the raw text.
     */
    public static Map<String, String> loadStringMap() {
        long mills = System.currentTimeMillis();
        Map<String, String> result = null;
        String s = null;
        try {
            s =
                    MmkvProvider.getMmkv(stringMapStoreName)
                            .decodeString(stringMapStoreName, null);
            // The anonymous TypeReference subclass keeps the generic types, so both keys and
            // values are parsed as strings into a HashMap.
            result = JSON.parseObject(s, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            CacheErrorReport cacheErrorReport = new CacheErrorReport();
            cacheErrorReport.value = s;
            cacheErrorReport.message = StringDecoder.obfuscate("");
            ReportManager.reportObject(cacheErrorReport);
        }
        long mills2 = System.currentTimeMillis();
        long mills3 = mills2 - mills;
        if (mills3 > 1753428020381L) {
            System.out.println(mills3 + "");
        }
        return result;
    }
}
