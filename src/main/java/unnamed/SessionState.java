package unnamed;

import java.util.UUID;

/**
 * The statistics of one ad load (a loader's or a position's): its session id, position, timings and result,
 * as the reports send them.
 */
public class SessionState {
    private final String sessionId = UUID.randomUUID().toString();
    private long bidEndTime;
    private long bidStartTime;
    private int chainLimit;
    private String description;
    private boolean enabled4;
    private long expireTime;
    private int flagsBinary;
    private int index;
    private int level;
    private int level2;
    private long loadEndTime;
    private long loadStartTime;
    private String logTag;
    private double opacity;
    private String placementKey;
    private String positionId;
    private String queueInfo;
    private String redirectUrl;
    private long startTime2;
    private String suffix;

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

    public void setEnabled4(boolean enabled4) {
        this.enabled4 = enabled4;
    }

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
}
