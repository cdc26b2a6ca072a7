/*
 * Measures speed in value units per millisecond of uptime in two ways: start and end give the
 * average over the whole span, while repeated update calls sample the rate between snapshots at
 * least minInterval ms apart. Both write the speed field that getSpeed returns, and reset clears
 * it so the next update only re-records a baseline.
 */
package unnamed;

import com.liulishuo.filedownloader.IDownloadSpeed;
import android.os.SystemClock;

public class SpeedMeter implements IDownloadSpeed.Monitor, IDownloadSpeed.Lookup {
    private long lastSampleTime;
    private long lastValue;
    private long pendingBytes;
    private long startTime;
    private long startValue;
    private int speed;
    private int minInterval = 1000;

    @Override
    public void end(long value) {
        // An end without a prior start is ignored.
        if (startTime <= 0) {
            return;
        }
        long fileSize = value - startValue;
        lastSampleTime = 0;
        long timespan = SystemClock.uptimeMillis() - startTime;
        // A zero span keeps the whole difference as the speed; e.g. start(0) at 1000 ms and
        // end(5000) at 3000 ms gives 5000 / 2000 = 2.
        if (timespan <= 0) {
            speed = (int) fileSize;
        } else {
            speed = (int) (fileSize / timespan);
        }
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public void reset() {
        speed = 0;
        lastSampleTime = 0;
    }

    @Override
    public void start(long value) {
        startTime = SystemClock.uptimeMillis();
        startValue = value;
    }

    @Override
    public void setMinIntervalUpdateSpeed(int minInterval) {
        this.minInterval = minInterval;
    }

    @Override
    public void update(long value) {
        if (minInterval <= 0) {
            return;
        }
        boolean sample = false;
        if (lastSampleTime == 0) {
            sample = true;
        } else {
            long timespan = SystemClock.uptimeMillis() - lastSampleTime;
            // The first update only records a baseline; later ones sample after minInterval, or
            // sooner while speed is still 0. E.g. 1000 at 500 ms, then 4000 at 1700 ms gives 3000
            // / 1200 = 2; a falling value is clamped to 0.
            if (timespan >= minInterval || (speed == 0 && timespan > 0)) {
                speed = (int) ((value - lastValue) / timespan);
                speed = Math.max(0, speed);
                sample = true;
            }
        }
        if (sample) {
            lastValue = value;
            lastSampleTime = SystemClock.uptimeMillis();
        }
    }


}
