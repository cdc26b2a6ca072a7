/*
 * A mutable holder of one load's values, with Java's defaults (0, false, null) until set; its
 * getters and setters store and return fields as given, with no checks. Three getters derive a
 * value: getDefaultLoaderTag joins the position key and ad id, getLoadDuration and
 * getStartTimeMillis read the nullable start time, and getSessionTypeAt looks a code up in the
 * type-name map. Nothing here synchronizes access, so a write on one thread is not guaranteed
 * visible to another.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One ad position's load as PositionAdLoader records and reports it: ids, config, timings, prices and result. */
public class AdLoadContext {
    /**
     * Second half of getDefaultLoaderTag; stored as given, so a null or empty id passes straight
     * into that tag.
     */
    private String adId;
    private String cacheKey;
    /**
     * Subtracted from by getLoadDuration; it stays 0 if never set, so with a start of 1000 that
     * duration reads -1000.
     */
    private long loadTime;
    /**
     * getLoaderTag returns exactly what was set, null until then; it does not fall back to
     * getDefaultLoaderTag.
     */
    private String loaderTag;
    private int resultCode;
    private String sourceKey;
    /**
     * Boxed so that null can mean no start was set: getLoadDuration and getStartTimeMillis check
     * for it and give 0 instead of throwing on unboxing.
     */
    private Long startTime;
    private int status;
    private int strategyMode;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String authorName;
    private int autoStrategyType;
    private boolean available;
    private int cacheState;
    private boolean cached;
    private String crowdId;
    /**
     * ecpm, maxEcpm and minEcpm are stored independently; nothing here keeps ecpm between the
     * other two.
     */
    private double ecpm;
    private int errorCode;
    private String errorMessage;
    private String extraTag;
    private String filter;
    private long lastRequestTime;
    private int loadCode;
    private double maxEcpm;
    private double minEcpm;
    /**
     * Read here only through getDefaultLoaderTag, as its first half.
     */
    private String positionKey;
    private int priority;
    private long requestDelay;
    private String requestKey;
    private int sortIndex;
    private int state;
    private String stgId;
    private String stgName;
    private String strategyId;
    private int timeoutMillis;
    private String vAdPosId;
    private String vadPosName;

    // read by ReportManager's load reports
    private int sessionNum;
    private String sessionStart;
    private String sessionEnd;
    private long sessionLength;
    private boolean sessionFlag;
    private int sessionType;
    private String sessionAlias;
    private long sessionDuration;
    private String sessionTag;
    /**
     * Kept apart from sessionCountMap; nothing here keeps it equal to the map's total.
     */
    private int sessionCount;
    /**
     * Never initialized here, so null until assigned; getSessionCountMap returns this map itself,
     * not a copy, so a caller that changes it changes this context.
     */
    private Map<String, Integer> sessionCountMap;
    private int countA;
    private int countB;
    private int countC;
    private String sessionExtra;
    private String sessionNote;
    private Object typeExtra;
    private int sessionType2;
    private String sessionTag2;
    private int sessionNum2;
    private String sessionStart3;
    private long sessionDuration2;
    private boolean sessionFlag2;
    private String sessionExtra2;
    private int sessionCode;
    private int sessionLimit;
    private String sessionTag3;
    private String sessionAlias2;
    private String sourceName2;
    private String sessionTag4;
    private String sessionAlias3;
    private String sessionTag5;
    private String sessionLabel;
    /**
     * Final and created empty with each context; keys are boxed ints, read through
     * getSessionTypeAt.
     */
    private final Map<Integer, String> sessionTypeNames = new HashMap<>();

    public String getAdId() {
        return adId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Built on every call from positionKey and adId with an underscore, e.g. "p1" and "a2" give
     * "p1_a2"; a null part becomes the text "null", e.g. "null_a2", as Java string concatenation
     * prints null that way.
     */
    public String getDefaultLoaderTag() {
        return positionKey + "_" + adId;
    }

    /**
     * Start-to-load time in whatever unit both setters were given, e.g. start 1000 and load 1350
     * give 350; 0 whenever no start was set, whatever loadTime holds.
     */
    public long getLoadDuration() {
        return startTime == null ? 0 : loadTime - startTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getLoaderTag() {
        return loaderTag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Primitive form of getStartTime for callers that cannot take null: a missing start reads as 0
     * and cannot be told from a start at 0 here, while getStartTime can tell them apart.
     */
    public long getStartTimeMillis() {
        return startTime == null ? 0 : startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStrategyMode() {
        return strategyMode;
    }

    /**
     * The setters store the value as given without validation or side effects; e.g.
     * setTimeoutMillis(-1) keeps -1, and a new adId changes the next getDefaultLoaderTag result.
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCacheState(int cacheState) {
        this.cacheState = cacheState;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public void setLoadCode(int loadCode) {
        this.loadCode = loadCode;
    }

    /**
     * setLoadTime and setStartTime may come in either order, since getLoadDuration is computed
     * when read, not when set.
     */
    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setLoaderTag(String loaderTag) {
        this.loaderTag = loaderTag;
    }

    public void setMaxEcpm(double maxEcpm) {
        this.maxEcpm = maxEcpm;
    }

    public void setMinEcpm(double minEcpm) {
        this.minEcpm = minEcpm;
    }

    /**
     * Changes the first half of getDefaultLoaderTag for later calls; a tag already read is not
     * updated.
     */
    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRequestDelay(long requestDelay) {
        this.requestDelay = requestDelay;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * Passing null clears the start, after which getLoadDuration and getStartTimeMillis both
     * return 0.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setStrategyMode(int strategyMode) {
        this.strategyMode = strategyMode;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    /**
     * The session getters return their fields as they stand, so an unset one reads 0, false or
     * null.
     */
    public int getSessionNum() {
        return sessionNum;
    }

    public String getSessionStart() {
        return sessionStart;
    }

    public String getSessionEnd() {
        return sessionEnd;
    }

    public long getSessionLength() {
        return sessionLength;
    }

    public boolean getSessionFlag() {
        return sessionFlag;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getSessionAlias() {
        return sessionAlias;
    }

    public long getSessionDuration() {
        return sessionDuration;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public Map<String, Integer> getSessionCountMap() {
        return sessionCountMap;
    }

    public int getCountA() {
        return countA;
    }

    public int getCountB() {
        return countB;
    }

    public int getCountC() {
        return countC;
    }

    public String getSessionExtra() {
        return sessionExtra;
    }

    public String getSessionNote() {
        return sessionNote;
    }

    public Object getTypeExtra() {
        return typeExtra;
    }

    public int getSessionType2() {
        return sessionType2;
    }

    public String getSessionTag2() {
        return sessionTag2;
    }

    public int getSessionNum2() {
        return sessionNum2;
    }

    public String getSessionStart3() {
        return sessionStart3;
    }

    public long getSessionDuration2() {
        return sessionDuration2;
    }

    public boolean getSessionFlag2() {
        return sessionFlag2;
    }

    public String getSessionExtra2() {
        return sessionExtra2;
    }

    public int getSessionCode() {
        return sessionCode;
    }

    public int getSessionLimit() {
        return sessionLimit;
    }

    public String getSessionTag3() {
        return sessionTag3;
    }

    public String getSessionAlias2() {
        return sessionAlias2;
    }

    public String getSourceName2() {
        return sourceName2;
    }

    public String getSessionTag4() {
        return sessionTag4;
    }

    public String getSessionAlias3() {
        return sessionAlias3;
    }

    public String getSessionTag5() {
        return sessionTag5;
    }

    public String getSessionLabel() {
        return sessionLabel;
    }

    /** The name the report gives a type code; null for a code with none. */
    public String getSessionTypeAt(int code) {
        // The int code is autoboxed for the lookup and keys match by equals, so any int 3 finds
        // the entry stored under 3.
        return sessionTypeNames.get(code);
    }
}
