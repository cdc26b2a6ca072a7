/*
 * Keeps one ad load's statistics as plain fields. Each instance draws its own random session id
 * when it is built; callers fill in timings, ids and platform details through setters, and report
 * code reads them back through getters. Only two values are computed rather than stored:
 * getElapsedTime subtracts the load start from the load end, and getTimeLeft subtracts the current
 * wall-clock time from the expire time. Several setters feed a getter with a different name, for
 * example setBidId feeds getBiddingId and setCode feeds getCodeValue. No method synchronizes and
 * no field is volatile, so a state filled on one thread and read on another needs the caller's own
 * hand-off.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The statistics of one ad load (a loader's or a position's): its session id, position, timings and result,
 * as the reports send them.
 */
public class SessionState {
    /**
     * Fixed when the instance is built and never reassigned, so each load state carries its own
     * id; a load that needs a fresh id needs a fresh instance.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * The bid start and end marks are stored in whatever unit the caller passes; no method here
     * derives a bid duration from them.
     */
    private long bidEndTime;
    private long bidStartTime;
    private int chainLimit;
    private String description;
    private boolean enabled4;
    /**
     * An absolute wall-clock time in milliseconds, because getTimeLeft compares it with
     * System.currentTimeMillis; a relative duration stored here would make the time left hugely
     * negative.
     */
    private long expireTime;
    private int flagsBinary;
    private int index;
    private int level;
    private int level2;
    /**
     * The load start and end marks must come from the same clock and unit for getElapsedTime to
     * mean anything, and nothing here checks that the end is not before the start.
     */
    private long loadEndTime;
    private long loadStartTime;
    private String logTag;
    private double opacity;
    /**
     * Read back through getPlacementId, not through a getter named after the key.
     */
    private String placementKey;
    private String positionId;
    private String queueInfo;
    private String redirectUrl;
    private long startTime2;
    private String suffix;
    private String accessKey2;
    private int accountLevel;
    private String accountType;
    private String adSourceTag;
    private int adStyle;
    private String adUnitId;
    private String adUnitName;
    private String aliasText;
    private int attempts2;
    private int bidType;
    private String biddingId;
    private String bodyValue;
    private String bucketId;
    private String bucketName;
    private String cacheKey2;
    private int cacheType;
    private int cachedCount;
    private String category;
    private String channelName2;
    private String channelValue2;
    private String codeText2;
    private String codeValue;
    private String codeValue2;
    private String cookieValue;
    private int count2;
    private int count4;
    private int countFinal;
    /**
     * Starts at -1 instead of Java's 0, so a reader can tell an unset price from a real zero
     * price; ecpm below starts at 0.
     */
    private double cpm = -1;
    private String currentValue;
    private String defaultName;
    private long durationValue;
    private double ecpm;
    private boolean enabledFlag;
    private String errorCode2;
    private int errorCount;
    private List<String> extraList;
    private Map<String, Object> extraMap;
    private Map<String, Object> extraMap4;
    private String extraValue;
    private String flagText;
    private double floorRatio;
    private String geoCode;
    private List<String> geoList;
    private List<String> geoList2;
    private String groupId;
    private String groupName;
    private String groupTag;
    private String height;
    private String labelText;
    private String legacyField;
    private int level4;
    private long level5;
    private Map<String, Object> loadExtra;
    private String loadMode;
    private String mediationId;
    private String mediationName;
    private int mode;
    private int modeValue;
    private String nameValue;
    private String note;
    private String origin;
    private String origin2;
    private String overrideId;
    private String overrideName;
    private String pageName;
    private String pageType;
    private String parentId;
    private String parentName;
    private String pathValue;
    private String pathValue2;
    private JSONObject payloadObject;
    private String payloadValue;
    private String placementName;
    private String platformId;
    /**
     * Boxed, so it starts as null rather than 0. It is separate from the String that setPosition
     * stores.
     */
    private Integer position;
    private String positionName;
    private int priority;
    /**
     * ratio2Value, ratioValue2 and ratioValue4 start at -1, while ratioValue3 starts at 0, so a
     * reader that tests for "unset" has to know which start value each field uses.
     */
    private int ratio2Value = -1;
    /**
     * Boxed, so it starts as null, and getRatioValue can return null.
     */
    private Double ratioValue;
    private int ratioValue2 = -1;
    private int ratioValue3;
    private int ratioValue4 = -1;
    private long remainingMillis;
    private int renderType;
    private String requestId;
    private String requestTag;
    private int retryCount;
    private int retryLimit2;
    private int retryLimit3;
    private String sceneName;
    private int sceneType;
    private String sessionKey;
    private int showCount;
    private String source;
    private String sourceId;
    private String sourceName;
    private String sourceStatus;
    private long startUptime;
    private int stateFlag;
    private String statusText;
    private String statusText2;
    private int statusValue;
    private String strategyId;
    private String strategyName;
    private List<String> tagList;
    private List<String> tagList2;
    private String templateId;
    private long timeValue;
    private long timeoutValue;
    private String title;
    private String traceId;
    private String typeValue;
    private List<String> usageList;
    private List<String> usageList2;
    /**
     * Starts false; isPaused is its only accessor here.
     */
    private boolean paused;
    private String limitStg;
    private List<String> limitAdIds;
    private List<String> limitPlatforms;
    private int limitType;

    public String getSessionId() {
        return sessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setBidEndTime(long bidEndTime) {
        this.bidEndTime = bidEndTime;
    }

    public void setBidStartTime(long bidStartTime) {
        this.bidStartTime = bidStartTime;
    }

    public void setChainLimit(int chainLimit) {
        this.chainLimit = chainLimit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // the loaded ad's own info (advertiser's app, company, package) and the reward show's flags, as a platform's
    // loader notes them for the reports
    private String appName;
    private String corporation;
    private String packageName;
    private boolean flagBoxed;
    private boolean optionalFlag;
    private boolean ready;
    /**
     * Kept apart from expireTime: expiryTime() returns this field, while setExpireTime writes
     * expireTime and getTimeLeft reads it.
     */
    private long expiryTime;

    /** The ad's extra info from the platform (its media extra), as {@link #setCustomExtra} took it. */
    public String getCustomExtra() {
        // Reads a field declared further down with the other loaded-ad fields; it stays null until
        // setCustomExtra runs.
        return customExtra;
    }

    /**
     * Writes appName, not a field called name, so the value is kept as the loaded ad's app name.
     */
    public void setName(String appName) {
        this.appName = appName;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFlagBoxed(boolean flagBoxed) {
        this.flagBoxed = flagBoxed;
    }

    public void setOptionalFlag(boolean optionalFlag) {
        this.optionalFlag = optionalFlag;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** How long (ms) a slot's failed play counts as recent. */
    public long expiryTime() {
        return expiryTime;
    }

    public void setEnabled4(boolean enabled4) {
        this.enabled4 = enabled4;
    }

    /**
     * Pass an absolute epoch-millisecond time. For example, System.currentTimeMillis() + 30_000
     * makes getTimeLeft return about 30,000 right away and 0 thirty seconds later.
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFlagsBinary(int flagsBinary) {
        this.flagsBinary = flagsBinary;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public void setLoadEndTime(long loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    /**
     * The value that getPositionId returns; it has nothing to do with the Integer position or the
     * String adPosition.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setQueueInfo(String queueInfo) {
        this.queueInfo = queueInfo;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setStartTime2(long startTime2) {
        this.startTime2 = startTime2;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Each getter from here on returns its field as it stands, with no copy and no fallback, so a
     * field never written reads as null, 0, false or the -1 set at its declaration.
     */
    public String getAccessKey2() {
        return accessKey2;
    }

    public int getAccountLevel() {
        return accountLevel;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAdSourceTag() {
        return adSourceTag;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public String getAliasText() {
        return aliasText;
    }

    public int getAttempts2() {
        return attempts2;
    }

    public int getBidType() {
        return bidType;
    }

    public String getBiddingId() {
        return biddingId;
    }

    public String getBodyValue() {
        return bodyValue;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getCacheKey2() {
        return cacheKey2;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getCachedCount() {
        return cachedCount;
    }

    public String getCategory() {
        return category;
    }

    public String getChannelName2() {
        return channelName2;
    }

    public String getChannelValue2() {
        return channelValue2;
    }

    public String getCodeText2() {
        return codeText2;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getCodeValue2() {
        return codeValue2;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public int getCount2() {
        return count2;
    }

    public int getCount4() {
        return count4;
    }

    public int getCountFinal() {
        return countFinal;
    }

    /**
     * Returns -1 until a price is stored.
     */
    public double getCpm() {
        return cpm;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public long getDurationValue() {
        return durationValue;
    }

    public double getEcpm() {
        return ecpm;
    }

    public boolean getEnabledFlag() {
        return enabledFlag;
    }

    public String getErrorCode2() {
        return errorCode2;
    }

    public int getErrorCount() {
        return errorCount;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this state's list too;
     * the same goes for the maps and lists below.
     */
    public List<String> getExtraList() {
        return extraList;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public Map<String, Object> getExtraMap4() {
        return extraMap4;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getFlagText() {
        return flagText;
    }

    public double getFloorRatio() {
        return floorRatio;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public List<String> getGeoList() {
        return geoList;
    }

    public List<String> getGeoList2() {
        return geoList2;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getHeight() {
        return height;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getLegacyField() {
        return legacyField;
    }

    public int getLevel4() {
        return level4;
    }

    public long getLevel5() {
        return level5;
    }

    public Map<String, Object> getLoadExtra() {
        return loadExtra;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getMediationName() {
        return mediationName;
    }

    public int getMode() {
        return mode;
    }

    public int getModeValue() {
        return modeValue;
    }

    public String getNameValue() {
        return nameValue;
    }

    public String getNote() {
        return note;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOrigin2() {
        return origin2;
    }

    public String getOverrideId() {
        return overrideId;
    }

    public String getOverrideName() {
        return overrideName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPathValue() {
        return pathValue;
    }

    public String getPathValue2() {
        return pathValue2;
    }

    /**
     * The JSONObject itself, not a copy; edits made through it show up in later reports.
     */
    public JSONObject getPayloadObject() {
        return payloadObject;
    }

    public String getPayloadValue() {
        return payloadValue;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getPlatformId() {
        return platformId;
    }

    /**
     * Can return null; unboxing it into an int without a check throws a NullPointerException.
     */
    public Integer getPosition() {
        return position;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getPriority() {
        return priority;
    }

    public int getRatio2Value() {
        return ratio2Value;
    }

    /**
     * Can return null, like getPosition, so check it before unboxing into a double.
     */
    public Double getRatioValue() {
        return ratioValue;
    }

    public int getRatioValue2() {
        return ratioValue2;
    }

    public int getRatioValue3() {
        return ratioValue3;
    }

    public int getRatioValue4() {
        return ratioValue4;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryLimit2() {
        return retryLimit2;
    }

    public int getRetryLimit3() {
        return retryLimit3;
    }

    public String getSceneName() {
        return sceneName;
    }

    public int getSceneType() {
        return sceneType;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public long getStartUptime() {
        return startUptime;
    }

    public int getStateFlag() {
        return stateFlag;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatusText2() {
        return statusText2;
    }

    public int getStatusValue() {
        return statusValue;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public List<String> getTagList2() {
        return tagList2;
    }

    public String getTemplateId() {
        return templateId;
    }

    public long getTimeValue() {
        return timeValue;
    }

    public long getTimeoutValue() {
        return timeoutValue;
    }

    public String getTitle() {
        return title;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public List<String> getUsageList() {
        return usageList;
    }

    public List<String> getUsageList2() {
        return usageList2;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The time the load took, from its start to its end. */
    public long getElapsedTime() {
        // Example: a start of 1,000 and an end of 1,750 give 750. Before setLoadEndTime runs, the
        // end is 0, so the result is the negated start.
        return loadEndTime - loadStartTime;
    }

    /** What is left of this load's validity until its expire time. */
    public long getTimeLeft() {
        // Reads the clock on every call, so two calls differ. An expire time 10,000 ms ahead gives
        // about 10,000, and one 5,000 ms past gives -5,000.
        return expireTime - System.currentTimeMillis();
    }

    public String getPlacementId() {
        // Returns placementKey, the value setPlacementKey stored.
        return placementKey;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setLimitAdIds(List<String> limitAdIds) {
        // Stores the caller's list reference, not a copy; setLimitPlatforms below does the same.
        this.limitAdIds = limitAdIds;
    }

    public void setLimitPlatforms(List<String> limitPlatforms) {
        this.limitPlatforms = limitPlatforms;
    }

    // what a Pangle loader reads from its loaded ad (CsjBidAdLoader)
    private String reason;
    private String prefix;
    private String hint2;
    private String summary3;

    public void setNote(String note) {
        this.note = note;
    }

    public void setLegacyKey(String legacyKey) {
        // Writes legacyField, which getLegacyField returns.
        this.legacyField = legacyKey;
    }

    public void setCode(String code) {
        // Writes codeValue, which getCodeValue returns; codeValue2 and codeText2 are left alone.
        this.codeValue = code;
    }

    public void setPayload(String payload) {
        // Writes the String payloadValue, which getPayloadValue returns; payloadObject is left
        // alone.
        this.payloadValue = payload;
    }

    public void setContentType(String contentType) {
        // Writes typeValue, which getTypeValue returns.
        this.typeValue = contentType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    public String getSummary3() {
        return summary3;
    }

    // what a GDT loader reads from its loaded ad (RewardVideoBidSource)
    private String adId;
    private String creativeId;
    private String adPosition;
    private String pluginVersion;
    private String customExtra;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBidId(String bidId) {
        // Writes biddingId, which getBiddingId returns.
        this.biddingId = bidId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    /** The position the platform's ad data names (its own text, unlike {@link #getPosition()}). */
    public void setPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setSessionKey(String sessionKey) {
        // Separate from sessionId: the session key comes from the platform and can be replaced,
        // but the session id is fixed at construction.
        this.sessionKey = sessionKey;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public void setCustomExtra(String customExtra) {
        // Stored as given; getCustomExtra returns this same value.
        this.customExtra = customExtra;
    }
}
