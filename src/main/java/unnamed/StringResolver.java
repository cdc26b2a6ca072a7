package unnamed;

/** Hidden strings, like {@link StringDecoder}: nothing is decoded, the argument comes back unchanged. */
public final class StringResolver {
    private StringResolver() {
    }

    public static String emptyString(String s) {
        return s;
    }
}
