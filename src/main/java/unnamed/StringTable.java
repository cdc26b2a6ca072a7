package unnamed;

/**
 * Hidden strings pass through here. Nothing is decoded: the argument comes back unchanged.
 */
public final class StringTable {
    private StringTable() {
    }

    public static String emptyString(String s) {
        return s;
    }
}
