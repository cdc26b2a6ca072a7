package unnamed;

/** URLs the backend hands over. */
public final class UrlUtil {
    private UrlUtil() {
    }

    /** The URL a response names, as it is to be opened. */
    public static String extraPath(String url) {
        return url;
    }
}
