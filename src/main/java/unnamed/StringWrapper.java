package unnamed;

/** Values put into the bidding requests: a missing one goes in as an empty string. */
public final class StringWrapper {
    private StringWrapper() {
    }

    public static String wrap(String s) {
        return s == null ? "" : s;
    }
}
