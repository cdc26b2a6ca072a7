package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** Numbers for loader groups (one a process, counting up) and the device id the reports carry. */
public final class AdIdGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private AdIdGenerator() {
    }

    public static int nextId() {
        return NEXT.getAndIncrement();
    }

    /** A new id of one position's load (its reports carry it). */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceId() {
        return AdPositionCache.getCachedDeviceId();
    }
}
