package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Options the app hands the SDK at start (AdConfigProvider.getRuntimeOptions), kept for the parts that ask. */
public final class RuntimeOptions {
    private static final Map<String, Object> options = new HashMap<>();

    private RuntimeOptions() {
    }

    public static synchronized void apply(Map<String, ?> values) {
        options.clear();
        if (values != null) {
            options.putAll(values);
        }
    }

    public static synchronized Object get(String key) {
        return options.get(key);
    }

    public static synchronized Map<String, Object> getAll() {
        return Collections.unmodifiableMap(new HashMap<>(options));
    }
}
