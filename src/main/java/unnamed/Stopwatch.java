/*
 * Measures elapsed seconds since construction or the latest reset, using System.nanoTime.
 */
package unnamed;

/**
 * 一个简单的计算流逝时间工具
 */
public class Stopwatch {
    private long startTime;

    public Stopwatch() {
        reset();
    }

    /**
     * 从开始到现在经历的时间（秒）
     */
    public float elapsedSeconds() {
        long now = System.nanoTime();
        // Integer-divides nanoseconds to microseconds, then scales to seconds: 2,500,000,000 ns
        // gives 2.5.
        return (now - startTime) / 1000L * 1.0F / 1000000.0F;
    }

    public void reset() {
        startTime = System.nanoTime();
    }
}
