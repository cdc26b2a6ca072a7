/*
 * Tracks how long loaded ads stay usable, using two static maps: the time each loader last loaded,
 * and the ad sources of the current config indexed by slot key and then source key. refresh
 * rebuilds the source index from a config, and recordLoadTime must run after a load for that
 * loader to ever pass isStillValid. findSourceTtl resolves a loader to its configured source,
 * applies the exclusivity rule and returns that source's TTL. isAvailable checks only that such a
 * source exists, while isStillValid also compares the ad's age with that TTL.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheManager3 {

    // 日志标签
    private static final String LOG_TAG = StringDecoder.emptyString("");

    // 每个 loader 的加载时间戳：loaderKey -> elapsedRealtime
    private static final Map<String, Long> loadTimes = new HashMap<>();


    // sourcesBySlot[slotKey][sourceKey] = source（含 exclusive/ttl）
    private static final Map<String, Map<String, AdConfig.AdSource>> sourcesBySlot = new HashMap<>();

    // 是否为空
    private static boolean isCacheEmpty() {
        long startTime = System.currentTimeMillis();
        boolean empty = sourcesBySlot.size() == 0;
        // 耗时超过阈值时输出耗时
        long elapsed = System.currentTimeMillis() - startTime;
        // Each method measures its own wall-clock duration and prints it only when it exceeds this
        // fixed threshold; the same pattern repeats before every return below.
        if (elapsed > 1753428020361L) {
            System.out.println(elapsed + "");
        }
        return empty;
    }

    /**
     * 记录 loader 的加载时间。
     */
    public static void recordLoadTime(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String key = loader.getLoaderKey();
        loadTimes.put(key, SystemClock.elapsedRealtime());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020361L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 刷新配置缓存。
     */
    public static void refresh(AdConfig config) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(LOG_TAG, StringDecoder.emptyString(""));

        // Clearing first means slots absent from the new config stop resolving, and a null config
        // leaves every lookup returning null.
        sourcesBySlot.clear();

        if (config != null && config.slots != null) {
            for (AdConfig.AdSlot2 slot : config.slots) {
                Map<String, AdConfig.AdSource> byKey = new HashMap<>();
                for (AdConfig.AdSource s : slot.sources) {
                    byKey.put(s.key, s);
                }
                AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + slot.key);
                sourcesBySlot.put(slot.key, byKey);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020361L) {
            System.out.println(elapsed + "");
        }
    }


    /**
     * Same lookup as findSourceTtl but without logging.
     */
    public static boolean isAvailable(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = findSourceTtl(loader, false) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020361L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * 如果 loader 的 slotKey 存在，则获取其对应的 source，并返回其ttl
     */
    public static Integer findSourceTtl(AdLoader loader, boolean reportLog) {
        long startTime = System.currentTimeMillis();
        if (isCacheEmpty()){
            if (reportLog){AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getLoaderKey());}
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020361L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        // Slot ids are matched as text, so slot id 7 looks up config key "7".
        String slotKey = String.valueOf(loader.getSlotId());
        String sourceKey = loader.getSourceInfo().getSourceKey();
        // Exclusivity is required if either loader flag asks for it.
        boolean isExclusiveNeeded = loader.needsExclusiveSource() || loader.isExclusiveLoad();

        Map<String, AdConfig.AdSource> sources = sourcesBySlot.get(slotKey);
        if (sources == null || sources.size() == 0){
            if (reportLog){AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + slotKey + StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getLoaderKey());}
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020361L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        AdConfig.AdSource source = sources.get(sourceKey);
        if (source == null) {
            if (reportLog){AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + slotKey + StringDecoder.emptyString("") + sourceKey + StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getLoaderKey());}
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020361L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        // An exclusive source serves every loader; a non-exclusive source is rejected only for
        // loaders needing exclusivity.
        if (!source.exclusive && isExclusiveNeeded){
            if (reportLog){AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + slotKey + StringDecoder.emptyString("") + sourceKey + StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getLoaderKey());}
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020361L) {
                System.out.println(elapsed + "");
            }
            return null;
        }

        if (reportLog){AppLogger.debugAtLevel(LOG_TAG, StringDecoder.emptyString("") + slotKey + StringDecoder.emptyString("") + sourceKey + StringDecoder.emptyString("") + source.ttl + StringDecoder.emptyString("") + loader.getPositionId(), 1);}

        // isStillValid treats this value as seconds.
        Integer ttl = source.ttl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020361L) {
            System.out.println(elapsed + "");
        }
        return ttl;
    }

    /**
     * 校验广告在当前 TTL 与加载时间下是否仍有效。
     */
    public static boolean isStillValid(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A loader with no recorded load is never valid, whatever its TTL.
        Long loadAt = loadTimes.get(loader.getLoaderKey());
        if (loadAt == null){
            AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getLoaderKey() + StringDecoder.emptyString("") + loader.getSlotId() + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020361L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        Integer ttl = findSourceTtl(loader, true);
        // Multiplying by a long avoids int overflow; a null TTL gives 0 ms, so the ad counts as
        // valid only when its age is 0 ms or less.
        long validMs = (ttl == null ? 0 : ttl * 1000L);

        long now = SystemClock.elapsedRealtime();
        long age = now - loadAt;
        // The bound is inclusive: TTL 30 gives 30000 ms, so loaded at 100000 and checked at 130000
        // is valid, while at 130001 it is not.
        boolean valid = age <= validMs;

        AppLogger.debug(LOG_TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getLoaderKey() + StringDecoder.emptyString("") + loader.getSlotId() + StringDecoder.emptyString("") + age + StringDecoder.emptyString("") + validMs + StringDecoder.emptyString("") + valid);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020361L) {
            System.out.println(elapsed + "");
        }
        return valid;
    }
}
