package unnamed;

/**
 * Hidden strings pass through here. Nothing is decoded: the argument comes back unchanged.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(String s) {
        return s;
    }
}
