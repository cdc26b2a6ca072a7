package unnamed;

import android.content.Context;

/**
 * Records the full-screen and reward video ad being watched: the request it came from (setRequestId), the
 * position it showed at (recordAdShow) and that it played to the end (recordVideoFinish).
 */
public class AdTracker {
    private static volatile AdTracker instance;

    private String requestId;
    private String shownPositionId;
    private boolean videoFinished;

    private AdTracker() {
    }

    public static AdTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AdTracker.class) {
                if (instance == null) {
                    instance = new AdTracker();
                }
            }
        }
        return instance;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void recordAdShow(String positionId) {
        this.shownPositionId = positionId;
        this.videoFinished = false;
        AppLogger.debug("AdTracker", "show " + positionId + " request " + requestId);
    }

    public void recordVideoFinish() {
        this.videoFinished = true;
        AppLogger.debug("AdTracker", "finish " + shownPositionId + " request " + requestId);
    }
}
