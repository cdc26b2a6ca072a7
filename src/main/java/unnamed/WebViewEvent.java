package unnamed;

/** EventBus event a web page sends through {@link WebViewUtils#postEvent}: its action code and message. */
public class WebViewEvent {
    private final int actionCode;
    private final String message;

    public WebViewEvent(int actionCode, String message) {
        this.actionCode = actionCode;
        this.message = message;
    }

    public int getActionCode() {
        return actionCode;
    }

    public String getMessage() {
        return message;
    }
}
