package unnamed;

/** Hidden strings, like {@link StringDecoder}: nothing is decoded, the argument comes back unchanged. */
public final class StringPool {
    private StringPool() {
    }

    public static String emptyString(String s) {
        return s;
    }
}
