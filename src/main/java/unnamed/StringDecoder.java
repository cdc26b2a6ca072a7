/*
 * Offers many method names for one behavior: each returns the very reference it was given. A null
 * argument therefore comes back as null, and callers under any name see their text unchanged.
 */
package unnamed;

/**
 * The app's hidden strings pass through here. Nothing is decoded: each method hands its argument back unchanged.
 */
public final class StringDecoder {
    /**
     * Private, so the class is used only through its static methods.
     */
    private StringDecoder() {
    }

    /**
     * No lookup or transformation happens; the result is the argument itself.
     */
    public static String decode(String s) {
        return s;
    }

    public static String emptyString(String s) {
        return s;
    }

    public static String getEmptyString(String s) {
        return s;
    }

    public static String d(String s) {
        return s;
    }

    public static String s(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String getTag(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeStringKey(String s) {
        return s;
    }

    public static String encodeString(String s) {
        return s;
    }

    public static String obfuscate(String s) {
        return s;
    }

    public static String trasferString(String s) {
        return s;
    }
}
