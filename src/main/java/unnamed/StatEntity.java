/*
 * Holds one report's values. The constructor fixes the session, ad kind, source, position and
 * ecpm, while the priority is set separately through its setter.
 */
package unnamed;

/** What a loader's load-start and error reports carry: its session, ad kind, source, position, price, priority. */
public class StatEntity {
    private final String sessionId;
    private final int adType;
    private final String sourceName;
    private final String positionId;
    private final double ecpm;
    /**
     * Not set by the constructor, so it reads 0 until setPriority is called.
     */
    private int priority;

    /**
     * Takes every field but priority, so callers that report a priority must set it after
     * construction.
     */
    public StatEntity(String sessionId, int adType, String sourceName, String positionId, double ecpm) {
        this.sessionId = sessionId;
        this.adType = adType;
        this.sourceName = sourceName;
        this.positionId = positionId;
        this.ecpm = ecpm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getAdType() {
        return adType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
