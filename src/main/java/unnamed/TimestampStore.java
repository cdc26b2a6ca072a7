/*
 * Keeps a server-synced clock. saveTimestamp stores a server time with the boot-clock reading, and
 * now() adds the boot time elapsed since then, so changing the device clock does not shift it.
 * Non-positive timestamps are ignored, and until a valid one arrives now() returns device time.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Calendar;

/**
 * 服务器时间：saveTimestamp 记下服务器回传的当前时间，now() 按开机时钟从那一刻往后推；没有服务器时间时用本机时间。
 * isFresh 判断两个时间是否同一天（按天清零的计数和"今天已同步"的判断用它）。
 */
public final class TimestampStore {
    private static long serverTime;
    private static long savedAtElapsed;

    private TimestampStore() {
    }

    public static synchronized void saveTimestamp(long timestamp) {
        if (timestamp <= 0) {
            return;
        }
        serverTime = timestamp;
        savedAtElapsed = SystemClock.elapsedRealtime();
    }

    public static synchronized long now() {
        if (serverTime <= 0) {
            return System.currentTimeMillis();
        }
        // E.g. server time 1,000,000 saved at elapsed 5,000 gives 1,003,000 at elapsed 8,000.
        return serverTime + (SystemClock.elapsedRealtime() - savedAtElapsed);
    }

    /** Whether the two times fall on the same calendar day. */
    public static boolean isFresh(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Days are compared by year and day of year in the device's default time zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
