/*
 * Returns the same wrapped instance on every get, passing it to
 * VideoPlayer.VideoPlayerBuilder.track first.
 */
package unnamed;

public final class InstanceSupplier implements Supplier {
    public final SuppliedInstance source;

    public InstanceSupplier(SuppliedInstance sourceVar) {
        this.source = sourceVar;
    }

    @Override
    public final Object get() {
        SuppliedInstance instance = this.source;
        VideoPlayer.VideoPlayerBuilder.track(instance);
        return instance;
    }
}
