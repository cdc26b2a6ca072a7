/*
 * Gathers analytics events and either hands them to a local event tracker, enriched with a cached
 * device profile, stored extra fields and network and date flags, or sends them as GET or POST
 * requests through a shared dispatcher. While the ad manager reports it is not ready, every event
 * is queued, and a later flushPending call with false builds the device profile and replays the
 * queue. Persistent extra fields live in a JSON store, and every read or write of it is made while
 * holding the store's lock.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.blankj.utilcode.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter3
{
    private static final String TAG = StringDecoder.emptyString("");
    /**
     * Persistent JSON bag of extra fields; saveData, removeData and clearData change it, and
     * local-tracker events merge its contents in.
     */
    private final JsonStore store;

    /**
     * Created lazily by the first queued event and emptied once flushPending replays it.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Stays null until the manager is ready at construction or flushPending runs; the
     * local-tracker branch of report needs it set.
     */
    private Map<String, Object> deviceInfo;
    /**
     * Android ID, read before buildDeviceInfo because that method copies it into the profile when
     * it is non-empty.
     */
    private String channel = null;
    private final PrefStore3 idProvider;

    /**
     * Built lazily on the first date comparison and then reused.
     */
    private SimpleDateFormat dateFormat;

    /**
     * A queued call to report, holding the routing path, the event name and the payload until they
     * can be replayed.
     */
    public class PendingEvent
    {
        public String tag, eventName;
        public JSONObject data;

        public PendingEvent(String tag, String eventName, JSONObject data)
        {
            this.tag = tag;
            this.eventName = eventName;
            this.data = data;
        }
    }


    /**
     * If the manager is already ready, the channel is read first and then the profile is built;
     * otherwise both stay null until flushPending.
     */
    private EventReporter3()
    {
        if (!AdManager3.getInstance().isNotReady())
        {
            channel = DeviceInfoUtils.getAndroidId(AppSdk.getAppContext());
            deviceInfo = buildDeviceInfo();
        }
        store = new JsonStore();
        idProvider = new PrefStore3();
    }

    // Static inner class for the Singleton
    public static class InstanceHolder
    {
        /**
         * The holder class is only loaded on the first getInstance call, so the reporter and its
         * profile are built then.
         */
        private static final EventReporter3 INSTANCE = new EventReporter3();

        private InstanceHolder()
        {
        }

        public static EventReporter3 getInstance()
        {
            return INSTANCE;
        }
    }

    public static EventReporter3 getInstance()
    {
        return InstanceHolder.getInstance();
    }

    private void addPendingEvent(String tag, String eventName, JSONObject data)
    {
        if (pendingEvents == null)
        {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents)
        {
            pendingEvents.add(new PendingEvent(tag, eventName, data));
        }
    }

    /**
     * Returns true when no last date is stored; otherwise it formats the timestamp and compares it
     * with the stored date string, so the result is true only if the two strings match exactly.
     */
    private boolean isToday(long timestamp)
    {
        String lastDate = idProvider.getLastDate();
        if (TextUtils.isEmpty(lastDate))
            return true;

        if (dateFormat == null)
        {
            dateFormat = new SimpleDateFormat(StringDecoder.emptyString(""), Locale.getDefault());
        }
        String today = dateFormat.format(timestamp);
        return lastDate.equals(today);
    }

    /**
     * Routes one event by its path; while the manager is not ready it only queues the event, and
     * the listeners are dropped because PendingEvent does not keep them.
     */
    private void report(String urlPath, String eventName, JSONObject data, Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener)
    {
        // Queue the event until the SDK is ready
        if (AdManager3.getInstance().isNotReady())
        {
            addPendingEvent(urlPath, eventName, data);
            return;
        }

        try
        {
            if (StringDecoder.emptyString("").equals(urlPath))
            {
                // Local-tracker branch: starts from a copy of the device profile, then merges in
                // the stored fields and finally the event payload.
                JSONObject jsonObject = new JSONObject(deviceInfo);
                // Synchronized store to prevent concurrent modification/read
                synchronized (store)
                {
                    ReportHelper.mergeInto(store.load(), jsonObject);
                }
                ReportHelper.mergeInto(data, jsonObject);
                String networkType = DeviceInfoUtils.getNetworkType(AppSdk.getAppContext());
                // Stores a boolean made by comparing the network type with a fixed value, plus the
                // raw network type string.
                jsonObject.put(StringDecoder.emptyString(""), networkType.equals(StringDecoder.emptyString("")));
                jsonObject.put(StringDecoder.emptyString(""), networkType);

                long now = System.currentTimeMillis();
                jsonObject.put(StringDecoder.emptyString(""), isToday(now));

                // Copies a profile value into the payload only when the payload already has the
                // checked key and the profile holds the source key.
                if (jsonObject.has(StringDecoder.emptyString("")) && deviceInfo.containsKey(StringDecoder.emptyString("")))
                {
                    jsonObject.put(StringDecoder.emptyString(""), deviceInfo.get(StringDecoder.emptyString("")));
                }

                // When the feature flag is on, the full payload is logged as pretty-printed JSON
                // nested under the event name.
                if (AppSdk.isFeatureEnabled())
                {
                    JSONObject log = new JSONObject();
                    log.put(eventName, jsonObject);
                    AppLogger.debug(StringDecoder.emptyString(""), JsonUtils.formatJson(log.toString()));
                }

                EventTracker2.getInstance(AppSdk.getAppContext()).dispatch(eventName, jsonObject);
            }
            else
            {
                // Remote branch: the payload alone is sent, without the device profile or the
                // stored fields; a path matching neither constant sends nothing.
                JSONObject jsonObject = new JSONObject();
                ReportHelper.mergeInto(data, jsonObject);

                if (StringDecoder.emptyString("").equals(urlPath))
                {
                    RequestDispatcher.getInstance().sendGet(jsonObject, listener, errorListener);
                }
                else if (StringDecoder.emptyString("").equals(urlPath))
                {
                    RequestDispatcher.getInstance().sendPost(jsonObject, listener, errorListener);
                }
            }
        }
        catch (JSONException e)
        {
            // A JSON error aborts this event only; nothing is queued again and the listeners are
            // never called.
            e.printStackTrace();
        }
    }

    /**
     * Builds a read-only snapshot of app, platform, device and screen facts, later copied into
     * local-tracker events.
     */
    private Map<String, Object> buildDeviceInfo()
    {
        Map<String, Object> info = new HashMap<>();
        info.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        // If the config service lookup or one of its getters throws, the keys not yet added are
        // left out and the build carries on.
        try
        {
            ConfigService configListener = ServiceLocator.get(ConfigService.class);
            info.put(StringDecoder.emptyString(""), configListener.getAppId());
            info.put(StringDecoder.emptyString(""), configListener.getSDKVersionCode());
            info.put(StringDecoder.emptyString(""), configListener.getSDKVersionCode());
        }
        catch (Exception ignored)
        {
        }
        String androidVersion = Build.VERSION.RELEASE;
        // A null release string is replaced with a fixed fallback value.
        info.put(StringDecoder.emptyString(""), androidVersion == null ? StringDecoder.emptyString("") : androidVersion);
        info.put(StringDecoder.emptyString(""), ReportHelper.getPlatformName());
        String deviceModel = Build.MODEL;
        if (TextUtils.isEmpty(deviceModel))
        {
            info.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        }
        else
        {
            info.put(StringDecoder.emptyString(""), deviceModel.trim());
        }
        // If the package lookup fails, the error is logged and the app version key is left out.
        try
        {
            PackageInfo packageInfo = AppSdk.getAppContext().getPackageManager().getPackageInfo(AppSdk.getAppContext().getPackageName(), 0);
            info.put(StringDecoder.emptyString(""), packageInfo.versionName);
        }
        catch (Exception e)
        {
            AppLogger.error(TAG, StringDecoder.emptyString(""));
            AppLogger.errorFromThrowable(TAG, e);
        }

        // Display-metric sizes are taken first so the catch block has values to store if the
        // window manager path fails.
        int width, height;
        DisplayMetrics metrics = AppSdk.getAppContext().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        try
        {
            WindowManager windowManager = (WindowManager) AppSdk.getAppContext().getSystemService(StringDecoder.emptyString(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            // On API 17 and above, the real display size, which can differ from the metrics size,
            // is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                Point screenSize = new Point();
                display.getRealSize(screenSize);
                width = screenSize.x;
                height = screenSize.y;
            }
            // ReportHelper turns the raw size and the current rotation into the width and height
            // that are stored.
            info.put(StringDecoder.emptyString(""), ReportHelper.getScreenWidth(rotation, width, height));
            info.put(StringDecoder.emptyString(""), ReportHelper.getScreenHeight(rotation, width, height));
        }
        catch (Exception e)
        {
            info.put(StringDecoder.emptyString(""), width);
            info.put(StringDecoder.emptyString(""), height);
        }
        if (!TextUtils.isEmpty(channel))
            info.put(StringDecoder.emptyString(""), channel);
        // Returned as unmodifiable, so the profile can only change when this method runs again and
        // replaces it.
        return Collections.unmodifiableMap(info);
    }

    /**
     * Passes the caller's listeners through to report, unlike the other public entry points, which
     * pass null.
     */
    public void reportEvent(JSONObject jsonObject, Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener)
    {
        report(StringDecoder.emptyString(""), null, jsonObject, listener, errorListener);
    }

    public void reportNamedEvent(String eventName, JSONObject jsonObject)
    {
        dispatch(StringDecoder.emptyString(""), eventName, jsonObject);
    }

    /**
     * Only acts when the argument is false: it refreshes the channel and profile in that order,
     * replays every queued event through dispatch and then empties the queue while still holding
     * its lock.
     */
    public void flushPending(boolean ready)
    {
        if (!ready)
        {
            channel = DeviceInfoUtils.getAndroidId(AppSdk.getAppContext());
            deviceInfo = buildDeviceInfo();
            if (pendingEvents != null)
            {
                synchronized (pendingEvents)
                {
                    for (PendingEvent event : pendingEvents)
                    {
                        dispatch(event.tag, event.eventName, event.data);
                    }
                    pendingEvents.clear();
                }
            }
        }
    }

    /**
     * A null argument is ignored; the load, merge and save happen under one lock so that
     * concurrent writers do not lose each other's fields.
     */
    public void saveData(JSONObject data)
    {
        if (data == null)
            return;
        synchronized (store)
        {
            JSONObject saved = store.load();
            ReportHelper.mergeInto(data, saved);
            store.save(saved);
        }
    }

    public void reportDefault(JSONObject jsonObject)
    {
        dispatch(StringDecoder.emptyString(""), null, jsonObject); 
    }

    /**
     * Replaces the stored fields with an empty object.
     */
    public void clearData()
    {
        synchronized (store)
        {
            store.save(new JSONObject());
        }
    }

    /**
     * Load, remove and save run under one lock so the key removal cannot undo another writer's
     * update.
     */
    public void removeData(String key)
    {
        synchronized (store)
        {
            JSONObject saved = store.load();
            saved.remove(key);
            store.save(saved);
        }
    }

    /**
     * Shared helper for the entry points that take no listeners.
     */
    private void dispatch(String urlPath, String eventName, JSONObject data)
    {
        report(urlPath, eventName, data, null, null);
    }

    public JSONObject getData()
    {
        synchronized (store)
        {
            return store.load();
        }
    }

    
    /**
     * Sends a named event with an empty payload, so only profile, stored and flag fields reach the
     * tracker.
     */
    public void reportWithName(String eventName)
    {
        dispatch(StringDecoder.emptyString(""), eventName, new JSONObject());
    }

    /**
     * Key constants held in an interface for other classes to use.
     */
    public interface ReportKeys
    {
        public static final String KEY_EVENT = StringDecoder.emptyString("");
        public static final String KEY_TIME = StringDecoder.emptyString("");
        public static final String KEY_DATA = StringDecoder.emptyString("");
    }
}
