package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last step of signing a request's device info (after its time stamp and sign are in): the hash of the app's
 * signing certificate, so the backend can tell a repackaged app.
 */
public final class SignManager {
    private static volatile boolean auditMode;
    private static volatile AdConfigProvider config;

    private SignManager() {
    }

    public static void init(AdConfigProvider provider) {
        config = provider;
    }

    public static void setAuditMode(boolean audit) {
        auditMode = audit;
    }

    public static boolean isAuditMode() {
        return auditMode;
    }

    public static void sign(JSONObject deviceInfo) throws JSONException {
        deviceInfo.put(StringDecoder.decode(""), getSignatureHash(AppSdk.getAppContext()));
    }

    @SuppressWarnings("deprecation")
    public static String getSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            return HashUtils.hash(info.signatures[0].toCharsString());
        } catch (Exception e) {
            return "";
        }
    }
}
