/*
 * Single query reporting whether a given integer code is supported.
 */
package unnamed;

public interface FlagChecker {
    boolean isSupported(int i);
}
