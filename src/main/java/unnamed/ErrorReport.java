package unnamed;

/** An error to report: where (tag) and what. */
public class ErrorReport extends EventBean {
    public String tag;
    public String message;
}
