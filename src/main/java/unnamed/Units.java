/*
 * Holds conversion constants for time units and binary byte sizes, where each size step multiplies
 * by 1024.
 */
package unnamed;

/**
 * 单位，时间等
 */
public final class Units {
  public static final int MILLIS_PER_SECOND = 1000;
  public static final long BYTES_PER_KB = 1024;

  public static final long BYTES_PER_MIB = 1_048_576L;
  public static final long BYTES_PER_GIB = 1_073_741_824L;

  public static final int MICROS_PER_SECOND = 1_000_000;
  public static final int NANOS_PER_SECOND = 1_000_000_000;
}
