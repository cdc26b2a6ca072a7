package unnamed;

/** Hidden strings, like {@link StringDecoder}: nothing is decoded, the argument comes back unchanged. */
public final class TextCodec {
    private TextCodec() {
    }

    public static String en(String s) {
        return s;
    }
}
