package unnamed;

/** Logs the start of each loader's load (the chains call it when their reports are on). */
public final class LoadReporter {
    private static final LoadReporter INSTANCE = new LoadReporter();

    public static LoadReporter getInstance() {
        return INSTANCE;
    }

    public void reportLoadStart(boolean cached, String sessionId, String sceneKey, int adType, String sourceName,
                                String positionId, double ecpm, int priority, boolean bidding, long time) {
        AppLogger.info("LoadReporter", "load start " + positionId + " " + sourceName + " type=" + adType
                + " ecpm=" + ecpm + " priority=" + priority + " session=" + sessionId + " scene=" + sceneKey
                + " cached=" + cached + " bidding=" + bidding + " at " + time);
    }
}
