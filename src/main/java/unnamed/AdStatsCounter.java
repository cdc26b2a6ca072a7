/*
 * Counts ad loads per position, per ad type and per source ad unit, keeping each set of counts in
 * a cache object loaded lazily from AdPositionCache and written back after every increment. Each
 * private getter loads its cache on first use. When TimestampStore.isFresh rejects the cache's
 * creationTime, the getter swaps in empty daily maps and stamps the current time, so daily counts
 * restart while the total type map keeps growing. recordLoad and incrementString are the write
 * paths; the get methods read the same maps and return 0 for absent keys. One shared instance,
 * reached through getInstance, holds all three caches.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

public class AdStatsCounter {
    // 广告轮询位置/总数次数缓存
    private AdPositionCache.PositionShowCounts stringCache = null;
    // 广告类型的轮训次数
    private AdPositionCache.TypeShowCounts counterCache;
    // 广告来源轮询次数缓存
    private AdPositionCache.SourceShowCounts intCache;

    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private AdStatsCounter() {
    }

    public static AdStatsCounter getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatsCounter instance = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        // Prints the elapsed milliseconds only when they exceed this fixed constant; the same
        // start/end timing check wraps each method and never changes what it returns.
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return instance;
    }

    /**
     * Holder idiom: the JVM creates instance when this class is first initialized, which happens
     * on the first getInstance call, and class initialization runs once even under concurrent
     * callers.
     */
    public static class InstanceHolder {
        private static final AdStatsCounter instance = new AdStatsCounter();

        private InstanceHolder() {
        }

        public static AdStatsCounter getInstance() {
            long startTime = System.currentTimeMillis();
            AdStatsCounter counter = instance;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1753428020360L) {
                System.out.println("" + (endTime - startTime));
            }
            return counter;
        }
    }

    /**
     * Returns the per-position count map, loading the cache on first call and resetting it when no
     * longer fresh; the map is never null, so callers can read and put without checks.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getStringMap() {
        long startTime = System.currentTimeMillis();
        if (stringCache == null) {
            stringCache = AdPositionCache.loadPositionShowCounts();
        }
        long nextShowTime = stringCache.creationTime;
        // When isFresh rejects the stored creationTime, the old counts are dropped as a whole
        // rather than per key, and creationTime becomes now so the next check measures from this
        // reset.
        if (!TimestampStore.isFresh(System.currentTimeMillis(), nextShowTime)) {
            stringCache.creationTime = System.currentTimeMillis();
            stringCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }
        // Covers a cache loaded with no map at all, which the freshness branch above would not
        // replace while the cache is still fresh.
        if (stringCache.adPositionCurrentShowCountMap == null) stringCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Integer> counts = stringCache.adPositionCurrentShowCountMap;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return counts;
    }

    /**
     * Same lazy-load-and-reset as getStringMap, but only the two daily type maps are replaced;
     * totalTypeShowCountMap survives resets and so counts across them.
     */
    private AdPositionCache.TypeShowCounts getIntCache() {
        long startTime = System.currentTimeMillis();
        if (counterCache == null) {
            counterCache = AdPositionCache.loadTypeShowCounts();
        }
        long nextShowTime = counterCache.creationTime;
        if (!TimestampStore.isFresh(System.currentTimeMillis(), nextShowTime)) {
            counterCache.creationTime = System.currentTimeMillis();
            counterCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            counterCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }
        AdPositionCache.TypeShowCounts showCounts = counterCache;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return showCounts;
    }

    /**
     * Lazy-loads the per-source cache and empties todaySourcesShowCountMap, including the
     * aggregate entry read by getTotalCount, whenever the cache is no longer fresh.
     */
    private AdPositionCache.SourceShowCounts getCounterCache() {
        long startTime = System.currentTimeMillis();
        if (intCache == null) {
            intCache = AdPositionCache.loadSourceShowCounts();
        }
        long nextShowTime = intCache.creationTime;
        if (!TimestampStore.isFresh(System.currentTimeMillis(), nextShowTime)) {
            intCache.creationTime = System.currentTimeMillis();
            intCache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }
        AdPositionCache.SourceShowCounts showCounts = intCache;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return showCounts;
    }

    // 先获取广告的类型，之后根据广告类型更新数据到map中，
    // 如果包含数据则在原有数据的基础上 +1，否则记为 1
    public void recordLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The ad type is the key for all three type maps below, so one load adds one to each type
        // map it updates.
        int type = loader.getAdType();
        AdPositionCache.TypeShowCounts typeCache = getIntCache();
        ConcurrentHashMap<Integer, Integer> typeCounts = typeCache.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> typeCountsB = typeCache.todayTypeShowCountMapExcludeBingomobi;
        int newCount = 1;
        // Read-then-put increment: with {3:4} and type 3 the map becomes {3:5}; with type 3 absent
        // it gets 3:1.
        if (!typeCounts.isEmpty() && typeCounts.containsKey(type)) {
            Integer old = typeCounts.get(type);
            newCount = old != null ? (old + 1) : 1;
        }
        typeCounts.put(type, newCount);
        // The second daily map skips loads whose request's ad unit id equals the StringDecoder
        // key; a load with no request at all is still counted here.
        if (loader.getAdRequest() == null || !StringDecoder.emptyString("").equals(loader.getAdRequest().getAdUnitId())) {
            int newCountB = 1;
            if (!typeCountsB.isEmpty() && typeCountsB.containsKey(type)) {
                Integer old = typeCountsB.get(type);
                newCountB = old != null ? (old + 1) : 1;
            }
            typeCountsB.put(type, newCountB);
        }
        int secondaryCount = 1;
        // This total map is never cleared by getIntCache, so with {3:40} another type-3 load gives
        // {3:41} even right after a daily reset.
        ConcurrentHashMap<Integer, Integer> secondaryCounts = typeCache.totalTypeShowCountMap;
        if (!secondaryCounts.isEmpty() && secondaryCounts.containsKey(type)) {
            Integer old = secondaryCounts.get(type);
            secondaryCount = old != null ? (old + 1) : 1;
        }
        secondaryCounts.put(type, secondaryCount);

        AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + type + StringDecoder.emptyString("") + newCount);
        AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + type + StringDecoder.emptyString("") + secondaryCount);
        // Saved once after all type maps change, so the stored cache reflects this load in every
        // type map together.
        AdPositionCache.saveTypeShowCounts(typeCache);
        AdRequest adRequest = loader.getAdRequest();
        // Source counting needs an ad unit id, so a load without a request updates type counts
        // only.
        if (adRequest != null) {
            // A null ad unit id makes the ConcurrentHashMap calls below throw
            // NullPointerException, since that map type rejects null keys.
            String adUnitId = adRequest.getAdUnitId();
            AdPositionCache.SourceShowCounts counterCache = getCounterCache();
            ConcurrentHashMap<String, Integer> counts = counterCache.todaySourcesShowCountMap;
            int newCount1 = 1;
            int newCount2 = 1;
            // On an empty map both counts keep their initial 1, so the first load of a period
            // stores {unit:1, aggregate:1}.
            if (!counts.isEmpty()) {
                if (!counts.containsKey(adUnitId)) {
                    newCount1 = 1;
                } else {
                    Integer old1 = counts.get(adUnitId);
                    newCount1 = old1 != null ? (old1 + 1) : 1;
                }
                // The StringDecoder key holds an aggregate across all ad units: with {A:2, B:3,
                // aggregate:5}, a load for A yields A:3 and aggregate:6.
                if (counts.containsKey(StringDecoder.emptyString(""))) {
                    Integer old2 = counts.get(StringDecoder.emptyString(""));
                    if (old2 != null) newCount2 = old2 + 1;
                }
            }
            counts.put(StringDecoder.emptyString(""), newCount2);
            counts.put(adUnitId, newCount1);
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + newCount2);
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + adUnitId + StringDecoder.emptyString("") + newCount1);
            AdPositionCache.saveSourceShowCounts(counterCache);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
    }

    /**
     * Reads today's count for a type from the second daily map, the one that skips loads for the
     * StringDecoder ad unit; returns 0 if the type was not recorded since the last reset.
     */
    public int getIntCountB(int type) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> map = getIntCache().todayTypeShowCountMapExcludeBingomobi;

        if (!map.isEmpty() && map.containsKey(type)) {
            Integer integer = map.get(type);
            if (integer != null) {
                int intValue = integer;
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428020360L) {
                    System.out.println("" + (endTime - startTime));
                }
                return intValue;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return 0;
    }

    /**
     * Position count for a key since the last reset; calling it can itself trigger that reset
     * through getStringMap.
     */
    public int getStringCount(String key) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> map = getStringMap();

        if (!map.isEmpty() && map.containsKey(key)) {
            Integer integer = map.get(key);
            if (integer != null) {
                int intValue = integer;
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428020360L) {
                    System.out.println("" + (endTime - startTime));
                }
                return intValue;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return 0;
    }

    /**
     * Today's load count for one source key from the per-source cache, or 0 when absent.
     */
    public int getCounterValue(String key) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> map = getCounterCache().todaySourcesShowCountMap;

        if (!map.isEmpty() && map.containsKey(key)) {
            Integer integer = map.get(key);
            if (integer != null) {
                int intValue = integer;
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428020360L) {
                    System.out.println("" + (endTime - startTime));
                }
                return intValue;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return 0;
    }

    /**
     * Builds one entry per position as key, separator, value and two newlines; an empty map gives
     * an empty string, and entry order follows ConcurrentHashMap iteration, which is unspecified.
     */
    public String dumpStringCounts() {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        ConcurrentHashMap<String, Integer> map = getStringMap();

        for (String key : map.keySet()) {
            Integer value = map.get(key);
            // Skips a key whose entry was removed after keySet iteration reached it, since get
            // then returns null.
            if (value != null) {
                sb.append(key)
                        .append(StringDecoder.emptyString(""))
                        .append(value).append("\n").append("\n");
            }
        }
        String sb2 = sb.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return sb2;
    }

    /**
     * Total loads across all sources today, read from the aggregate entry that recordLoad bumps on
     * every load with a request.
     */
    public int getTotalCount() {
        long startTime = System.currentTimeMillis();
        int value = getCounterValue(StringDecoder.emptyString(""));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return value;
    }

    /**
     * Today's count for an ad type from the first daily map, which counts every recordLoad call
     * regardless of ad unit.
     */
    public int getIntCount(int position) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> map = getIntCache().todayTypeShowCountMap;

        if (!map.isEmpty() && map.containsKey(position)) {
            Integer integer = map.get(position);
            if (integer != null) {
                int intValue = integer;
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428020360L) {
                    System.out.println("" + (endTime - startTime));
                }
                return intValue;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return 0;
    }

    public void incrementString(String key) {
        long startTime = System.currentTimeMillis();
        // A null key returns early without loading or saving anything, as ConcurrentHashMap would
        // reject it.
        if (key == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1753428020360L) {
                System.out.println("" + (endTime - startTime));
                return;
            }
            return;
        }
        // getStringMap must run before the save below, because it loads stringCache and the save
        // passes that field directly.
        ConcurrentHashMap<String, Integer> map = getStringMap();
        int newCount = 1;
        if (!map.isEmpty() && map.containsKey(key)) {
            Integer old = map.get(key);
            newCount = (old != null) ? (old + 1) : 1;
        }
        map.put(key, newCount);
        AppLogger.info(StringDecoder.emptyString(""), key + StringDecoder.emptyString("") + newCount);
        AdPositionCache.savePositionShowCounts(stringCache);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
    }

    /**
     * Count for an ad type from the total map, which daily resets do not clear; 0 if the type was
     * never recorded.
     */
    public int getSecondaryCount(int position) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> map = getIntCache().totalTypeShowCountMap;

        if (!map.isEmpty() && map.containsKey(position)) {
            Integer integer = map.get(position);
            if (integer != null) {
                int intValue = integer;
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428020360L) {
                    System.out.println("" + (endTime - startTime));
                }
                return intValue;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428020360L) {
            System.out.println("" + (endTime - startTime));
        }
        return 0;
    }
}
