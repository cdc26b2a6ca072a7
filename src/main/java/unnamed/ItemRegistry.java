/*
 * Registers and queries registry items, and adds or removes string-keyed metadata entries,
 * reporting success as booleans.
 */
package unnamed;

public interface ItemRegistry {
    boolean addEntry(String str, ItemMeta itemMeta);

    boolean contains(RegistryItem registryItem);

    void register(RegistryItem registryItem);

    boolean removeEntry(String str, ItemMeta itemMeta);
}
