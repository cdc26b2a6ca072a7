/*
 * Singleton that checks whether a permission is held and otherwise requests it through
 * PermissionUtils, reporting the result through the caller's granted or denied Runnable. Two
 * timestamps, lastDeniedTime and lastSettingsTime, are loaded from preferences in the constructor
 * and updated by saveRecordTime. While lastSettingsTime is less than one day old, request2 skips
 * the system request, runs denied and shows PermissionTipDialog instead. Before each request a tip
 * is scheduled on the PermissionTipScheduler, and both result callbacks call store.cancelShow
 * through clearStore before reporting. A denial that includes a permanently denied permission and
 * arrives within 500 ms of the request also opens the tip dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class PermissionHelper2 {

    /**
     * Passed as the first argument of each AppLogger.error call.
     */
    private static final String prefsName = StringDecoder.emptyString("");
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, well under the int limit of 2,147,483,647, so the
     * product does not overflow.
     */
    private static final int ONE_DAY_MILLIS = 1*24*60*60*1000;

    /**
     * scheduleShow is called from deleteRecord before a request, and cancelShow from clearStore
     * once a result arrives.
     */
    private PermissionTipScheduler store;
    private long lastDeniedTime;
    /**
     * A value of 0 is treated as never recorded and skips the one-day check in request2.
     */
    private long lastSettingsTime;
    private static PermissionHelper2 instance = null;

    /**
     * 获取单例
     *
     * @return instance
     */
    public static PermissionHelper2 getInstance() {
        long start = System.currentTimeMillis();
        // The second null check inside the class lock stops a thread that waited on the lock from
        // building a second instance.
        if (instance == null) {
            synchronized (PermissionHelper2.class) {
                try {
                    if (instance == null) {
                        instance = new PermissionHelper2();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1753428020542L) System.out.println(elapsed + "");
                    // The failure is rethrown and instance stays null, so a later call attempts
                    // construction again.
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
        return instance;
    }

    /**
     * Needs AppSdk's application context to be available by the first getInstance call, because
     * both timestamps are read here.
     */
    private PermissionHelper2() {
        PrefsEditor prefs = new PrefsEditor(AppSdk.getAppContext(),
                StringDecoder.emptyString(""));
        lastDeniedTime = prefs.getLong(StringDecoder.emptyString(""));
        lastSettingsTime = prefs.getLong(StringDecoder.emptyString(""));
        store = new PermissionTipScheduler();
    }

    /**
     * granted or denied may run synchronously, when the permission is already held or the one-day
     * window applies, or later from the PermissionUtils callbacks.
     */
    public void request2(final Activity activity,
                         String permissionName,
                         final Runnable granted,
                         final Runnable denied) {
        long start = System.currentTimeMillis();
        boolean _isGranted;
        int _sdkLevel = Build.VERSION.SDK_INT;
        // On Android 13 and newer, when the app also targets 13 or newer, holding either of two
        // permissions or all-files access counts as granted. Otherwise one permission is checked,
        // and the same condition at 205 picks the matching set to request.
        if (_sdkLevel >= Build.VERSION_CODES.TIRAMISU && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            _isGranted = ContextCompat.checkSelfPermission(activity, StringDecoder.emptyString("")) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, StringDecoder.emptyString("")) == PackageManager.PERMISSION_GRANTED
                    || Environment.isExternalStorageManager();
        } else {
            _isGranted = ContextCompat.checkSelfPermission(activity, StringDecoder.emptyString("")) == PackageManager.PERMISSION_GRANTED;
        }
        if (_isGranted) {
            granted.run();
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1753428020542L) System.out.println(elapsed + "");
            return;
        }

        // TextUtils.isEmpty covers both null and "", and either case falls back to a default
        // description.
        String permissionDesc = TextUtils.isEmpty(permissionName) ? StringDecoder.emptyString("") : permissionName;

        // Example: settings time recorded 3 hours ago gives 10,800,000 < 86,400,000, so the
        // request is skipped. At 25 hours, 90,000,000 is not below the limit and the request
        // proceeds.
        if (lastSettingsTime != 0 &&
                System.currentTimeMillis() - lastSettingsTime
                        < ONE_DAY_MILLIS) {
            AppLogger.error(prefsName,
                    StringDecoder.emptyString(""));
            // denied runs before the tip dialog is shown.
            denied.run();
            showPermissionTip(activity, permissionDesc);
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1753428020542L) System.out.println(elapsed + "");
            return;
        }
        // Stores the current time under a fixed key. If that key matches a branch in
        // saveRecordTime, the in-memory timestamp is updated too.
        saveRecordTime(StringDecoder.emptyString(""));
        // Schedules the tip for permissionDesc on store; the result callbacks cancel it.
        deleteRecord(permissionDesc);

        // Captured just before the request so onDenied can measure how quickly the result came
        // back.
        final long stampTime = System.currentTimeMillis();
        final String finalPermissionDesc = permissionDesc;
        final String[] permissions = _sdkLevel >= Build.VERSION_CODES.TIRAMISU && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU ? new String[]{StringDecoder.emptyString(""), StringDecoder.emptyString("")} : PermissionConstants.getPermissions(StringDecoder.emptyString(""));
        PermissionUtils.permission(permissions)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        long start = System.currentTimeMillis();
                        // Always continues with the request after a rationale, without showing any
                        // explanation first.
                        shouldRequest.again(true);
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        long start = System.currentTimeMillis();
                        clearStore();
                        granted.run();
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        long start = System.currentTimeMillis();
                        clearStore();
                        // Both lists are null-checked, and the dialog needs both of them to be
                        // non-empty.
                        boolean isDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean waitFlag = permissionsDenied != null && permissionsDenied.size() > 0;
                        // Example: a result 300 ms after stampTime with one permanently denied and
                        // one denied permission shows the tip; the same result at 800 ms only runs
                        // denied.
                        if (isDeniedForever && waitFlag && (System.currentTimeMillis() - stampTime < 500)) {
                            PermissionHelper2.showDialogTimed(PermissionHelper2.this, activity, finalPermissionDesc);
                        }
                        denied.run();
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(final Activity activity) {
                        // Makes the request activity that PermissionUtils creates full screen.
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
    }

    public void clearStore() {
        long start = System.currentTimeMillis();
        store.cancelShow();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
    }

    /**
     * Opens a new PrefsEditor on each call and returns the long stored under permissionDesc as the
     * key.
     */
    public long getRecordTime(String permissionDesc) {
        long start = System.currentTimeMillis();
        PrefsEditor prefs = new PrefsEditor(AppSdk.getAppContext(),
                StringDecoder.emptyString(""));
        long result = prefs.getLong(permissionDesc);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
        return result;
    }

    public void deleteRecord(String permissionDesc) {
        long start = System.currentTimeMillis();
        store.scheduleShow(permissionDesc);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
    }

    public void saveRecordTime(String permissionDesc) {
        long start = System.currentTimeMillis();
        // Read once so the stored value and the in-memory field get the same time.
        long currentTime = System.currentTimeMillis();
        PrefsEditor prefs = new PrefsEditor(AppSdk.getAppContext(), StringDecoder.emptyString(""));
        prefs.putLong(permissionDesc, currentTime);

        // The first matching key wins. A key matching neither branch only updates preferences.
        if (StringDecoder.emptyString("").equals(permissionDesc)) {
            lastDeniedTime = currentTime;
        } else if (StringDecoder.emptyString("").equals(permissionDesc)) {
            lastSettingsTime = currentTime;
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
    }

    /**
     * The confirm action shows a toast and starts an activity whose intent data is built from this
     * app's package name. FLAG_ACTIVITY_NEW_TASK starts it in a new task. The cancel action does
     * nothing beyond timing.
     */
    private void showPermissionTip(final Activity activity, String permissionDesc) {
        long start = System.currentTimeMillis();
        new PermissionTipDialog(activity)
                .show(StringDecoder.emptyString(""), permissionDesc, new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                ToastUtils.showLong(StringDecoder.emptyString(""));
                Intent intent = new Intent(StringDecoder.emptyString(""));
                intent.setData(Uri.fromParts(StringDecoder.emptyString(""), activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1753428020542L) System.out.println(elapsed + "");
            }
        }, new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1753428020542L) System.out.println(elapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
    }

    public void markPermissionChecked(Context context) {
        long start = System.currentTimeMillis();
        // Below Android 6.0 (API 23), permissions are granted at install time, so state 1 is sent;
        // otherwise state 2 is sent. Both go through handleStateChangeAsync.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLogger.error(prefsName,
                    StringDecoder.emptyString(""));
            SettingsManager.getInstance().handleStateChangeAsync(1);
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1753428020542L) System.out.println(elapsed + "");
            return;
        }
        SettingsManager.getInstance().handleStateChangeAsync(2);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
    }

    /**
     * Static bridge that lets the anonymous onDenied callback call the private showPermissionTip
     * on an explicit instance.
     */
    public static void showDialogTimed(final PermissionHelper2 _this, final Activity activity, final String permissionDesc) {
        long start = System.currentTimeMillis();
        _this.showPermissionTip(activity, permissionDesc);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020542L) System.out.println(elapsed + "");
    }
}
