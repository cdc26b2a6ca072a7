package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which of the SDK's log outputs ({@link LogConfigE}) are on: the set AppSdk hands it at start. */
public final class LogManager {
    private static final LogManager instance = new LogManager();
    private volatile Set<LogConfigE> configs = Collections.emptySet();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return instance;
    }

    public void setConfigs(LogConfigE[] values) {
        configs = values == null ? Collections.emptySet() : new HashSet<>(Arrays.asList(values));
    }

    public boolean isEnabled(LogConfigE config) {
        return configs.contains(config);
    }
}
