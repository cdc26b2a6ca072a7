/*
 * Builds analytics events as JSON objects and hands them to StatReporter under a name chosen by a
 * numeric event type. Each public track method fixes that type and passes a slot key, action,
 * event and index to buildAndSend. Some call it directly with caller-supplied user fields, and the
 * rest go through dispatch, which supplies none. buildAndSend adds a user sub-object holding the
 * current city, plus session and event counters from SessionStats. sendEvent then flattens an
 * optional nested object into the top level and reports the event, while sendRemote posts
 * separately through the StatsStore created with the singleton.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {
    /**
     * Created lazily and declared volatile so the double-checked lock in getInstance publishes a
     * fully constructed object.
     */
    private static volatile AnalyticsReporter instance;
    private StatsStore statsStore;

    /**
     * Holds the application context, so the singleton does not keep an Activity alive.
     */
    private Context context;

    private AnalyticsReporter(Context ctx) {
        context = ctx.getApplicationContext();
        statsStore = new StatsStore(ctx.getApplicationContext());
    }

    /**
     * Maps the type to an event name; a type with no case, such as 2 from trackPlain, leaves the
     * name empty and the method returns before reporting anything.
     */
    private void sendEvent(@NonNull JSONObject data, int type) {
        String eventName = "";
        switch (type) {
            case 0:
                eventName = StringCodec.decode("");
                break;
            case 1:
                eventName = StringCodec.decode("");
                break;
            case 3:
                eventName = StringCodec.decode("");
                break;
            case 4:
                eventName = StringCodec.decode("");
                break;
            case 5:
                eventName = StringCodec.decode("");
                break;
            case 6:
                eventName = StringCodec.decode("");
                break;
        }
        if (TextUtils.isEmpty(eventName)) return;

        // If a nested object sits under this key, it is removed and its entries are copied to the
        // top level, overwriting fields with the same name; a JSONException stops the copy
        // partway, but the event is still sent.
        JSONObject ext = data.optJSONObject(StringCodec.decode(""));
        if (ext != null) {
            data.remove(StringCodec.decode(""));
            try {
                Iterator<String> keys = ext.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object val = ext.opt(key);
                    data.put(key, val);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StatReporter.getInstance().reportEvent(context, eventName, data);
    }

    private void buildAndSend(String slotKey,
                              String action,
                              String event,
                              int idx,
                              int category,
                              AdInfo3 adInfo,
                              Map<String, Object> extraFields,
                              Map<String, Object> userFieldsArg) {
        JSONObject data = new JSONObject();
        int slotId;
        try {
            // A null or non-numeric slot key becomes -1, so "12a" gives -1 while "12" gives 12.
            slotId = Integer.parseInt(slotKey);
        } catch (Exception ignored) {
            slotId = -1;
        }
        try {
            data.put(StringCodec.decode(""), slotId);
            data.put(StringCodec.decode(""), action);
            data.put(StringCodec.decode(""), category);
            data.put(StringCodec.decode(""), event);
            // Only positive indexes are recorded; 0 or a negative index is stored as an empty
            // string.
            String indexVal = idx > 0 ? String.valueOf(idx) : "";
            data.put(StringCodec.decode(""), indexVal);
            // The stored value depends on whether the action equals one fixed decoded string.
            String dimensionKey = StringCodec.decode(
                    TextUtils.equals(action, StringCodec.decode("")) ? "" : "");
            data.put(StringCodec.decode(""), dimensionKey);
            // Extra fields are written after the standard ones, so an extra field with a matching
            // key replaces the standard value.
            if (extraFields != null) {
                for (Map.Entry<String, Object> pair : extraFields.entrySet()) {
                    data.put(pair.getKey(), pair.getValue());
                }
            }
            // A map supplied by the caller is modified in place, because the city entry is added
            // to it.
            Map<String, Object> user = userFieldsArg;
            if (user == null) {
                user = new HashMap<>();
            }
            UserInfo info = ServiceLocator.get(UserInfoService.class).getUserInfo();
            // The city is null when no user info is available.
            String cityVal = info != null ? info.getCurrentCity() : null;
            user.put(StringCodec.decode(""), cityVal);
            JSONObject userJson = new JSONObject(user);
            data.put(StringCodec.decode(""), userJson);

            SessionStats stats = ServiceLocator.get(SessionStats.class);
            int sessionCount = stats.getSessionCount(context);
            // Each counter is included only when positive, so a zero count leaves its key absent.
            if (sessionCount > 0) {
                data.put(StringCodec.decode(""), sessionCount);
            }
            int todayCount = stats.getEventCount(context);
            if (todayCount > 0) {
                data.put(StringCodec.decode(""), todayCount);
            }
        } catch (JSONException e) {
            // A failed put leaves the object partly filled, and it is still sent below.
            e.printStackTrace();
        }
        sendEvent(data, category);
    }

    private void dispatch(String slotKey,
                          String action,
                          String event,
                          int idx,
                          int category,
                          AdInfo3 adInfo,
                          Map<String, Object> extraFields) {
        // Passes no user fields, so buildAndSend creates its own map.
        buildAndSend(slotKey, action, event, idx, category, adInfo, extraFields, null);
    }

    /**
     * Only the first call's context is used; once the instance exists, later arguments are
     * ignored.
     */
    public static AnalyticsReporter getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                if (instance == null) {
                    instance = new AnalyticsReporter(ctx);
                }
            }
        }
        return instance;
    }

    public void trackWithConfig(AdInfo3 info,
                                String action,
                                String event,
                                int idx,
                                Map<String, Object> extraFields) {
        // info must be non-null because its id is read here; this uses type 1, the same as
        // trackWithUserConfig.
        dispatch(info.getId(), action, event, idx, 1, info, extraFields);
    }

    public void trackPlain(String slotKey,
                           String action,
                           String event,
                           int idx,
                           Map<String, Object> extraFields) {
        dispatch(slotKey, action, event, idx, 2, null, extraFields);
    }

    public void trackRaw(String slotKey,
                         String action,
                         String event,
                         int idx,
                         Map<String, Object> extraFields) {
        dispatch(slotKey, action, event, idx, 4, null, extraFields);
    }

    public void trackBase(AdInfo3 info,
                          String action,
                          String event,
                          int idx,
                          Map<String, Object> extraFields) {
        // Uses type 0, which it shares with trackBaseWithUser.
        dispatch(info.getId(), action, event, idx, 0, info, extraFields);
    }

    public void trackSimple(String slotKey,
                            String action,
                            String event,
                            int idx,
                            Map<String, Object> extraFields) {
        dispatch(slotKey, action, event, idx, 3, null, extraFields);
    }

    public void trackWithUser(AdInfo3 info,
                              String action,
                              String event,
                              int idx,
                              Map<String, Object> extraFields,
                              Map<String, Object> userFields) {
        // Uses type 6 with the caller's user fields, which gain a city entry.
        buildAndSend(info.getId(), action, event, idx, 6, info, extraFields, userFields);
    }

    public void trackBaseWithUser(AdInfo3 info,
                                  String action,
                                  String event,
                                  int idx,
                                  Map<String, Object> extraFields,
                                  Map<String, Object> userFields) {
        buildAndSend(info.getId(), action, event, idx, 0, info, extraFields, userFields);
    }

    public void trackDefault(String slotKey,
                             String event,
                             int idx,
                             Map<String, Object> extraFields) {
        // The action is fixed to a decoded constant instead of coming from the caller, and the
        // type is 5.
        dispatch(slotKey, StringCodec.decode(""), event, idx, 5, null, extraFields);
    }

    public void trackWithUserConfig(AdInfo3 info,
                                    String action,
                                    String event,
                                    int idx,
                                    Map<String, Object> extraFields,
                                    Map<String, Object> userFields) {
        buildAndSend(info.getId(), action, event, idx, 1, info, extraFields, userFields);
    }

    /**
     * Results are only logged: success writes a debug line, and failure writes an error line with
     * the exception message.
     */
    public void sendRemote(int payloadType, String code, String slot, String tag, String oaid) {
        statsStore.send(payloadType,
                code,
                slot,
                tag,
                oaid,
                resp -> {
                    AppLogger.debug(null, StringCodec.decode(""));
                },
                err -> {
                    AppLogger.error(null, StringCodec.decode("") + err.getMessage());
                });
    }
}
