/*
 * Listens to activity lifecycle callbacks and sends a named event when an activity starts after
 * enough time has passed since the last pause. onActivityPaused stamps the time into timer.
 * onActivityStarted then asks isDueForReport whether that stamp is older than the timer's
 * interval. If it is, it makes sure prefs holds a session id, clears a pending flag and reports a
 * JSON object carrying the reported flag and the activity's class name. The other callbacks touch
 * none of the fields, so a pause followed by a start is the pairing that drives reporting.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleReporter implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts false, so the first event from this instance carries false. It turns true only after
     * an event has been handed to the reporter, so every later event carries true.
     */
    private boolean reported = false;
    private PrefStore3 prefs = new PrefStore3();
    private FlagStore flags = new FlagStore();
    /**
     * Holds the last pause time and the report interval that isDueForReport compares.
     */
    private TimeTracker timer = new TimeTracker();

    /**
     * Tag passed to AppLogger.debug when the due check logs its result.
     */
    private static final String sessionKey = StringDecoder.emptyString("");


    /**
     * Creates a session id only when the stored one is null or empty, so an existing id is kept on
     * every later start. A new id is built from the current time.
     */
    private void ensureSessionId() {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        boolean empty = TextUtils.isEmpty(prefs.getSessionId());
        if (empty) {
            prefs.setSessionId(
                PayloadBuilder.createSessionId(
                    System.currentTimeMillis(),
                    StringDecoder.emptyString("")));
        }
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    /**
     * Due only when the distance between now and the last recorded time is strictly greater than
     * the interval. The clock reading is first raised to at least the fixed floor, and Math.abs
     * makes a recorded time ahead of the clock count as elapsed too. With an interval of 300000
     * ms, a last time 300000 ms ago gives false and one 300001 ms ago gives true.
     */
    private boolean isDueForReport() {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        boolean result =
            Math.abs(
                Math.max(
                    System.currentTimeMillis(),
                    946656000000L)
                    - timer.getLastTime())
                > timer.getInterval();
        AppLogger.debug(sessionKey, StringDecoder.emptyString("") + result);
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
        return result;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        // This stamp is the reference point for the next isDueForReport check when an activity
        // starts.
        timer.recordTime(System.currentTimeMillis());
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        try {
            // When the check fails nothing is sent and the reported flag keeps its value.
            if (isDueForReport()) {
                ensureSessionId();
                // The pending flag is cleared whenever a report goes out.
                if (flags.isPending()) {
                    flags.setPending(false);
                }
                JSONObject object = new JSONObject();
                // Tells the receiver whether this instance had already reported an earlier event.
                object.put(StringDecoder.emptyString(""), reported);
                // A failure while adding the class name is swallowed, so the event is still sent
                // without that entry.
                try {
                    object.put(StringDecoder.emptyString(""), activity.getClass().getName());
                } catch (Exception e) {
                    // ignore
                }

                EventReporter3.getInstance().reportNamedEvent(StringDecoder.emptyString(""), object);
                // Set only after reportNamedEvent returns. If a JSONException is thrown before
                // this point, the flag stays unchanged.
                reported = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long lastProcessingTimeMillis = System.currentTimeMillis();
        long lastProcessingTimeMillis1 = System.currentTimeMillis();
        long duration = lastProcessingTimeMillis1 - lastProcessingTimeMillis;
        if (duration > 1753428020533L) {
            long finalTestTime = duration;
            String returnObj = finalTestTime + "";
            System.out.println(returnObj);
        }
    }
}
