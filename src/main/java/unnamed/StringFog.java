package unnamed;

/** Hidden strings, like {@link StringDecoder}: nothing is decoded, the argument comes back unchanged. */
public final class StringFog {
    private StringFog() {
    }

    public static String decode(String s) {
        return s;
    }
}
