package unnamed;

/** What an {@link ItemRegistry} keeps with an entry's name. */
public class ItemMeta {
}
