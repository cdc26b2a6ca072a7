/*
 * Immutable holder bundling one request's key, header, body, label, options, listener, metadata
 * and lock; the constructor only assigns each final field.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class Config {
    public final RequestOptions options;
    public final String key;
    public final Listener2 listener;
    public final Metadata2 meta;
    public final RequestHeader header;
    public final RequestBody2 body;
    public final ReentrantLock lock;
    public final String label;

    /**
     * Argument order differs from field order, with label between body and options, so positional
     * callers must follow this signature.
     */
    public Config(final String key, final RequestHeader header, final RequestBody2 body, final String label, final RequestOptions options, final Listener2 listener, final Metadata2 meta, final ReentrantLock lock) {
        super();
        this.key = key;
        this.header = header;
        this.body = body;
        this.options = options;
        this.listener = listener;
        this.meta = meta;
        this.lock = lock;
        this.label = label;
    }
}
