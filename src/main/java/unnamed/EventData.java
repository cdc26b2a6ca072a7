package unnamed;

/** An event of the host's JSON events (SdkInfo.handleJsonEvent) as ReportManager.reportObject sends it. */
public class EventData extends EventBean {
    public String type;
    public String key;
    public String value;
}
