package unnamed;

/** An item an {@link ItemRegistry} registers. */
public class RegistryItem {
}
