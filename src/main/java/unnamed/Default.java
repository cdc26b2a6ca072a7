package unnamed;

/** Hidden strings, like {@link StringDecoder}: nothing is decoded, the argument comes back unchanged. */
public final class Default {
    private Default() {
    }

    public static String emptyString(String s) {
        return s;
    }
}
