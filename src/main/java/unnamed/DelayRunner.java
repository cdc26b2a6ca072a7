/*
 * Waits a given number of milliseconds by sleeping, on the caller's thread or on a new thread. It
 * then reports the start time, the end time and whether the sleep ended by exception to a
 * DelayCallback.
 */
package unnamed;

public class DelayRunner {

    /**
     * 延迟指定的时间后，在当前线程进行回调
     *
     * @param delayTime 延迟时间（毫秒单位）
     * @param delayCallback 延迟后的回调
     */
    public void delayAndNotify(final long delayTime, final DelayCallback delayCallback) {
        // A zero or negative delay returns at once, and the callback is never called.
        if (delayTime > 0) {
            // Taken before sleeping, so endTime minus startTime is the time actually spent, which
            // can exceed delayTime.
            long startTime = System.currentTimeMillis();
            try {
                Thread.sleep(delayTime);
                if (delayCallback != null) {
                    delayCallback.onDelayFinished(
                            delayTime,
                            startTime,
                            System.currentTimeMillis(),
                            false
                    );
                }
            } catch (Exception e) {
                // If sleep throws, for example on interrupt, the callback still runs, flagged true
                // and with the end time of the early exit.
                if (delayCallback != null) {
                    delayCallback.onDelayFinished(
                            delayTime,
                            startTime,
                            System.currentTimeMillis(),
                            true
                    );
                }
            }
        }
    }

    /**
     * 启动子线程进行异步延迟，延迟指定的时间后，在子线程中进行回调
     *
     * @param delayTime 延迟时间（毫秒单位）
     * @param delayCallback 延迟后的回调
     */
    public void delayAsync(final long delayTime, final DelayCallback delayCallback) {
        if (delayTime > 0) {
            // Each call starts its own thread, so the callback runs there and not on the caller's
            // thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    delayAndNotify(delayTime, delayCallback);
                }
            });
            thread.start();
        }
    }


    public interface DelayCallback {
        /**
         * 延迟完成后的回调
         *
         * @param delayTime 延迟时长
         * @param startTime 延迟开始时间，单位ms
         * @param endTime 延迟结束时间，单位ms
         * @param interrupted 是否被中断（中断表示非正常结束）
         */
        void onDelayFinished(long delayTime, long startTime, long endTime, boolean interrupted);
    }
}
