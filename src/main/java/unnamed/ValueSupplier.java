/*
 * get registers the wrapped value with VideoPlayer.VideoPlayerBuilder and returns it, registering
 * again on each call.
 */
package unnamed;

public final class ValueSupplier implements Supplier {
    public final Value value;

    public ValueSupplier(Value value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        Value value = this.value;
        VideoPlayer.VideoPlayerBuilder.register(value);
        return value;
    }
}
