package unnamed;

/** An item a ContentSource hands out. */
public interface ContentItem {
}
