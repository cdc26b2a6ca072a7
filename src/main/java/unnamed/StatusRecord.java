/*
 * Holds one status entry as a mutable bean: Lombok generates accessors, equals and hashCode, and
 * skips its own toString because one is written here.
 */
package unnamed;

import lombok.Data;

@Data
public class StatusRecord {
    private long sequence;
    private long deadline;
    private int index;
    private int size;
    private String label;
    private SessionState handler;
    /**
     * Declared volatile, so a value written by one thread is seen by other threads reading it
     * through the generated getter.
     */
    private volatile boolean ready;
    private boolean active;
    private boolean visible;
    private int level;
    /** The price range and filter the position's strategy gave this loader key, if any. */
    private AdPriceInfo priceInfo;

    @Override
    public String toString() {
        // Joins decoded text fragments with the fields in declaration order, from sequence through
        // level; priceInfo is not printed.
        return StringDecoder.decode("")
                + sequence
                + StringDecoder.decode("")
                + deadline
                + StringDecoder.decode("") + index
                + StringDecoder.decode("") + size
                + StringDecoder.decode("") + label
                + StringDecoder.decode("") + handler
                + StringDecoder.decode("")
                + ready
                + StringDecoder.decode("")
                + active + StringDecoder.decode("")
                + visible + StringDecoder.decode("")
                + level + StringDecoder.decode("");
    }
}
