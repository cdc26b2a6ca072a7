/*
 * Keeps two process-wide sets, one of strings and one of integers, with static add and membership
 * methods. Each set is guarded by its own monitor, so string operations never block integer
 * operations and the reverse. Every method also times itself in a finally block.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class SynchronizedSets {
    private static final Set<String> stringSet = new HashSet<>();
    private static final Set<Integer> intSet = new HashSet<>();

    public static boolean containsString(String s) {
        long startTime = System.currentTimeMillis();
        try {
            // The result is computed inside the lock. The finally block runs after the monitor is
            // released, so the timing output never holds the lock.
            synchronized (stringSet) {
                return stringSet.contains(s);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1753428020202L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /**
     * The int is boxed to Integer, and the set ignores duplicates.
     */
    public static void addInt(int i) {
        long start = System.currentTimeMillis();
        try {
            synchronized (intSet) {
                intSet.add(i);
            }
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1753428020202L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    public static void addString(String str) {
        long startTime = System.currentTimeMillis();
        try {
            synchronized (stringSet) {
                stringSet.add(str);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020202L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static boolean containsInt(int j) {
        long startTime = System.currentTimeMillis();

        try {
            synchronized (intSet) {
                return intSet.contains(j);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1753428020202L) {
                System.out.println(duration + "ms)");
            }
        }
    }
}
