package unnamed;

import lombok.Data;

/**
 * What a loader's request was, as a re-bid of the loader (AdLoadHelper) reports it: its ids, platform, kind,
 * position, scope and tag, when the re-bid started and how often the server re-bid it, and whether it came from a
 * cache.
 */
@Data
public class AdRequestInfo {
    private String requestId;
    private String sessionId;
    private String adPlatform;
    private int adStyle;
    private String positionId;
    private String sdkVersion;
    private String scope;
    private String codeId;
    private String slotId;
    private String channel;
    private String productId;
    private String userGroup;
    private String pageName;
    private String tag;
    private long requestStart;
    private int reBidTimes;
    private boolean cached;
}
