/*
 * ReportManager turns ad-session state into JSON analytics events and hands them to StatReporter.
 * Each public static report method usually checks its input for null and moves the work off the
 * main thread through runOnWorker. It then fills a JSONObject with putCommonFields,
 * putLocationFields2, putOptionalFields, putLocationFields and putExtraFields, and passes it to
 * the singleton's sendEvent or reportFull2. sendEvent goes through sendSilently, which merges the
 * payload onto the device and app parameters built once in the constructor, stores it, and
 * forwards two event names to StatReporter.reportEvent. reportFull2 only stores the wrapped
 * payload through saveStat. Every method also times itself and prints the elapsed milliseconds
 * only when they exceed a fixed constant.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.beans.UserInfo;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so the only instance is the one InstanceHolder creates. All report
 * methods are static and reach that instance through getInstance only when they are ready to send.
 */
public class ReportManager {

    /**
     * Tag passed to AppLogger for the formatted JSON dumps in reportEvent and wrapWithMeta. The
     * field is public and not final, so any caller can reassign it, and later logs then use the
     * new tag.
     */
    public static String LOG_TAG = StringDecoder.decode("");
    /**
     * Maps a numeric event code to the name or names that shouldIgnoreError compares against the
     * name argument of reportEvent. An empty value means any name counts as a match for that code.
     * The map is filled once in the static block and only read after that.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        // This entry uses a literal empty string, so shouldIgnoreError(200, anything) takes the
        // isEmpty branch and returns true, whatever the name is.
        errorMessages.put(200, "");
    }

    /**
     * Device and app fields shared by every wrapped event. The constructor builds them once and
     * buildBaseParams returns an unmodifiable map. wrapWithMeta copies them into a fresh
     * JSONObject for each event, so per-event keys never reach this shared map.
     */
    private final Map<String, Object> baseParams;

    /**
     * Adds the optional ad-source fields. Most are written only when present: an empty string or a
     * negative cpm is left out, and a cpm of 0 is still sent. Mode and remaining millis are always
     * written. includeTimeLeft is false from reportEvent and true from reportFullEvent and
     * reportTiming. A JSONException goes up to the caller, and the caller's catch skips the rest
     * of its own puts.
     */
    private static void putOptionalFields(JSONObject objcet, SessionState targetObj, boolean includeTimeLeft) throws JSONException {
        // Every method in this class follows the same pattern: it reads the clock on entry and on
        // exit and prints the difference only when it is larger than the fixed constant. Nothing
        // else reads these timing values, so they do not change what the method returns or sends.
        long start0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(targetObj.getAdSourceTag())) {
            objcet.put(StringDecoder.decode(""), targetObj.getAdSourceTag());
        }
        // The check is >= 0, so a real price of 0 is reported and any negative value counts as not
        // set.
        if (targetObj.getCpm() >= 0) {
            objcet.put(StringDecoder.decode(""), targetObj.getCpm());
        }
        objcet.put(StringDecoder.decode(""), targetObj.getMode());
        // Height and attempts2 are written as a pair. When the height string is empty, attempts2
        // is left out too, even if it holds a value.
        if (!TextUtils.isEmpty(targetObj.getHeight())) {
            objcet.put(StringDecoder.decode(""), targetObj.getHeight());
            objcet.put(StringDecoder.decode(""), targetObj.getAttempts2());
        }
        if (!TextUtils.isEmpty(targetObj.getSource())) {
            objcet.put(StringDecoder.decode(""), targetObj.getSource());
        }
        if (!TextUtils.isEmpty(targetObj.getNote())) {
            objcet.put(StringDecoder.decode(""), targetObj.getNote());
        }
        // Only the two fuller reports ask for the time-left value, which is why the flag exists.
        // Remaining millis below is written in every case.
        if (includeTimeLeft) {
            objcet.put(StringDecoder.decode(""), targetObj.getTimeLeft());
        }
        objcet.put(StringDecoder.decode(""), targetObj.getRemainingMillis());
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Reports a code and name for a session. It builds the full payload only when isPaused() is
     * true; otherwise, in debug mode, it just logs a preview and sends nothing. For the two error
     * codes it checks, the send also depends on the status text and on shouldIgnoreError. A null
     * session returns at once without scheduling any work.
     */
    public static void reportEvent(final SessionState targetObj, final int value, final String name) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        // The whole decision runs inside the runnable, so the session getters are read on
        // whichever thread runOnWorker picks, not at call time. A caller that changes the session
        // right after this call can change what gets reported.
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            // When the session is not paused, this branch only builds a debug-mode preview with
            // the same core fields and returns. No event is stored or sent on this path.
            if (!targetObj.isPaused()) {
                if (AppSdk.isDebugMode()) {
                    try {
                        JSONObject extParams = new JSONObject();
                        putCommonFields(targetObj, extParams);
                        extParams.put(StringDecoder.decode(""), value);
                        extParams.put(StringDecoder.decode(""), name);
                        extParams.put(StringDecoder.decode(""), targetObj.getBidType());
                        extParams.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                        extParams.put(StringDecoder.decode(""), targetObj.getCount2());
                        if (targetObj.getCachedCount() > 0) {
                            extParams.put(StringDecoder.decode(""), targetObj.getCachedCount());
                        }
                        if (targetObj.getStartUptime() > 0) {
                            extParams.put(StringDecoder.decode(""), targetObj.getStartUptime());
                        }
                        JSONObject jsonParams = new JSONObject();
                        jsonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        jsonParams.put(StringDecoder.decode(""), extParams);
                        AppLogger.debug(LOG_TAG, JsonUtils.formatJson(jsonParams.toString()));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                long cost1 = System.currentTimeMillis() - start1;
                if (cost1 > 1753428020405L) {
                    System.out.println(cost1 + "");
                }
                return;
            }

            // getErrorCode2() is dereferenced directly, so it must not return null here, or the
            // runnable throws. Only the two decoded codes on this and the next line lead into the
            // ignore check. Any other code goes straight to the full send.
            if (targetObj.getErrorCode2().equals(StringDecoder.decode(""))
                    || targetObj.getErrorCode2().equals(StringDecoder.decode(""))) {
                // The decoded constant is on the left side of equals, so a null status text just
                // counts as "not equal" and does not throw.
                if (!StringDecoder.decode("").equals(targetObj.getStatusText())) {
                    // When shouldIgnoreError does not match this code and name, the runnable logs
                    // a preview in debug mode and returns without sending. When it does match,
                    // control drops through to the full payload below.
                    if (!shouldIgnoreError(value, name)) {
                        if (AppSdk.isDebugMode()) {
                            try {
                                JSONObject extParams = new JSONObject();
                                putCommonFields(targetObj, extParams);
                                extParams.put(StringDecoder.decode(""), value);
                                extParams.put(StringDecoder.decode(""), name);
                                extParams.put(StringDecoder.decode(""), targetObj.getBidType());
                                extParams.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                                extParams.put(StringDecoder.decode(""), targetObj.getCount2());
                                if (targetObj.getCachedCount() > 0) {
                                    extParams.put(StringDecoder.decode(""), targetObj.getCachedCount());
                                }
                                if (targetObj.getStartUptime() > 0) {
                                    extParams.put(StringDecoder.decode(""), targetObj.getStartUptime());
                                }
                                JSONObject jsonParams = new JSONObject();
                                jsonParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                jsonParams.put(StringDecoder.decode(""), extParams);
                                AppLogger.debug(LOG_TAG, JsonUtils.formatJson(jsonParams.toString()));
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                        long cost1 = System.currentTimeMillis() - start1;
                        if (cost1 > 1753428020405L) {
                            System.out.println(cost1 + "");
                        }
                        return;
                    }
                } else {
                    // When the status text matches, the ignore check is skipped. The runnable logs
                    // this at info level and goes on to send the full event.
                    AppLogger.info(LOG_TAG, StringDecoder.decode(""));
                }
            }

            // The full payload is built in the try block, but sendEvent sits after the catch. If a
            // put throws, the fields added so far are still sent.
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), value);
                ext.put(StringDecoder.decode(""), name);
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getCount2());
                // The cached count and the start uptime are written only when they are positive,
                // so a 0 is left out.
                if (targetObj.getCachedCount() > 0) {
                    ext.put(StringDecoder.decode(""), targetObj.getCachedCount());
                }
                if (targetObj.getStartUptime() > 0) {
                    ext.put(StringDecoder.decode(""), targetObj.getStartUptime());
                }
                // The payload object and the access key are added only in this sending branch. The
                // debug previews above never include them.
                if (targetObj.getPayloadObject() != null) {
                    ext.put(StringDecoder.decode(""), targetObj.getPayloadObject());
                }
                if (!TextUtils.isEmpty(targetObj.getAccessKey2())) {
                    ext.put(StringDecoder.decode(""), targetObj.getAccessKey2());
                }
                // putOptionalFields runs after the required fields. putExtraFields runs last, so
                // its merged entries are applied after every fixed key in this payload.
                putOptionalFields(ext, targetObj, false);
                putExtraFields(ext, targetObj);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            getInstance().sendEvent(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends the common fields plus bid type, floor ratio and count2. Here sendEvent is inside the
     * try block, so a JSONException from any put stops the event from being sent at all. This
     * differs from reportEvent, which sends a partial payload.
     */
    public static void reportBasicEvent(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getCount2());
                putExtraFields(ext, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    public static void reportStub(SessionState params) {
        long start0 = System.currentTimeMillis();
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends a location-level event. It starts from putLocationFields2 instead of putCommonFields,
     * so none of the placement, ad-unit or pricing fields are included. There is no null check:
     * targetObj must be non-null, or the runnable throws when it runs. sendEvent is outside the
     * try block, so a JSONException still sends the fields gathered before it.
     */
    public static void reportWithExtras(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                // putLocationFields2 catches its own JSONException, so a failure inside it does
                // not stop the puts that follow.
                putLocationFields2(targetObj, ext);
                ext.put(StringDecoder.decode(""), targetObj.getCategory());
                ext.put(StringDecoder.decode(""), targetObj.getTitle());
                ext.put(StringDecoder.decode(""), targetObj.getAliasText());
                ext.put(StringDecoder.decode(""), targetObj.getOrigin());
                ext.put(StringDecoder.decode(""), targetObj.getOrigin());
                ext.put(StringDecoder.decode(""), targetObj.getRetryCount());
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getCount2());
                ext.put(StringDecoder.decode(""), targetObj.getChannelValue2());
                ext.put(StringDecoder.decode(""), targetObj.getRemainingMillis());
                ext.put(StringDecoder.decode(""), targetObj.getNote());
                // The geo fields are added last, and only when they are non-empty, so sessions
                // without location data send a smaller object.
                putLocationFields(ext, targetObj);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            putExtraFields(ext, targetObj);
            getInstance().sendEvent(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Reading InstanceHolder.INSTANCE triggers the constructor on first use, and the constructor
     * calls buildBaseParams. That method dereferences AppSdk.getAppContext() without a check, so
     * the SDK context must be available before the first report in the process.
     */
    public static ReportManager getInstance() {
        long start0 = System.currentTimeMillis();
        ReportManager agent = ReportManager.InstanceHolder.getInstance();
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
        return agent;
    }

    /**
     * Sends a small status event with the legacy field, channel value, ad config id and SDK
     * session id, plus the extra map. targetObj is not null-checked and must be non-null. This
     * event carries no common or location fields.
     */
    public static void reportUserStatus(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                ext.put(StringDecoder.decode(""), targetObj.getLegacyField());
                ext.put(StringDecoder.decode(""), targetObj.getChannelValue2());
                ext.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigId());
                ext.put(StringDecoder.decode(""), AppSdk.getSessionId());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            putExtraFields(ext, targetObj);
            getInstance().sendEvent(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends an init event with common fields, source id and name, bid and floor values, and cache
     * key. The position is written only when it is non-null.
     */
    public static void reportInit(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), targetObj.getSourceId());
                ext.put(StringDecoder.decode(""), targetObj.getSourceName());
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getCacheKey2());
                if (targetObj.getPosition() != null) {
                    ext.put(StringDecoder.decode(""), targetObj.getPosition());
                }
                putExtraFields(ext, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Writes the session fields of an AdLoadContext that reportSessionDetail and
     * reportSessionSummary share. When the session alias is empty, session number and length fill
     * the pair of keys on the next branch. Otherwise, alias and duration fill it. The method
     * throws JSONException to its caller instead of catching it.
     */
    private static void putSessionFields(AdLoadContext targetObj, JSONObject objcet) throws JSONException {
        long start0 = System.currentTimeMillis();
        objcet.put(StringDecoder.decode(""), targetObj.getSessionNum());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionStart());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionEnd());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionLength());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionFlag());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionType());
        // Example: an empty alias with session number 3 and length 40 writes 3 and 40 into the
        // alias and duration keys. An alias "x" with duration 12 writes "x" and 12 into the same
        // keys.
        if (TextUtils.isEmpty(targetObj.getSessionAlias())) {
            objcet.put(StringDecoder.decode(""), targetObj.getSessionNum());
            objcet.put(StringDecoder.decode(""), targetObj.getSessionLength());
        } else {
            objcet.put(StringDecoder.decode(""), targetObj.getSessionAlias());
            objcet.put(StringDecoder.decode(""), targetObj.getSessionDuration());
        }
        objcet.put(StringDecoder.decode(""), targetObj.getSessionTag());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionCount());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionCountMap());
        objcet.put(StringDecoder.decode(""), targetObj.getCountB());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionExtra());
        objcet.put(StringDecoder.decode(""), targetObj.getSessionNote());
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Serializes an arbitrary bean with fastjson and re-parses the string into an org.json
     * JSONObject, because sendEvent takes that type. bean must be non-null, since bean.getClass()
     * is called inside the runnable. If the JSON text does not parse, nothing is sent.
     */
    public static void reportObject(final EventBean bean) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            // The filter is built from the bean's class with no property names listed. An empty
            // SerializerFeature array means fastjson's default serializer settings apply.
            String bizStr = JSON.toJSONString(bean, new SimplePropertyPreFilter(bean.getClass()), new SerializerFeature[0]);
            try {
                JSONObject jsonParams = new JSONObject(bizStr);
                getInstance().sendEvent(StringDecoder.decode(""), jsonParams);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Adds the geo code and two geo lists only when they are set. A null list and an empty list
     * are both left out, so an empty array is never written.
     */
    private static void putLocationFields(JSONObject objcet, SessionState targetObj) throws JSONException {
        long start0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(targetObj.getGeoCode())) {
            objcet.put(StringDecoder.decode(""), targetObj.getGeoCode());
        }
        if (targetObj.getGeoList() != null && targetObj.getGeoList().size() > 0) {
            objcet.put(StringDecoder.decode(""), targetObj.getGeoList());
        }
        if (targetObj.getGeoList2() != null && targetObj.getGeoList2().size() > 0) {
            objcet.put(StringDecoder.decode(""), targetObj.getGeoList2());
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends common fields, source id and name, bid type, floor ratio and label text. sendEvent is
     * inside the try block, so a JSONException cancels the send.
     */
    public static void reportInfo(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), targetObj.getSourceId());
                ext.put(StringDecoder.decode(""), targetObj.getSourceName());
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getLabelText());
                putExtraFields(ext, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Stores a code and text pair through reportRaw and reportFull2. That path only saves the
     * event and never reaches StatReporter.reportEvent. A JSONException is dropped without
     * logging, and the event is then not stored.
     */
    public static void reportCode(final int v, final String d) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            JSONObject objcet = new JSONObject();
            try {
                objcet.put(StringDecoder.decode(""), v);
                objcet.put(StringDecoder.decode(""), d);
                reportRaw(StringDecoder.decode(""), objcet);
            } catch (JSONException ignore) {
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends the most detailed result event, built from the session and an optional AdLoadContext.
     * The null check on targetObj runs inside the runnable, so a null session still schedules a
     * task that returns at once. callbackResult may be null, and then its fields are left out.
     */
    public static void reportFullEvent(final SessionState targetObj, final AdLoadContext callbackResult, final int code, final String msg) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            if (targetObj == null) {
                long cost1 = System.currentTimeMillis() - start1;
                if (cost1 > 1753428020405L) {
                    System.out.println(cost1 + "");
                }
                return;
            }

            JSONObject objcet = new JSONObject();
            try {
                putCommonFields(targetObj, objcet);
                objcet.put(StringDecoder.decode(""), code);
                objcet.put(StringDecoder.decode(""), msg);
                // The secondary channel name is optional. Platform id and the second status text
                // are always written, even when empty.
                if (!TextUtils.isEmpty(targetObj.getChannelName2())) {
                    objcet.put(StringDecoder.decode(""), targetObj.getChannelName2());
                }
                objcet.put(StringDecoder.decode(""), targetObj.getPlatformId());
                objcet.put(StringDecoder.decode(""), targetObj.getStatusText2());
                objcet.put(StringDecoder.decode(""), targetObj.getBidType());
                objcet.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                if (targetObj.getRatioValue() != null) {
                    objcet.put(StringDecoder.decode(""), targetObj.getRatioValue());
                }
                objcet.put(StringDecoder.decode(""), targetObj.getAdStyle());
                // -1 marks "no value" for this ratio. Any other number, including 0, is sent.
                if (targetObj.getRatio2Value() != -1) {
                    objcet.put(StringDecoder.decode(""), targetObj.getRatio2Value());
                }
                // An elapsed time of 0 or less is left out, so an unset or not yet finished timer
                // does not report 0.
                long timeCost = targetObj.getElapsedTime();
                if (timeCost > 0) {
                    objcet.put(StringDecoder.decode(""), timeCost);
                }
                objcet.put(StringDecoder.decode(""), targetObj.getTimeoutValue());
                if (!TextUtils.isEmpty(targetObj.getCurrentValue())) {
                    objcet.put(StringDecoder.decode(""), targetObj.getCurrentValue());
                }
                // From the callback only the session start string, when non-empty, and the type
                // extra, when non-null, are copied.
                if (callbackResult != null) {
                    if (!TextUtils.isEmpty(callbackResult.getSessionStart())) {
                        objcet.put(StringDecoder.decode(""), callbackResult.getSessionStart());
                    }
                    if (callbackResult.getTypeExtra() != null) {
                        objcet.put(StringDecoder.decode(""), callbackResult.getTypeExtra());
                    }
                }
                objcet.put(StringDecoder.decode(""), targetObj.getStateFlag());
                objcet.put(StringDecoder.decode(""), targetObj.getErrorCount());
                if (targetObj.getTagList() != null) {
                    objcet.put(StringDecoder.decode(""), targetObj.getTagList());
                }
                if (targetObj.getTagList2() != null) {
                    objcet.put(StringDecoder.decode(""), targetObj.getTagList2());
                }
                // Both device checks read from the application context each time this event is
                // built. They are not cached with the base parameters.
                objcet.put(StringDecoder.decode(""), DeviceInfoUtils.isAdbEnabled(AppSdk.getAppContext()));
                objcet.put(StringDecoder.decode(""), DeviceInfoUtils.isDevOptionsEnabled(AppSdk.getAppContext()));

                objcet.put(StringDecoder.decode(""), ChannelHelper.getChannelValue3());
                if (targetObj.getPayloadObject() != null) {
                    objcet.put(StringDecoder.decode(""), targetObj.getPayloadObject());
                }
                objcet.put(StringDecoder.decode(""), targetObj.getExtraList());
                // Here putExtraFields runs before putOptionalFields, the reverse of reportEvent.
                // Any key written by both is decided by whichever of the two writes last.
                putExtraFields(objcet, targetObj);
                putOptionalFields(objcet, targetObj, true);
                // The account level is added only for one decoded account type, and only when it
                // is positive.
                if (StringDecoder.decode("").equals(targetObj.getAccountType())) {
                    if (targetObj.getAccountLevel() > 0) {
                        objcet.put(StringDecoder.decode(""), targetObj.getAccountLevel());
                    }
                }

                // Code 200 chooses the first sendEvent call and every other code the second. Each
                // call passes its own decoded event name, so success and failure are sorted at
                // this point.
                if (code == 200) {
                    getInstance().sendEvent(StringDecoder.decode(""), objcet);
                } else {
                    getInstance().sendEvent(StringDecoder.decode(""), objcet);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Copies limit settings from a position config onto the session, synchronously on the caller's
     * thread. Both arguments must be non-null. A non-empty strategy sets limit type 7, and an
     * empty one resets it to 0. The id and platform lists are copied only when non-empty, so an
     * empty or null list leaves the session's previous list as it was.
     */
    public static void applyPositionConfig(SessionState targetObj, PositionConfigBean cfg) {
        long start0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cfg.getLimitStg())) {
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + cfg.getLimitStg());
            targetObj.setLimitStg(cfg.getLimitStg());
            targetObj.setLimitType(7);
        } else {
            targetObj.setLimitType(0);
        }
        if (cfg.getLimitAdId() != null && cfg.getLimitAdId().size() > 0) {
            // The lists are serialized for the log only in debug mode, so release builds skip the
            // JSON conversion.
            if (AppSdk.isDebugMode()) {
                AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(cfg.getLimitAdId()));
            }
            targetObj.setLimitAdIds(cfg.getLimitAdId());
        }
        if (cfg.getLimitPlatform() != null && cfg.getLimitPlatform().size() > 0) {
            if (AppSdk.isDebugMode()) {
                AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(cfg.getLimitPlatform()));
            }
            targetObj.setLimitPlatforms(cfg.getLimitPlatform());
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends only the common fields and the extra map. No try block is needed, because both helpers
     * catch their own JSONException.
     */
    public static void reportBasicInfo(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            JSONObject objcet = new JSONObject();
            putCommonFields(targetObj, objcet);
            putExtraFields(objcet, targetObj);
            getInstance().sendEvent(StringDecoder.decode(""), objcet);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Stores four string parameters under decoded keys through reportFull2. This is storage only,
     * with no reportEvent forwarding. The object is stored even if a put failed, with whatever
     * keys were added.
     */
    public static void reportFourFields(
            final String param0, final String param1, final String param2, final String param3
    ) {

        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                ext.put(StringDecoder.decode(""), param0);
                ext.put(StringDecoder.decode(""), param1);
                ext.put(StringDecoder.decode(""), param2);
                ext.put(StringDecoder.decode(""), param3);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            getInstance().reportFull2(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Stores the session number, start and end of an AdLoadContext through reportFull2. bean must
     * be non-null, because it is dereferenced without a check.
     */
    public static void reportSession(final AdLoadContext bean) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            JSONObject objcet = new JSONObject();
            try {
                objcet.put(StringDecoder.decode(""), bean.getSessionNum());
                objcet.put(StringDecoder.decode(""), bean.getSessionStart());
                objcet.put(StringDecoder.decode(""), bean.getSessionEnd());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            getInstance().reportFull2(StringDecoder.decode(""), objcet);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends a failure event with the error code and text taken from the FailInfo. Only targetObj
     * is null-checked. bean must also be non-null, or the runnable throws before sending.
     */
    public static void reportWithAd(final SessionState targetObj, final FailInfo bean) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), bean.getErrorCode2());
                ext.put(StringDecoder.decode(""), bean.getErrorText());
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getLabelText());
                putExtraFields(ext, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Goes straight to reportFull2 without its own runOnWorker. reportFull2 makes the thread
     * decision itself, so this method adds no extra hop.
     */
    public static void reportRaw(
            final String val0, final JSONObject val1
    ) {

        long start0 = System.currentTimeMillis();
        getInstance().reportFull2(val0, val1);
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Wraps, stores and, for two event names, forwards one event. When wrapWithMeta throws, the
     * raw payload is stored and forwarded without the base parameters instead of being dropped.
     * The saveStat call always runs on the current thread. The forwarding step is queued with
     * TaskRunner.runAsync.
     */
    private void sendSilently(final JSONObject jsonParams, final String eventName) {
        long start0 = System.currentTimeMillis();
        JSONObject sendData = jsonParams;
        try {
            sendData = wrapWithMeta(eventName, jsonParams);
        } catch (JSONException ignore) {
        }
        StatReporter.getInstance(AppSdk.getAppContext()).saveStat(eventName, sendData);
        // sendData is reassigned in the try block, so a lambda cannot capture it. This effectively
        // final copy carries the chosen object into the async task.
        JSONObject dataToSend = sendData;
        TaskRunner.runAsync(() -> {
            long start1 = System.currentTimeMillis();
            // Only these two decoded event names go on to StatReporter.reportEvent. All other
            // names are stored only.
            if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                StatReporter.getInstance().reportEvent(AppSdk.getAppContext(), eventName, dataToSend);
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020405L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Stores a detailed session report: the shared session fields plus a second set of session
     * getters. A duration of 0 or less is left out. The session limit is written as -1 when it is
     * not positive. For example, 0 becomes -1 and 5 stays 5. state must be non-null.
     */
    public static void reportSessionDetail(final AdLoadContext state) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            JSONObject objcet = new JSONObject();
            try {
                putSessionFields(state, objcet);
                objcet.put(StringDecoder.decode(""), state.getSessionType2());
                objcet.put(StringDecoder.decode(""), state.getSessionTag2());
                objcet.put(StringDecoder.decode(""), state.getSessionNum2());
                objcet.put(StringDecoder.decode(""), state.getSessionStart3());
                long duration = state.getSessionDuration2();
                if (duration > 0) {
                    objcet.put(StringDecoder.decode(""), duration);
                }
                objcet.put(StringDecoder.decode(""), state.getSessionFlag2());
                objcet.put(StringDecoder.decode(""), state.getSessionExtra2());
                // getSessionCode() selects which session type getSessionTypeAt returns. The index
                // itself is not written.
                int code = state.getSessionCode();
                objcet.put(StringDecoder.decode(""), state.getSessionTypeAt(code));
                int sessionLimit = state.getSessionLimit();
                objcet.put(StringDecoder.decode(""), sessionLimit > 0 ? sessionLimit : -1);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            getInstance().reportFull2(StringDecoder.decode(""), objcet);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends common fields, bid type, floor ratio, count2 and the given code. The null check runs
     * inside the runnable, so a null session still schedules a task that returns without sending.
     */
    public static void reportWithCode(
            final SessionState params, final int code
    ) {

        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            if (params == null) {
                long cost1 = System.currentTimeMillis() - start1;
                if (cost1 > 1753428020405L) {
                    System.out.println(cost1 + "");
                }
                return;
            }
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(params, ext);
                ext.put(StringDecoder.decode(""), params.getBidType());
                ext.put(StringDecoder.decode(""), params.getFloorRatio());
                ext.put(StringDecoder.decode(""), params.getCount2());
                ext.put(StringDecoder.decode(""), code);
                putExtraFields(ext, params);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends the common fields and the extra map for a session, and ignores a null session before
     * any work is scheduled.
     */
    public static void reportOnly(final SessionState bean) {
        long start0 = System.currentTimeMillis();
        if (bean == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            putCommonFields(bean, ext);
            putExtraFields(ext, bean);
            getInstance().sendEvent(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends a result event in which the caller supplies the code (val2, always written) and three
     * optional strings. val1, str and str2 are written only when non-empty. reportSimpleEvent
     * passes str2 as null, so that key is left out there.
     */
    public static void reportFull(
            final SessionState bean, final String val1, final int val2, final String str, final String str2
    ) {

        long start0 = System.currentTimeMillis();
        if (bean == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(bean, ext);
                ext.put(StringDecoder.decode(""), val2);
                if (!TextUtils.isEmpty(str)) {
                    ext.put(StringDecoder.decode(""), str);
                }
                if (!TextUtils.isEmpty(val1)) {
                    ext.put(StringDecoder.decode(""), val1);
                }
                if (!TextUtils.isEmpty(bean.getChannelName2())) {
                    ext.put(StringDecoder.decode(""), bean.getChannelName2());
                }
                ext.put(StringDecoder.decode(""), bean.getPlatformId());
                ext.put(StringDecoder.decode(""), bean.getStatusText2());
                ext.put(StringDecoder.decode(""), bean.getBidType());
                ext.put(StringDecoder.decode(""), bean.getFloorRatio());
                if (bean.getRatioValue() != null) {
                    ext.put(StringDecoder.decode(""), bean.getRatioValue());
                }
                if (bean.getRatio2Value() != -1) {
                    ext.put(StringDecoder.decode(""), bean.getRatio2Value());
                }
                if (!TextUtils.isEmpty(str2)) {
                    ext.put(StringDecoder.decode(""), str2);
                }
                ext.put(StringDecoder.decode(""), bean.getStateFlag());
                ext.put(StringDecoder.decode(""), bean.getErrorCount());
                putExtraFields(ext, bean);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    // 在主线程调用时交给后台执行，其余线程直接执行
    private static void runOnWorker(Runnable runnable) {
        // Looper.myLooper() is null on threads without a looper, and those threads run the task
        // inline too. Nested calls, such as a report method's runnable calling sendEvent and then
        // sendSilently, check again and run inline on any thread that is not the main looper's.
        // That keeps the steps of one report in order on a single thread.
        long start0 = System.currentTimeMillis();

        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            AsyncExecutor.execute(runnable);
        } else {
            runnable.run();
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020405L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Stores a session summary. countB == 2 turns on the alternate form, which leaves out the
     * second alias and the whole countA-dependent block. Example: countB 1 with countA 4 includes
     * the block; countB 1 with countA 3 skips it; countB 2 skips it for any countA. countA itself
     * is always written last.
     */
    public static void reportSessionSummary(final AdLoadContext bean) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            JSONObject objcet = new JSONObject();
            try {
                int countA = bean.getCountA();
                int countB = bean.getCountB();
                boolean isAlternate = countB == 2;
                putSessionFields(bean, objcet);
                objcet.put(StringDecoder.decode(""), bean.getSessionTag3());
                if (!isAlternate) {
                    objcet.put(StringDecoder.decode(""), bean.getSessionAlias2());
                }

                // Inside this block, the source name and the third alias are optional. Both tag
                // getters are always written.
                if (!isAlternate && (countA == 2 || countA == 4)) {
                    objcet.put(StringDecoder.decode(""), bean.getSessionTypeAt(bean.getCountC()));
                    if (!TextUtils.isEmpty(bean.getSourceName2())) {
                        objcet.put(StringDecoder.decode(""), bean.getSourceName2());
                    }
                    objcet.put(StringDecoder.decode(""), bean.getSessionTag4());
                    if (!TextUtils.isEmpty(bean.getSessionAlias3())) {
                        objcet.put(StringDecoder.decode(""), bean.getSessionAlias3());
                    }
                    objcet.put(StringDecoder.decode(""), bean.getSessionTag5());
                }
                if (!TextUtils.isEmpty(bean.getSessionLabel())) {
                    objcet.put(StringDecoder.decode(""), bean.getSessionLabel());
                }
                objcet.put(StringDecoder.decode(""), countA);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            getInstance().reportFull2(StringDecoder.decode(""), objcet);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Collects the static device and app fields that wrapWithMeta puts at the base of every event.
     * The method reads the OS release, platform name, brand, model, package version, screen size
     * and app id. It runs once per process, from the constructor.
     */
    private Map<String, Object> buildBaseParams() {
        long start0 = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String osKey = StringDecoder.decode("");
        String release = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE is checked for null and replaced with a decoded default before it
        // is stored under both keys.
        map.put(osKey, release == null ? StringDecoder.decode("") : release);
        map.put(StringDecoder.decode(""), release == null ? StringDecoder.decode("") : release);
        map.put(StringDecoder.decode(""), ReportHelper.getPlatformName());
        map.put(StringDecoder.decode(""), ReportHelper.getPlatformName());
        map.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // An empty or null model stores a decoded default under both keys. Otherwise the trimmed
        // model is stored, so stray spaces at either end are removed.
        if (TextUtils.isEmpty(model)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            map.put(StringDecoder.decode(""), model.trim());
            map.put(StringDecoder.decode(""), model.trim());
        }
        // Reading this app's own PackageInfo can throw. Any exception is caught, and the three
        // version keys are then left out, but the rest of the map is still built.
        try {
            PackageInfo packageInfo = AppSdk.getAppContext().getPackageManager()
                    .getPackageInfo(AppSdk.getAppContext().getPackageName(), 0);
            map.put(StringDecoder.decode(""), packageInfo.versionName);
            map.put(StringDecoder.decode(""), packageInfo.versionCode);
            map.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ignore) {
        }
        // The DisplayMetrics size comes first and is kept as the fallback if the display lookup
        // below fails.
        DisplayMetrics displayMetrics = AppSdk.getAppContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) AppSdk.getAppContext()
                    .getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // Display.getRealSize exists from API 17 (JELLY_BEAN_MR1). On API 17 and later, the
            // full physical size replaces the metrics values. Older devices keep the metrics size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            // ReportHelper receives the rotation with both dimensions to produce the width and
            // height written here. The same pair is stored under two sets of keys.
            map.put(StringDecoder.decode(""), ReportHelper.getScreenWidth(rotation, widthPixels, heightPixels));
            map.put(StringDecoder.decode(""), ReportHelper.getScreenHeight(rotation, widthPixels, heightPixels));
            map.put(StringDecoder.decode(""), ReportHelper.getScreenWidth(rotation, widthPixels, heightPixels));
            map.put(StringDecoder.decode(""), ReportHelper.getScreenHeight(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            map.put(StringDecoder.decode(""), widthPixels);
            map.put(StringDecoder.decode(""), heightPixels);
            map.put(StringDecoder.decode(""), widthPixels);
            map.put(StringDecoder.decode(""), heightPixels);
        }
        map.put(StringDecoder.decode(""), AppSdk.getAppId());
        map.put(StringDecoder.decode(""), 31003);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // The map is made unmodifiable because one instance serves every event for the life of the
        // process.
        Map<String, Object> params = Collections.unmodifiableMap(map);
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
        return params;
    }

    public static String buildDeviceInfo() {
        long start0 = System.currentTimeMillis();
        String uid = AdIdGenerator.getDeviceId();
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
        return uid;
    }

    /**
     * Sends a flagged result without putCommonFields: a flag-selected string, the code as a
     * string, the account type, the flag text and the code text. One channel key takes the source
     * status, then the channel value if the status is empty, then "" if both are empty. sendEvent
     * runs after the catch, so a failed put still sends.
     */
    public static void reportFlagged(final SessionState targetObj, final boolean flag, final int code) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                ext.put(StringDecoder.decode(""), StringDecoder.decode(flag ? "" : ""));
                // The code is stored as a String, not a number. reportWithFallback does the same.
                ext.put(StringDecoder.decode(""), String.valueOf(code));
                ext.put(StringDecoder.decode(""), targetObj.getAccountType());
                ext.put(StringDecoder.decode(""), targetObj.getFlagText());
                ext.put(StringDecoder.decode(""), targetObj.getCodeText2());
                if (!TextUtils.isEmpty(targetObj.getSourceStatus())) {
                    ext.put(StringDecoder.decode(""), targetObj.getSourceStatus());
                } else {
                    if (!TextUtils.isEmpty(targetObj.getChannelValue2())) {
                        ext.put(StringDecoder.decode(""), targetObj.getChannelValue2());
                    } else {
                        ext.put(StringDecoder.decode(""), "");
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            putExtraFields(ext, targetObj);
            getInstance().sendEvent(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Passes a null extra string to reportWithFallback, so that optional key is left out.
     */
    public static void reportSimpleCode(final SessionState targetObj, final int code) {
        long start0 = System.currentTimeMillis();
        reportWithFallback(targetObj, code, null);
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Delays reportEvent onto TaskRunner's background task. reportEvent then runs its own
     * runOnWorker check on whichever thread TaskRunner used.
     */
    public static void reportDelayed(final SessionState params, final int code, final String msg) {
        long start0 = System.currentTimeMillis();
        TaskRunner.runInBackground(() -> {
            long start1 = System.currentTimeMillis();
            reportEvent(params, code, msg);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends common fields, source id and name, bid and floor values, the optional ratio and both
     * usage lists. The usage lists are written even when null or empty.
     */
    public static void reportInner(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), targetObj.getSourceId());
                ext.put(StringDecoder.decode(""), targetObj.getSourceName());
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                if (targetObj.getRatioValue() != null) {
                    ext.put(StringDecoder.decode(""), targetObj.getRatioValue());
                }
                ext.put(StringDecoder.decode(""), targetObj.getUsageList());
                ext.put(StringDecoder.decode(""), targetObj.getUsageList2());
                putExtraFields(ext, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Builds the largest event, with location, optional, account, timing and device-id fields plus
     * the three caller-supplied numbers. bean is not null-checked and must be non-null. Because
     * the whole build sits in one try block, a JSONException anywhere cancels the send.
     */
    public static void reportTiming(
            final SessionState bean, final long offset1, final long offset2, final long val3
    ) {

        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putLocationFields2(bean, ext);
                putOptionalFields(ext, bean, true);
                ext.put(StringDecoder.decode(""), bean.getAccountType());
                ext.put(StringDecoder.decode(""), bean.getFlagText());
                ext.put(StringDecoder.decode(""), bean.getCategory());
                ext.put(StringDecoder.decode(""), bean.getTitle());
                ext.put(StringDecoder.decode(""), bean.getLevel4());
                ext.put(StringDecoder.decode(""), bean.getRetryLimit2());
                ext.put(StringDecoder.decode(""), bean.getRetryLimit3());
                ext.put(StringDecoder.decode(""), bean.getErrorCode2());
                // Mode 0 writes the number 0 into the two keys that follow. Any other mode writes
                // the code text and the duration value instead.
                int mode = bean.getModeValue();
                ext.put(StringDecoder.decode(""), mode);
                if (mode == 0) {
                    ext.put(StringDecoder.decode(""), 0);
                    ext.put(StringDecoder.decode(""), 0);
                } else {
                    ext.put(StringDecoder.decode(""), bean.getCodeText2());
                    ext.put(StringDecoder.decode(""), bean.getDurationValue());
                }
                ext.put(StringDecoder.decode(""), bean.getSourceId());
                ext.put(StringDecoder.decode(""), bean.getSourceName());
                ext.put(StringDecoder.decode(""), bean.getStatusText());
                ext.put(StringDecoder.decode(""), bean.getOrigin2());
                ext.put(StringDecoder.decode(""), bean.getLevel5());
                ext.put(StringDecoder.decode(""), offset1);
                ext.put(StringDecoder.decode(""), offset2);
                ext.put(StringDecoder.decode(""), val3);
                ext.put(StringDecoder.decode(""), bean.getChannelValue2());
                ext.put(StringDecoder.decode(""), bean.getCount4());
                ext.put(StringDecoder.decode(""), bean.getStatusValue());
                ext.put(StringDecoder.decode(""), bean.getTypeValue());
                // -1 marks these two ratios as not set and leaves them out. The time value is
                // written only when it is positive.
                if (bean.getRatioValue2() != -1) {
                    ext.put(StringDecoder.decode(""), bean.getRatioValue2());
                }
                ext.put(StringDecoder.decode(""), bean.getRatioValue3());
                ext.put(StringDecoder.decode(""), bean.getCodeValue());
                ext.put(StringDecoder.decode(""), bean.getCodeValue2());
                if (bean.getRatioValue4() != -1) {
                    ext.put(StringDecoder.decode(""), bean.getRatioValue4());
                }
                ext.put(StringDecoder.decode(""), bean.getEnabledFlag());
                if (bean.getTimeValue() > 0) {
                    ext.put(StringDecoder.decode(""), bean.getTimeValue());
                }
                ext.put(StringDecoder.decode(""), bean.getPathValue());
                if (!TextUtils.isEmpty(bean.getGeoCode())) {
                    ext.put(StringDecoder.decode(""), bean.getGeoCode());
                }
                if (bean.getGeoList() != null && bean.getGeoList().size() > 0) {
                    ext.put(StringDecoder.decode(""), bean.getGeoList());
                }
                if (bean.getGeoList2() != null && bean.getGeoList2().size() > 0) {
                    ext.put(StringDecoder.decode(""), bean.getGeoList2());
                }
                if (!TextUtils.isEmpty(bean.getExtraValue())) {
                    ext.put(StringDecoder.decode(""), bean.getExtraValue());
                }

                ext.put(StringDecoder.decode(""), bean.getNameValue());
                ext.put(StringDecoder.decode(""), bean.getPathValue2());
                if (!TextUtils.isEmpty(bean.getCookieValue())) {
                    ext.put(StringDecoder.decode(""), bean.getCookieValue());
                }
                if (!TextUtils.isEmpty(bean.getBodyValue())) {
                    ext.put(StringDecoder.decode(""), bean.getBodyValue());
                }
                if (bean.getExtraMap() != null) {
                    ext.put(StringDecoder.decode(""), bean.getExtraMap());
                }
                if (bean.getPayloadObject() != null) {
                    ext.put(StringDecoder.decode(""), bean.getPayloadObject());
                }
                ext.put(StringDecoder.decode(""), bean.getPayloadValue());
                if (bean.getExtraMap() != null) {
                    ext.put(StringDecoder.decode(""), bean.getExtraMap());
                }
                // The device id comes from DeviceIdHelper's cached value and is read again for
                // every timing event.
                ext.put(StringDecoder.decode(""), DeviceIdHelper.getCachedDeviceId());
                putLocationFields(ext, bean);
                putExtraFields(ext, bean);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Writes the position, scene, strategy and session identifiers shared by putCommonFields and
     * several reports. When the override id is empty, the legacy field and default name fill the
     * pair on the next branch. Otherwise the override id and override name do. A JSONException is
     * caught here, so the caller keeps going with whatever keys were written before it.
     */
    private static void putLocationFields2(SessionState targetObj, JSONObject objcet) {
        long start0 = System.currentTimeMillis();
        try {
            objcet.put(StringDecoder.decode(""), targetObj.getPositionId());
            objcet.put(StringDecoder.decode(""), targetObj.getLegacyField());
            objcet.put(StringDecoder.decode(""), targetObj.getPositionName());
            String destination = targetObj.getOverrideId();
            if (TextUtils.isEmpty(destination)) {
                objcet.put(StringDecoder.decode(""), targetObj.getLegacyField());
                objcet.put(StringDecoder.decode(""), targetObj.getDefaultName());
            } else {
                objcet.put(StringDecoder.decode(""), destination);
                objcet.put(StringDecoder.decode(""), targetObj.getOverrideName());
            }
            objcet.put(StringDecoder.decode(""), targetObj.getDefaultName());
            objcet.put(StringDecoder.decode(""), targetObj.getSceneType());
            objcet.put(StringDecoder.decode(""), targetObj.getSceneName());
            objcet.put(StringDecoder.decode(""), targetObj.getStrategyId());
            objcet.put(StringDecoder.decode(""), targetObj.getStrategyName());
            objcet.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigId());
            objcet.put(StringDecoder.decode(""), AppSdk.getSessionId());
            objcet.put(StringDecoder.decode(""), targetObj.getSessionKey());
            if (!TextUtils.isEmpty(targetObj.getPageName())) {
                objcet.put(StringDecoder.decode(""), targetObj.getPageName());
            }
            if (!TextUtils.isEmpty(targetObj.getPageType())) {
                objcet.put(StringDecoder.decode(""), targetObj.getPageType());
            }
            objcet.put(StringDecoder.decode(""), targetObj.getTimeoutValue());
            objcet.put(StringDecoder.decode(""), targetObj.getCount4());
            if (!TextUtils.isEmpty(targetObj.getCurrentValue())) {
                objcet.put(StringDecoder.decode(""), targetObj.getCurrentValue());
            }
            // The user service may be missing here, and its user info may be null. Both are
            // checked, and when either is absent the IP and city keys are simply left out.
            UserService userService = ServiceLocator.getService(UserService.class);
            if (userService != null) {
                UserInfo userInfo = userService.getUserInfo();
                if (userInfo != null) {
                    String currentIp = userInfo.getCurrentIp();
                    String currentCity = userInfo.getCurrentCity();
                    // With org.json, putting a null value removes the key instead of storing null.
                    // A null IP or city therefore leaves that key out.
                    objcet.put(StringDecoder.decode(""), currentIp);
                    objcet.put(StringDecoder.decode(""), currentCity);
                }
            }
            objcet.put(StringDecoder.decode(""), targetObj.getTraceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Same shape as reportInfo, plus the tag list when it is non-null.
     */
    public static void reportSettings(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), targetObj.getSourceId());
                ext.put(StringDecoder.decode(""), targetObj.getSourceName());
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getLabelText());
                if (targetObj.getTagList() != null) {
                    ext.put(StringDecoder.decode(""), targetObj.getTagList());
                }
                putExtraFields(ext, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Stores two strings through reportFull2. This is storage only, and the event is kept even if
     * a put fails.
     */
    public static void reportPair(final String str, final String str2) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                ext.put(StringDecoder.decode(""), str);
                ext.put(StringDecoder.decode(""), str2);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            getInstance().reportFull2(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends common fields, source id and name, bid and floor values, and the final count.
     */
    public static void reportFinal(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), targetObj.getSourceId());
                ext.put(StringDecoder.decode(""), targetObj.getSourceName());
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getCountFinal());
                putExtraFields(ext, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Merges the session's extra map into the payload when it is non-null. Most builders call this
     * after their fixed fields, so the map's contents are applied last.
     */
    private static void putExtraFields(JSONObject objcet, SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj.getExtraMap4() != null) {
            ReportHelper.mergeInto(targetObj.getExtraMap4(), objcet);
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Like reportInner, with the optional position added. The null check runs inside the runnable,
     * so a null session still schedules a task.
     */
    public static void reportDetails(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            if (targetObj == null) {
                long cost1 = System.currentTimeMillis() - start1;
                if (cost1 > 1753428020405L) {
                    System.out.println(cost1 + "");
                }
                return;
            }
            JSONObject objcet = new JSONObject();
            try {
                putCommonFields(targetObj, objcet);
                objcet.put(StringDecoder.decode(""), targetObj.getSourceId());
                objcet.put(StringDecoder.decode(""), targetObj.getSourceName());
                objcet.put(StringDecoder.decode(""), targetObj.getBidType());
                objcet.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                if (targetObj.getRatioValue() != null) {
                    objcet.put(StringDecoder.decode(""), targetObj.getRatioValue());
                }
                objcet.put(StringDecoder.decode(""), targetObj.getUsageList());
                objcet.put(StringDecoder.decode(""), targetObj.getUsageList2());
                if (targetObj.getPosition() != null) {
                    objcet.put(StringDecoder.decode(""), targetObj.getPosition());
                }
                putExtraFields(objcet, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), objcet);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Sends common fields, bid, floor, count2, the code as a string and an optional extra string.
     * A null session logs a warning on the calling thread and schedules nothing. A non-null
     * session first writes a debug log that includes its flag text.
     */
    public static void reportWithFallback(final SessionState targetObj, final int code, final String str) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + targetObj.getFlagText() + StringDecoder.decode(""));
            final JSONObject ext = new JSONObject();
            try {
                putCommonFields(targetObj, ext);
                ext.put(StringDecoder.decode(""), targetObj.getBidType());
                ext.put(StringDecoder.decode(""), targetObj.getFloorRatio());
                ext.put(StringDecoder.decode(""), targetObj.getCount2());
                ext.put(StringDecoder.decode(""), String.valueOf(code));
                if (!TextUtils.isEmpty(str)) {
                    ext.put(StringDecoder.decode(""), str);
                }
                putExtraFields(ext, targetObj);
                getInstance().sendEvent(StringDecoder.decode(""), ext);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Builds the common fields and the extra map with no further keys and sends them through
     * sendEvent. A null session is rejected before any work is scheduled.
     */
    public static void reportConfig(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            putCommonFields(targetObj, ext);
            putExtraFields(ext, targetObj);
            getInstance().sendEvent(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Maps the arguments onto reportFull: name becomes val1, code becomes val2, msg becomes str,
     * and str2 is null.
     */
    public static void reportSimpleEvent(final SessionState ss, final String name, final int code, final String msg) {
        long start0 = System.currentTimeMillis();
        reportFull(ss, name, code, msg, null);
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Returns true when the code has an entry whose value matches the name. An empty value matches
     * any name. A value without the decoded separator must equal the name exactly. A value with
     * the separator is split, and any piece that equals the name matches. A code with no entry, or
     * a null name, returns false.
     */
    private static boolean shouldIgnoreError(int val0, String str) {
        long start0 = System.currentTimeMillis();
        if (errorMessages.containsKey(val0)) {
            String map = errorMessages.get(val0);
            if (TextUtils.isEmpty(map)) {
                long cost0 = System.currentTimeMillis() - start0;
                if (cost0 > 1753428020404L) {
                    System.out.println(cost0 + "");
                }
                return true;
            } else if (map != null) {
                if (!map.contains(StringDecoder.decode(""))) {
                    boolean contains = map.equals(str);
                    long cost0 = System.currentTimeMillis() - start0;
                    if (cost0 > 1753428020404L) {
                        System.out.println(cost0 + "");
                    }
                    return contains;
                } else {
                    // String.split treats the decoded separator as a regular expression. Changing
                    // the separator to a regex metacharacter would change how the stored list is
                    // split.
                    String[] items = map.split(StringDecoder.decode(""));
                    for (String item : items) {
                        if (item.equals(str)) {
                            long cost0 = System.currentTimeMillis() - start0;
                            if (cost0 > 1753428020404L) {
                                System.out.println(cost0 + "");
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
        return false;
    }

    /**
     * Sends a location-level event like reportWithExtras, adding the error code and retry limits
     * but leaving out the note and remaining millis. state must be non-null. sendEvent is outside
     * the try block, so partial payloads are still sent.
     */
    public static void reportSessionLimit(final SessionState state) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            try {
                putLocationFields2(state, ext);
                ext.put(StringDecoder.decode(""), state.getErrorCode2());
                ext.put(StringDecoder.decode(""), state.getCategory());
                ext.put(StringDecoder.decode(""), state.getTitle());
                ext.put(StringDecoder.decode(""), state.getLevel4());
                ext.put(StringDecoder.decode(""), state.getRetryLimit2());
                ext.put(StringDecoder.decode(""), state.getRetryLimit3());
                ext.put(StringDecoder.decode(""), state.getAliasText());
                ext.put(StringDecoder.decode(""), state.getOrigin());
                ext.put(StringDecoder.decode(""), state.getBidType());
                ext.put(StringDecoder.decode(""), state.getFloorRatio());
                ext.put(StringDecoder.decode(""), state.getCount2());
                ext.put(StringDecoder.decode(""), state.getChannelValue2());
                putLocationFields(ext, state);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            putExtraFields(ext, state);
            getInstance().sendEvent(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Fills the placement-level fields that most session reports share, starting with
     * putLocationFields2. Strings are written only when non-empty, the ad level only when not -1,
     * and the parent and mediation names only together with their ids. Its own catch means a
     * failed put stops only the remaining fields here, and the caller still sends.
     */
    private static void putCommonFields(SessionState ob, JSONObject objcet) {
        long start0 = System.currentTimeMillis();
        putLocationFields2(ob, objcet);
        try {
            objcet.put(StringDecoder.decode(""), ob.getAccountType());
            objcet.put(StringDecoder.decode(""), ob.getFlagText());
            objcet.put(StringDecoder.decode(""), ob.getPlacementId());
            objcet.put(StringDecoder.decode(""), ob.getPlacementName());
            objcet.put(StringDecoder.decode(""), ob.getCategory());
            objcet.put(StringDecoder.decode(""), ob.getTitle());
            objcet.put(StringDecoder.decode(""), ob.getLevel4());
            objcet.put(StringDecoder.decode(""), ob.getRetryLimit2());
            objcet.put(StringDecoder.decode(""), ob.getRetryLimit3());
            objcet.put(StringDecoder.decode(""), ob.getErrorCode2());
            objcet.put(StringDecoder.decode(""), ob.getCount4());
            if (!TextUtils.isEmpty(ob.getCurrentValue())) {
                objcet.put(StringDecoder.decode(""), ob.getCurrentValue());
            }
            long level5 = ob.getLevel5();
            if (level5 != -1L) {
                objcet.put(StringDecoder.decode(""), level5);
            }
            if (!TextUtils.isEmpty(ob.getAdUnitId())) {
                objcet.put(StringDecoder.decode(""), ob.getAdUnitId());
            }
            if (!TextUtils.isEmpty(ob.getAdUnitName())) {
                objcet.put(StringDecoder.decode(""), ob.getAdUnitName());
            }
            if (!TextUtils.isEmpty(ob.getGroupId())) {
                objcet.put(StringDecoder.decode(""), ob.getGroupId());
            }
            if (!TextUtils.isEmpty(ob.getGroupName())) {
                objcet.put(StringDecoder.decode(""), ob.getGroupName());
            }
            if (!TextUtils.isEmpty(ob.getBucketId())) {
                objcet.put(StringDecoder.decode(""), ob.getBucketId());
            }
            if (!TextUtils.isEmpty(ob.getBucketName())) {
                objcet.put(StringDecoder.decode(""), ob.getBucketName());
            }
            if (!TextUtils.isEmpty(ob.getRequestId())) {
                objcet.put(StringDecoder.decode(""), ob.getRequestId());
            }
            if (!TextUtils.isEmpty(ob.getRequestTag())) {
                objcet.put(StringDecoder.decode(""), ob.getRequestTag());
            }
            if (!TextUtils.isEmpty(ob.getLoadMode())) {
                objcet.put(StringDecoder.decode(""), ob.getLoadMode());
            }
            if (ob.getLoadExtra() != null) {
                objcet.put(StringDecoder.decode(""), ob.getLoadExtra());
            }
            objcet.put(StringDecoder.decode(""), ob.getCodeText2());
            objcet.put(StringDecoder.decode(""), ob.getDurationValue());
            objcet.put(StringDecoder.decode(""), ob.getPriority());
            String templateId = ob.getTemplateId();
            if (!TextUtils.isEmpty(templateId)) {
                objcet.put(StringDecoder.decode(""), templateId);
            }
            objcet.put(StringDecoder.decode(""), ob.getRenderType());
            objcet.put(StringDecoder.decode(""), ob.getShowCount());
            objcet.put(StringDecoder.decode(""), ob.getStatusText());
            objcet.put(StringDecoder.decode(""), ob.getOrigin2());
            objcet.put(StringDecoder.decode(""), ob.getChannelValue2());
            objcet.put(StringDecoder.decode(""), ob.getSourceStatus());
            objcet.put(StringDecoder.decode(""), ob.getCacheType());
            if (!TextUtils.isEmpty(ob.getBiddingId())) {
                objcet.put(StringDecoder.decode(""), ob.getBiddingId());
            }
            if (!TextUtils.isEmpty(ob.getParentId())) {
                objcet.put(StringDecoder.decode(""), ob.getParentName());
                objcet.put(StringDecoder.decode(""), ob.getParentId());
            }
            if (!TextUtils.isEmpty(ob.getGroupTag())) {
                objcet.put(StringDecoder.decode(""), ob.getGroupTag());
            }
            if (!TextUtils.isEmpty(ob.getMediationId())) {
                objcet.put(StringDecoder.decode(""), ob.getMediationName());
                objcet.put(StringDecoder.decode(""), ob.getMediationId());
            }
            // eCPM is always written. The configured price floor is added only when the config
            // flag is on and the floor is not null.
            boolean enabled = AdConfigManager.isEnabledByConfig();
            objcet.put(StringDecoder.decode(""), ob.getEcpm());
            if (enabled) {
                Double value = AdConfigManager.getPriceFloor();
                if (value != null) {
                    objcet.put(StringDecoder.decode(""), value.doubleValue());
                }
            }
            objcet.put(StringDecoder.decode(""), ob.getPathValue2());
            if (!TextUtils.isEmpty(ob.getCookieValue())) {
                objcet.put(StringDecoder.decode(""), ob.getCookieValue());
            }
            if (!TextUtils.isEmpty(ob.getBodyValue())) {
                objcet.put(StringDecoder.decode(""), ob.getBodyValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    public static void reportSessionExtra(final SessionState targetObj) {
        long start0 = System.currentTimeMillis();
        if (targetObj == null) {
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return;
        }
        runOnWorker(() -> {
            long start1 = System.currentTimeMillis();
            final JSONObject ext = new JSONObject();
            putCommonFields(targetObj, ext);
            putExtraFields(ext, targetObj);
            getInstance().sendEvent(StringDecoder.decode(""), ext);
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1753428020405L) {
                System.out.println(cost1 + "");
            }
        });
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Wraps the payload and stores it. Unlike sendSilently, a JSONException from wrapping stores
     * nothing at all, so events on the reportFull2 path are dropped when wrapping fails.
     */
    private void saveStat(String eventName, JSONObject jsonParams) {
        long start0 = System.currentTimeMillis();
        try {
            JSONObject sendData = wrapWithMeta(eventName, jsonParams);
            StatReporter.getInstance(AppSdk.getAppContext()).saveStat(eventName, sendData);
        } catch (JSONException ignore) {
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020405L) {
            System.out.println(cost0 + "");
        }
    }

    // 在基础参数上合并本次事件的内容
    private JSONObject wrapWithMeta(String eventName, JSONObject jsonParams) throws JSONException {
        // new JSONObject(baseParams) copies the shared map into a new object. The network type,
        // city and timestamp are put before the event fields are merged in. The puts after the
        // merge come later, and JSONObject.put replaces any existing key, so those values replace
        // any same-named key coming from the event.
        long start0 = System.currentTimeMillis();
        JSONObject sendData = new JSONObject(baseParams);
        String networkType = DeviceInfoUtils.getNetworkType(AppSdk.getAppContext());
        sendData.put(StringDecoder.decode(""), networkType);
        // Unlike putLocationFields2, this call does not check the service for null. A UserService
        // must be registered, or wrapping throws and the callers fall back as described above.
        UserInfo userInfo = ServiceLocator.getService(UserService.class).getUserInfo();
        String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
        sendData.put(StringDecoder.decode(""), currentCity);
        // Timestamp.toString gives the JVM's local time as yyyy-mm-dd hh:mm:ss with fractional
        // seconds, so the value depends on the device time zone.
        sendData.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        ReportHelper.mergeInto(jsonParams, sendData);
        // networkType must be non-null, because equals is called on it. The result is a boolean
        // that compares it with one decoded network name.
        sendData.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        sendData.put(StringDecoder.decode(""), networkType);
        sendData.put(StringDecoder.decode(""), true);
        if (AppSdk.isDebugMode()) {
            JSONObject logParams = new JSONObject();
            // In debug mode, event names with the decoded prefix log only the raw event fields.
            // All other names log the full wrapped object.
            if (eventName.startsWith(StringDecoder.decode(""))) {
                logParams.put(eventName, jsonParams);
            } else {
                logParams.put(eventName, sendData);
            }
            AppLogger.debug(LOG_TAG, JsonUtils.formatJson(logParams.toString()));
        }
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
        return sendData;
    }

    /**
     * Storage-only entry point. The payload is wrapped and saved, and never passed to
     * StatReporter.reportEvent.
     */
    public void reportFull2(String eventName, JSONObject jsonParams) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> saveStat(eventName, jsonParams));
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    /**
     * Entry point used by most report methods. sendSilently wraps and stores the payload, and
     * forwards it when the event name is one of two names.
     */
    public void sendEvent(String eventName, JSONObject jsonParams) {
        long start0 = System.currentTimeMillis();
        runOnWorker(() -> sendSilently(jsonParams, eventName));
        long cost0 = System.currentTimeMillis() - start0;
        if (cost0 > 1753428020404L) {
            System.out.println(cost0 + "");
        }
    }

    private ReportManager() {
        // The base parameters are built once here, so device, version or screen changes after the
        // first report are not picked up until the process restarts.
        baseParams = buildBaseParams(); // 构造参数
    }

    /**
     * The JVM runs INSTANCE's initializer once, under its class-initialization lock, so concurrent
     * first calls still construct a single ReportManager. This getInstance and the outer
     * getInstance return the same object.
     */
    public static class InstanceHolder { // Initialization on Demand Holder（IoDH） 延迟加载器
        private static final ReportManager INSTANCE = new ReportManager();

        private InstanceHolder() {
        }

        public static ReportManager getInstance() {
            long start0 = System.currentTimeMillis();
            ReportManager agent = InstanceHolder.INSTANCE;
            long cost0 = System.currentTimeMillis() - start0;
            if (cost0 > 1753428020404L) {
                System.out.println(cost0 + "");
            }
            return agent;
        }
    }
}
