package unnamed;

/** An event the reports send whole, serialized field by field (ReportManager.reportObject). */
public class EventBean {
}
