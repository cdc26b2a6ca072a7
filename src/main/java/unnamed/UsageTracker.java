/*
 * Measures how long the app's activities stay in use and counts per day how often one tracked
 * activity is resumed, keeping that count in preferences. The first start of the tracked activity
 * creates an IdleTimer that runs FlushTask between the two timer bounds. FlushTask saves the
 * session length and count, then queues stopTask to restart timing. Start events begin or measure
 * a session from resumeTime, and stop events measure it and pause the timer unless the stop is a
 * configuration change. The day is tracked as day-of-year, so a new day resets the count.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class UsageTracker
{
    /**
     * 60 * 1000 = 60000 ms (one minute); the maximum works out to 180000 ms.
     */
    private static final int MIN_TIMER_MS = 60 * 1000;
    private static final int MAX_TIMER_MS = 3 * 60 * 1000;

    private final String trackedActivity;

    private PrefsEditor settings;
    private int dailyCount;
    /**
     * Day of year that dailyCount belongs to; compared on load and on every count update.
     */
    private int lastDay;
    private IdleTimer idleTimer;
    private boolean paused;
    private long resumeTime;
    private long sessionMillis;

    public static final String TAG = StringDecoder.decode("");
    public static final String EVENT_NAME = StringDecoder.decode("");
    public static final String EVENT_CATEGORY = StringDecoder.decode("");
    public static final String[] EXCLUDED_ACTIVITIES = new String[]{};

    public UsageTracker(String activityName)
    {
        trackedActivity = activityName;
        // Built here and handed out only through FlushTask, which queues it after each save.
        stopTask = () -> onIdleTimeout();
        resumeTime = 0;
        sessionMillis = 0;
        paused = false;

        loadDailyCount();
    }

    private void loadDailyCount()
    {
        settings = new PrefsEditor(AppSdk.getAppContext(), StringDecoder.decode(""));
        dailyCount = settings.getInt(StringDecoder.decode(""));
        lastDay = settings.getInt(StringDecoder.decode(""));

        final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The reset happens in memory only and is stored at the next saveDailyCount.
        if (lastDay != today)
        {
            dailyCount = 0;
            lastDay = today;
        }

    }

    private long elapsedSinceResume()
    {
        return System.currentTimeMillis() - resumeTime;
    }

    private boolean isTrackedActivity(Activity activity)
    {
        return activity.getClass().getCanonicalName().equals(trackedActivity);
    }

    /**
     * After a pause, resumeTime becomes 0 so the next onActivityStarted records a fresh resume
     * time; otherwise a new session is timed from now.
     */
    private void restartTiming()
    {
        if (paused)
        {
            paused = false;
            resumeTime = 0;
        } else
        {
            resumeTime = System.currentTimeMillis();
        }
        sessionMillis = 0;
    }

    private void onIdleTimeout()
    {
        AppLogger.info(TAG, StringDecoder.decode(""));
        restartTiming();
    }

    /**
     * On the same day the count grows only when resumed is true; on a new day it becomes 1 either
     * way, for example lastDay 40, today 41, resumed false gives 1.
     */
    private void updateDailyCount(boolean resumed)
    {
        final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        if (lastDay == today)
        {
            if (resumed)
            {
                dailyCount++;
            }
        } else
        {
            dailyCount = 1;
            lastDay = today;
        }
    }

    private boolean isTimerRunning()
    {
        return idleTimer != null;
    }

    /**
     * Matches by substring of the simple class name, so any listed entry contained in the name
     * excludes it.
     */
    private boolean isExcludedActivity(String activity)
    {
        for (String excludedActivity : EXCLUDED_ACTIVITIES)
        {
            if (activity.contains(excludedActivity))
            {
                return true;
            }
        }
        return false;
    }

    private void saveDailyCount()
    {
        settings.putInt(StringDecoder.decode(""), dailyCount);
        settings.putInt(StringDecoder.decode(""), lastDay);
    }

    private final Runnable stopTask;


    private void saveSession()
    {
        // Records the total since resumeTime, then saves the count, so a flush on a new day stores
        // a count of 1.
        sessionMillis = elapsedSinceResume();
        updateDailyCount(false);
        saveDailyCount();
        AsyncExecutor.execute(new SessionRecord(sessionMillis, dailyCount));
    }

    private int elapsedSeconds()
    {
        // Truncates toward zero, for example 59999 ms gives 59.
        return (int) (sessionMillis / 1000);
    }

    public void onActivityStarted(Activity activity, int resumed)
    {
        // The timer is created only once, and only by the tracked activity; later starts of any
        // activity reuse it.
        if (!isTimerRunning() && isTrackedActivity(activity))
        {
            idleTimer = new IdleTimer();
            idleTimer.start(new FlushTask(),
                    MIN_TIMER_MS,
                    MAX_TIMER_MS);
            AppLogger.info(TAG, StringDecoder.decode(""));
        }

        if (isTimerRunning())
        {
            AppLogger.info(TAG, StringDecoder.decode(""));

            // A non-zero resumeTime means a session is already running, so this only refreshes the
            // elapsed time.
            if (resumeTime != 0)
            {
                sessionMillis = elapsedSinceResume();
                AppLogger.info(TAG, StringDecoder.decode("") +
                        elapsedSeconds() + StringDecoder.decode(""));
            } else
            {
                final String name = activity.getClass().getSimpleName();
                if (!isExcludedActivity(name))
                {
                    resumeTime = System.currentTimeMillis();
                    if(idleTimer!=null)
                        idleTimer.resume();

                    AppLogger.info(TAG, StringDecoder.decode(""));
                } else
                {
                    AppLogger.warn(TAG, StringDecoder.decode("") + name);
                }
            }
        }
    }

    public void onActivityResumed(Activity activity)
    {
        // Only the tracked activity is counted, and each counted resume is saved at once.
        if (!isTrackedActivity(activity))
        {
            return;
        }
        updateDailyCount(true);
        saveDailyCount();
    }

    public void onActivityStopped(Activity activity, int changingConfigurations)
    {

        if (!isTimerRunning())
        {
            return;
        }

        sessionMillis = elapsedSinceResume();

        // Only a stop with zero changingConfigurations pauses timing; any other value measures and
        // logs but keeps the timer running.
        if (changingConfigurations == 0)
        {
            if (isExcludedActivity(activity.getClass().getSimpleName()))
            {
                AppLogger.warn(TAG, StringDecoder.decode("") +
                        activity.getClass().getSimpleName());
                return;
            }
            AppLogger.info(TAG, StringDecoder.decode(""));
            // Makes the next restartTiming zero resumeTime rather than restart the clock.
            paused = true;
            idleTimer.pause();
        }
        AppLogger.info(TAG, StringDecoder.decode("") +
                elapsedSeconds() + StringDecoder.decode(""));
    }


    // Saves the current session, then hands the idle timeout task to the runner.
    public class FlushTask implements Runnable
    {
        /**
         * Private, so instances come only from onActivityStarted.
         */
        private FlushTask()
        {
        }

        @Override
        public void run()
        {
            flushTracker(UsageTracker.this);
            TaskRunner.execute(stopTask);
        }
    }

    private static void flushTracker(UsageTracker tracker)
    {

        tracker.saveSession();

    }
}
