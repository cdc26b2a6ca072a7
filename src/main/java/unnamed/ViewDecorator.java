package unnamed;

/** A platform's wrapper around a native ad's {@link LoadCallback}: it renders through the view it wraps. */
public class ViewDecorator implements LoadCallback {
    private final LoadCallback wrapped;

    public ViewDecorator(LoadCallback wrapped) {
        this.wrapped = wrapped;
    }
}
