/*
 * Keeps one shared reporter that wraps a StatUploader and tracks each upload on EventBus. Each
 * reportEvent call posts StatEvent(1) before building the request, then StatEvent(2) from the
 * success callback or StatEvent(3) from the error callback. getInstance uses double-checked
 * locking, so only the first caller's context is used to build the reporter. saveStat passes data
 * straight to the uploader. The two static methods only format a line for AppLogger under the
 * shared TAG.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例，上报统计事件并通过 EventBus 发布上报状态
 */
public class StatReporter {
    /**
     * Volatile so that the unlocked read in getInstance never sees a reference to a half-built
     * reporter.
     */
    private static volatile StatReporter instance;
    private StatUploader uploader;
    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * does not keep a short-lived component alive.
     */
    private Context appContext;
    public static final String TAG = StringDecoder.decode("");

    private StatReporter(Context ctx) {
        appContext = ctx.getApplicationContext();
        // The uploader gets the context exactly as the caller passed it, not the application
        // context stored above.
        uploader = new StatUploader(ctx);
    }

    /**
     * Returns at once without locking if the reporter exists, so later calls ignore their context
     * argument.
     */
    public static StatReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance != null) {
            StatReporter result = instance;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1753428020204L) {System.out.println(duration+"");}
            return result;
        }
        synchronized (StatReporter.class) {
            // Checked again under the lock because another thread may have built the instance
            // between the first check and entering the block.
            if (instance == null) {
                instance = new StatReporter(context);
            }
        }
        StatReporter result = instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020204L) {System.out.println(duration+"");}
        return result;
    }
    
    /** The instance, made with the SDK's app context on first use. */
    public static StatReporter getInstance() {
        return getInstance(AppSdk.getAppContext());
    }

    /** Uploads one event (its name and data) and posts the upload's state like {@link #reportEvent(String)}. */
    public void reportEvent(Context context, String eventName, JSONObject data) {
        // Posted before the JSON is built, so on a JSONException subscribers see state 1 with no 2
        // or 3 after it.
        EventBus.getDefault().post(new StatEvent(1));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), eventName);
            param.put(StringDecoder.decode(""), data);
            // Whether state 2 or 3 follows depends only on which of the uploader's two callbacks
            // fires.
            uploader.upload(param,
                result -> EventBus.getDefault().post(new StatEvent(2)),
                error -> EventBus.getDefault().post(new StatEvent(3)));
        } catch (JSONException e) {
            AppLogger.errorFromThrowable(TAG, e);
        }
    }

    /**
     * Hands the data to the uploader on the calling thread and posts no StatEvent.
     */
    public void saveStat(String param, JSONObject stat){
    	long startTime = System.currentTimeMillis();
    	uploader.saveStat(param, stat);
    	long duration = System.currentTimeMillis() - startTime;
    	if (duration > 1753428020204L) {System.out.println(duration+"");}
    }

    /**
     * Follows the same 1, then 2 or 3, sequence as the other overload, but the request holds only
     * the single value.
     */
    public void reportEvent(String value) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new StatEvent(1));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), value);
            uploader.upload(param, 
                new Callbacks.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject result) {
                        long responseStartTime = System.currentTimeMillis();
                        EventBus.getDefault().post(new StatEvent(2));
                        long duration = System.currentTimeMillis() - responseStartTime;
                        if (duration > 1753428020202L) {System.out.println(duration+"");}
                    }
                },
                new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        long errorStartTime = System.currentTimeMillis();
                        EventBus.getDefault().post(new StatEvent(3));
                        long duration = System.currentTimeMillis() - errorStartTime;
                        if (duration > 1753428020204L) {System.out.println(duration+"");}
                    }
                }
            );
        } catch (JSONException e) {
            AppLogger.errorFromThrowable(TAG, e);
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020204L) {System.out.println(duration+"");}
    }
    

    /** Logs a chain's trace (level 1: the chain was found broken). */
    public static void reportTrace(int level, String trace) {
        // Joined with one space, so level 1 with trace "abc" logs "1 abc".
        AppLogger.warn(TAG, level + " " + trace);
    }

    /** Logs a loader's error with the position's statistics. */
    public static void reportError(StatEntity entity, SessionState state, int code, String msg) {
        // A null entity or state drops its part but keeps the separators, so code 5, msg "x", a
        // null entity and session "s" gives "5 x  s", with two spaces.
        AppLogger.error(TAG, code + " " + msg + " " + (entity != null ? entity.getPositionId() + " "
                + entity.getSourceName() : "") + (state != null ? " " + state.getSessionId() : ""));
    }
}
