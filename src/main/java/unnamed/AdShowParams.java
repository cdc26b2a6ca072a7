/*
 * A mutable bean filled field by field, where each setter overwrites one value. Until their
 * setters run, ecpm and priority read 0, the Java default, and positionId and sourceType read
 * null.
 */
package unnamed;

/** What a shown cached ad carries into the show report: its position, price and priority. */
public class AdShowParams {
    private String positionId;
    private double ecpm;
    private int priority;
    private String sessionId;
    private String sourceType;

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
