package unnamed;

/** A cache error to report: which key, the message and the value concerned. */
public class CacheErrorReport extends EventBean {
    public String key;
    public String message;
    public String value;
}
