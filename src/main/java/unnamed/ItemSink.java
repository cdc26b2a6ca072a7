package unnamed;

/** Takes content items (marks ContentSource). */
public interface ItemSink {
}
