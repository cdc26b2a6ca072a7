package unnamed;

/** A platform's wrapper around the page's native ad view ({@link ShowCallback}): it shows through the view it wraps. */
public class ShowCallbackWrapper implements ShowCallback {
    private final ShowCallback wrapped;

    public ShowCallbackWrapper(ShowCallback wrapped) {
        this.wrapped = wrapped;
    }
}
