package unnamed;

/** In debug mode, a source id to force on every ad source (set by the debug tools), and the match of a source to it. */
public final class DebugSourceFilter {
    public static volatile String forcedSourceId;

    private DebugSourceFilter() {
    }

    public static boolean matches(String sourceName, String zoneId) {
        return sourceName != null && zoneId != null && zoneId.equalsIgnoreCase(sourceName);
    }
}
