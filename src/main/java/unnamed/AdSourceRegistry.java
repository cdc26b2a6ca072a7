/*
 * Discovers the plugins once through ServiceLoader and keeps them in a static list in discovery
 * order. init, getItems and findItem lock the class, and loaded stops any later scan.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/** The ad plugins (PlayerComponentFactory) found on the class path, by platform name (their component version). */
public final class AdSourceRegistry {
    private static final List<PlayerComponentFactory> ITEMS = new ArrayList<>();
    private static boolean loaded;

    private AdSourceRegistry() {
    }

    public static synchronized void init() {
        if (loaded) {
            return;
        }
        for (PlayerComponentFactory item : ServiceLoader.load(PlayerComponentFactory.class)) {
            ITEMS.add(item);
        }
        loaded = true;
    }

    public static void start() {
        init();
    }

    public static synchronized List<PlayerComponentFactory> getItems() {
        // Returns a copy, so callers cannot change the registry's list.
        return new ArrayList<>(ITEMS);
    }

    /**
     * Matches name against getComponentVersion, ignoring case. The first match in discovery order
     * wins, and a null name or no match gives null.
     */
    public static synchronized PlayerComponentFactory findItem(String name) {
        for (PlayerComponentFactory item : ITEMS) {
            if (name != null && name.equalsIgnoreCase(item.getComponentVersion())) {
                return item;
            }
        }
        return null;
    }
}
