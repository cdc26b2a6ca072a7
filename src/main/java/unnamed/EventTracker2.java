/*
 * Collects app and ad statistics through one shared tracker. Most report methods build a
 * JSONObject of fields and hand it to dispatch, which either queues it in memory while
 * ConfigService reports realtime mode or writes it straight to the EventStore. flushPending(false)
 * drains that queue into the EventStore in arrival order and then flushes StatCacheManager.
 * reportQuad, reportUrl and the reportAd variants other than reportAdDetailed skip dispatch and
 * forward their arguments to AnalyticsReporter. reportSessionStart goes to ConfigService, and
 * reportUrlWithTimestamp writes a URL to the EventStore directly. The static pendingValue is set
 * by setPendingValue and used up by the next reportWithPending.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.statistics.cache.StatCacheManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from getInstance, because the constructor is private, so the queue, store
 * and context below belong to one tracker that every caller shares.
 */
public class EventTracker2 {
    /**
     * Set once by getInstance and never reset, so the first caller's context decides which
     * application context the tracker uses.
     */
    private static EventTracker2 instance;
    /**
     * Static and volatile, so a value set from any thread is seen by the next reportWithPending.
     * It holds at most one value, and a second setPendingValue before that call replaces the
     * first.
     */
    private static volatile String pendingValue;

    /**
     * Every event that dispatch does not queue ends up here, and so does everything
     * flushPending(false) drains, so this store is the final sink for dispatched events.
     */
    private EventStore eventStore;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity or other short-lived context reachable.
     */
    private Context context;
    /**
     * Stays null until dispatch first queues an event in realtime mode. flushPending checks for
     * null and leaves the list allocated after clearing it.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Any Context works because only its application context is kept; the EventStore is built from
     * that same context.
     */
    private EventTracker2(Context context) {
        this.context = context.getApplicationContext();
        eventStore = new EventStore(this.context);
    }

    /**
     * Parses originalJson, finds or creates a nested object under a fixed key, and stores key1 and
     * key2 in it as values before serialising the whole tree. Any exception, such as unparseable
     * input like "abc", returns the input string unchanged instead of throwing.
     */
    public static String addNestedFields(
            String originalJson, String key1, String key2) {
        final long startMillis = System.currentTimeMillis();
        try {
            JSONObject root = new JSONObject(originalJson);
            JSONObject nested = root.optJSONObject(StringDecoder.emptyString(""));
            // Creating and attaching the nested object only when it is absent keeps any fields
            // already inside an existing nested object.
            if (nested == null) {
                nested = new JSONObject();
                root.put(StringDecoder.emptyString(""), nested);
            }
            nested.put(StringDecoder.emptyString(""), key1);
            nested.put(StringDecoder.emptyString(""), key2);
            String result = root.toString();
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return originalJson;
        }
    }

    /**
     * Compares YEAR and DAY_OF_YEAR of the timestamp and of the current time, both in the default
     * time zone. A timestamp from the same date one year earlier differs in YEAR, so it returns
     * false.
     */
    private boolean isSameDay(long timestamp) {
        final long startMillis = System.currentTimeMillis();
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timestamp);
        Calendar cal2 = Calendar.getInstance();
        boolean result = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
        return result;
    }

    /**
     * Creates the tracker on the first call under the class lock and returns that same object
     * afterwards. The context argument is ignored once the instance exists.
     */
    public static EventTracker2 getInstance(Context context) {
        final long startMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventTracker2.class) {
                if (instance == null) {
                    instance = new EventTracker2(context);
                }
            }
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
        return instance;
    }

    /**
     * Stores the value for reportWithPending only. No other method here reads it.
     */
    public static void setPendingValue(String priceBucket) {
        final long startMillis = System.currentTimeMillis();
        pendingValue = priceBucket;
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    private UROIAdEnum.ADN toAdnType(String adn) {
        final long startMillis = System.currentTimeMillis();
        if (StringDecoder.emptyString("").equals(adn)) {
            UROIAdEnum.ADN result = UROIAdEnum.ADN.bytedance_pangle;
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return result;
        }
        if (StringDecoder.emptyString("").equals(adn)) {
            UROIAdEnum.ADN result = UROIAdEnum.ADN.gdt;
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return result;
        }
        if (StringDecoder.emptyString("").equals(adn)) {
            UROIAdEnum.ADN result = UROIAdEnum.ADN.baidu;
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return result;
        }
        UROIAdEnum.ADN result = UROIAdEnum.ADN.other;
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
        return result;
    }

    /**
     * Lazily allocates the queue, then appends events in call order. flushPending later writes
     * them out in that order.
     */
    private void addPendingEvent(String eventName, JSONObject params) {
        final long startMillis = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, params));
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * dispatch sits inside the try, so if building params throws JSONException nothing is
     * dispatched.
     */
    public void reportSimple(String name) {
        final long startMillis = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.emptyString(""), name);
            dispatch(StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Forwards all five arguments to AnalyticsReporter.sendRemote unchanged. Because it bypasses
     * dispatch, realtime mode does not queue it.
     */
    public void reportQuad(
            int scene, String cacheKey, String companyId, String taskId, String params) {
        final long startMillis = System.currentTimeMillis();
        AnalyticsReporter.getInstance(context).sendRemote(scene, cacheKey, companyId, taskId, params);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Unlike reportSimple, dispatch sits outside the try, so a failed put still dispatches
     * whatever fields were added before the failure.
     */
    public void reportPair(String key, String value) {
        final long startMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.emptyString(""), key);
            params.put(StringDecoder.emptyString(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatch(StringDecoder.emptyString(""), params);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Forwards to AnalyticsReporter.trackBase exactly as reportAdClick does, bypassing dispatch
     * and the realtime queue.
     */
    public void reportAd(
            AdInfo3 adInfo,
            String scene,
            String scl,
            int delaySeconds,
            @Nullable Map<String, Object> extra) {
        final long startMillis = System.currentTimeMillis();
        AnalyticsReporter.getInstance(context).trackBase(adInfo, scene, scl, delaySeconds, extra);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Builds one event from the type, ad type, company, task, the user's current city, an optional
     * amount and any extra entries. Only JSONException is caught, so a null adInfo throws out of
     * this method.
     */
    public void reportAdDetailed(int type, AdInfo3 adInfo, String companyId, String taskId, long amount, Map<String, Object> extra) {
        final long startMillis = System.currentTimeMillis();
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.emptyString(""), type);
            param.put(StringDecoder.emptyString(""), adInfo.getAdType());
            param.put(StringDecoder.emptyString(""), companyId);
            param.put(StringDecoder.emptyString(""), taskId);

            // When getUserInfo returns null the city becomes null rather than failing the event.
            UserInfo userInfo = ServiceLocator.getService(UserInfoService.class).getUserInfo();
            String city = userInfo != null ? userInfo.getCurrentCity() : null;
            // With org.json, putting a null value removes the key, so the event has no city field
            // when there is no user info.
            param.put(StringDecoder.emptyString(""), city);

            // Only positive amounts are recorded. For example, amount 0 or -5 leaves the field
            // out, while 120 adds it.
            if (amount > 0) {
                param.put(StringDecoder.emptyString(""), amount);
            }
            // Extra entries are written after the fixed fields, so an extra key that equals a
            // fixed key overwrites that field's value.
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            dispatch(StringDecoder.emptyString(""), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * A null or empty key drops the whole event. value and event are optional and are added only
     * when non-empty.
     */
    public void reportIfNotEmpty(String event, String key, String value) {
        final long startMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(key)) {
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.emptyString(""), key);
            if (!TextUtils.isEmpty(value)) {
                params.put(StringDecoder.emptyString(""), value);
            }
            if (!TextUtils.isEmpty(event)) {
                params.put(StringDecoder.emptyString(""), event);
            }
            dispatch(StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Stores name and the long value under two keys and dispatches. A JSONException skips the
     * dispatch.
     */
    public void reportLong(String name, long value) {
        final long startMillis = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.emptyString(""), name);
            params.put(StringDecoder.emptyString(""), value);
            dispatch(StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Forwards to AnalyticsReporter.trackBaseWithUser with both maps, bypassing dispatch and the
     * realtime queue.
     */
    public void reportAdWithExtras(AdInfo3 adInfo, String scene, String scl, int delaySeconds, @Nullable Map<String, Object> extra, Map<String, Object> uroiAdParams) {
        final long startMillis = System.currentTimeMillis();
        AnalyticsReporter.getInstance(context).trackBaseWithUser(adInfo, scene, scl, delaySeconds, extra, uroiAdParams);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Dispatches with null params, so a queued or stored event carries no field object at all.
     */
    public void reportEmpty() {
        final long startMillis = System.currentTimeMillis();
        dispatch(StringDecoder.emptyString(""), null);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Only a false argument does work. The queued events go to the EventStore first, then the list
     * is cleared, and StatCacheManager is flushed last. Passing true leaves the queue and cache
     * untouched.
     */
    public void flushPending(boolean immediate) {
        final long startMillis = System.currentTimeMillis();
        if (!immediate) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    eventStore.addEvent(event.eventName, event.params);
                }
                // Clearing after the loop, rather than before, keeps the events in the list until
                // each one has reached addEvent.
                pendingEvents.clear();
            }
            // Runs even when nothing was ever queued, so flushPending(false) always flushes the
            // stat cache.
            StatCacheManager.getInstance(context).flush();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * type is optional and is left out when empty.
     */
    public void reportWithCache(String name, String type) {
        final long startMillis = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.emptyString(""), name);
            if (!TextUtils.isEmpty(type)) {
                params.put(StringDecoder.emptyString(""), type);
            }
            dispatch(StringDecoder.emptyString(""), params);
            // The same JSONObject instance goes both to dispatch and to StatReporter. In realtime
            // mode the queued event therefore shares that object with the StatReporter call.
            StatReporter.getInstance().reportEvent(context, StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Stores eventName as a field and dispatches. A JSONException skips the dispatch.
     */
    public void reportOne(String eventName) {
        final long startMillis = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.emptyString(""), eventName);
            dispatch(StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Same forwarding as reportAd to AnalyticsReporter.trackBase, outside the realtime queue.
     */
    public void reportAdClick(AdInfo3 adInfo, String scene, String scl, int delaySeconds, @Nullable Map<String, Object> extra) {
        final long startMillis = System.currentTimeMillis();
        AnalyticsReporter.getInstance(context).trackBase(adInfo, scene, scl, delaySeconds, extra);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * A null map dispatches null params. Any exception while building the JSONObject from the map
     * is caught, and the event is then dropped.
     */
    public void reportMap(String eventName, Map<?, ?> map) {
        final long startMillis = System.currentTimeMillis();
        try {
            dispatch(eventName, map == null ? null : new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * type, scene and adUnit are always written. extra is added only when non-empty.
     */
    public void reportTyped(int type, String scene, String adUnit, String extra) {
        final long startMillis = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.emptyString(""), type);
            params.put(StringDecoder.emptyString(""), scene);
            params.put(StringDecoder.emptyString(""), adUnit);
            if (!TextUtils.isEmpty(extra)) {
                params.put(StringDecoder.emptyString(""), extra);
            }
            dispatch(StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Installs a provider made by a new ProviderFactory into StatCacheManager. A later call
     * replaces it with another newly created provider.
     */
    public void enqueueSessionId() {
        final long startMillis = System.currentTimeMillis();
        StatCacheManager.getInstance(context).setProvider(new ProviderFactory().createProvider());
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    public void onEmpty() {
        final long startMillis = System.currentTimeMillis();
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Chooses between the two paths on every call, based on ConfigService.isRealtime. Switching
     * the mode only affects events dispatched after the switch; already queued events wait for
     * flushPending(false).
     */
    public void dispatch(String eventName, JSONObject params) {
        final long startMillis = System.currentTimeMillis();
        // The config service is looked up on each dispatch, not cached, so the current mode is
        // always used.
        ConfigService remoteConfig = ServiceLocator.getService(ConfigService.class);
        if (remoteConfig.isRealtime()) {
            // Held back until flushPending(false) sends the queue.
            addPendingEvent(eventName, params);
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return;
        }
        // Non-realtime events are written straight to the store in the order dispatch is called.
        eventStore.addEvent(eventName, params);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Adds pendingValue to this one event if it is non-empty, then sends the same params both to
     * dispatch and to StatReporter.
     */
    public void reportWithPending(String eventName) {
        final long startMillis = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.emptyString(""), eventName);
            if (!TextUtils.isEmpty(pendingValue)) {
                params.put(StringDecoder.emptyString(""), pendingValue);
                // Clearing the value here makes it apply to only one event. If the put before it
                // throws, the value is kept for the next call.
                pendingValue = null;
            }
            dispatch(StringDecoder.emptyString(""), params);
            StatReporter.getInstance().reportEvent(context, StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Rejects an empty URL or a non-positive timestamp, then rejects timestamps outside the
     * current calendar day. Otherwise it adds two query parameters and saves the URL via
     * eventStore.addUrl, which bypasses dispatch.
     */
    public void reportUrlWithTimestamp(String baseUrl, long timestamp) {
        final long startMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(baseUrl) || timestamp <= 0) {
            AppLogger.warn(null, StringDecoder.emptyString(""));
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return;
        }
        // For example, a timestamp from 23:59 yesterday is rejected at 00:01 today, even though it
        // is only two minutes old.
        if (!isSameDay(timestamp)) {
            AppLogger.warn(null, StringDecoder.emptyString(""));
            final long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1753428013856L) {
                System.out.println(spentMillis + "");
            }
            return;
        }
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        uriBuilder.appendQueryParameter(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        // The time appended is the current time at build time, not the timestamp argument, which
        // is only used for the same-day check.
        uriBuilder.appendQueryParameter(StringDecoder.emptyString(""), String.valueOf(System.currentTimeMillis()));
        String fullUrl = uriBuilder.build().toString();
        AppLogger.info(null, StringDecoder.emptyString("") + fullUrl);
        // Stored directly, so the realtime queue and flushPending have no effect on URLs.
        eventStore.addUrl(fullUrl);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * A null params gets a fresh object. A non-null one is changed in place, so the caller's
     * JSONObject gains the event-name field.
     */
    public void reportWithJson(String eventName, JSONObject params) {
        final long startMillis = System.currentTimeMillis();
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put(StringDecoder.emptyString(""), eventName);
            dispatch(StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Builds a two-field event and sends it through ConfigService.reportEvent rather than
     * dispatch, so it is neither queued nor written to the EventStore here. A failed put still
     * sends the partially filled object.
     */
    public void reportSessionStart() {
        final long startMillis = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
            event.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConfigService remoteConfig = ServiceLocator.getService(ConfigService.class);
        remoteConfig.reportEvent(StringDecoder.emptyString(""), event);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Forwards to AnalyticsReporter.trackWithUserConfig with both maps, bypassing dispatch and the
     * realtime queue.
     */
    public void reportAdWithMap(AdInfo3 adInfo, String scene, String scl, int delaySeconds, @Nullable Map<String, Object> extra, Map<String, Object> uroiAdParams) {
        final long startMillis = System.currentTimeMillis();
        AnalyticsReporter.getInstance(context).trackWithUserConfig(adInfo, scene, scl, delaySeconds, extra, uroiAdParams);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Same steps as reportWithJson: a null params is replaced with a new object, and a caller's
     * object is changed in place before dispatch.
     */
    public void reportJson(String eventName, JSONObject params) {
        final long startMillis = System.currentTimeMillis();
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put(StringDecoder.emptyString(""), eventName);
            dispatch(StringDecoder.emptyString(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * Forwards to AnalyticsReporter.trackSimple, bypassing dispatch, so the realtime queue does
     * not hold it.
     */
    public void reportUrl(String scene, String businessType, String adCategory, int errorType, @Nullable Map<String, Object> extra) {
        final long startMillis = System.currentTimeMillis();
        AnalyticsReporter.getInstance(context).trackSimple(scene, businessType, adCategory, errorType, extra);
        final long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1753428013856L) {
            System.out.println(spentMillis + "");
        }
    }

    /**
     * An inner class, so each instance also keeps a reference to its tracker. Its fields are
     * public and mutable, and flushPending reads them directly.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject params;

        /**
         * Keeps the params reference it is given, so later changes to that JSONObject show up when
         * the event is flushed.
         */
        public PendingEvent(String name, JSONObject params) {
            this.eventName = name;
            this.params = params;
        }
    }
}
