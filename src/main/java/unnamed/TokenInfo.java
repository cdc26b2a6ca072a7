package unnamed;

/** The login token AppSdk keeps, with the time it was set. */
public class TokenInfo {
    private final String token;
    private final long timestamp;

    public TokenInfo(String token, long timestamp) {
        this.token = token;
        this.timestamp = timestamp;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
