package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Payload pieces of the lifecycle reports (ActivityLifecycleReporter). */
public final class PayloadBuilder {
    private PayloadBuilder() {
    }

    /** A session id made from the session's start time and a tag. */
    public static String createSessionId(long time, String tag) {
        return UUID.nameUUIDFromBytes((tag + time).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
