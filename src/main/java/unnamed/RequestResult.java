package unnamed;

/** The end of one settings request, as SettingsManager hands it to the waiting callbacks. */
public class RequestResult {
    public int code;
    public boolean success;
    public String token;
    public int pageIndex;
    public boolean verified;
    public boolean updated;
    public long timestamp;
}
