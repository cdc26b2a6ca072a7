package unnamed;

/** Hidden strings, like {@link StringDecoder}: nothing is decoded, the argument comes back unchanged. */
public final class AppIdFetcher {
    private AppIdFetcher() {
    }

    public static String decode(String s) {
        return s;
    }
}
