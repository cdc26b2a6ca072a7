package unnamed;

import java.util.List;

/** The SDK's settings as the backend answers them (JSON fields of the same names); code is not 0 on failure. */
public class ConfigResponse {
    public int code;
    public String message;
    public String requestId;
    public long timestamp;
    public boolean success;
    public String token;
    public int pageIndex;
    public boolean verified;
    public boolean updated;
    /** The event ids the backend accepts; empty = all. */
    public List<String> channels;
    public Extra extra;

    /** Extra data of the answer: the user id the backend knows this device by. */
    public static class Extra {
        public String userId;
    }
}
