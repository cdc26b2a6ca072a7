package unnamed;

/**
 * Hidden strings of the ad and pet code pass through here, as through {@link StringDecoder}: nothing is decoded or
 * encoded, each method hands its argument back unchanged.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String encode(String s) {
        return s;
    }

    public static String emptyString(String s) {
        return s;
    }
}
