/*
 * Computes a colon-separated uppercase hex digest of the app's own first signing certificate.
 * report posts that digest, with the device id and app key, to a server. verifySignature instead
 * compares an encoded form of the digest with an expected string. Both get the digest from
 * getSignatureHash, which reads the package's signatures, parses the first as an X.509 certificate
 * and hashes its encoded bytes through bytesToColonHex. Both also swallow every exception: report
 * then sends nothing, and verifySignature returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSignatureReporter {
    /**
     * Three key names, each supplied by StringTable; nothing inside this class reads them.
     */
    public interface ReportKeys {
        public static final String keyName = StringTable.emptyString("");
        public static final String keyValue = StringTable.emptyString("");
        public static final String keyExtra = StringTable.emptyString("");
    }

    /**
     * Joins each byte as two uppercase hex characters, with ':' between bytes and none after the
     * last; an empty array yields an empty string.
     */
    private static String bytesToColonHex(byte[] bArr) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so -128 gives ffffff80, which the
            // trim below cuts to 80; 0x1f gives 1f unchanged.
            String hexString = Integer.toHexString(bArr[i]);
            int length = hexString.length();
            // Single-character results, from bytes 0 to 15, get a StringTable prefix; length still
            // holds the old value, so the trim below does not run on the prefixed string.
            if (length == 1) {
                hexString = StringTable.emptyString("") + hexString;
            }
            if (length > 2) {
                hexString = hexString.substring(length - 2, length);
            }
            sb.append(hexString.toUpperCase());
            if (i < bArr.length - 1) {
                sb.append(':');
            }
        }
        String sb2 = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020457L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return sb2;
    }

    /**
     * Reads the first signature of this app's own package and parses it with a CertificateFactory
     * whose type comes from StringTable. It then digests the certificate's encoded bytes with the
     * algorithm named by str. Any lookup, parsing or unknown-algorithm failure is thrown to the
     * caller.
     */
    private static String getSignatureHash(Context context, String str) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // 64 == PackageManager.GET_SIGNATURES
        byte[] byteArray = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures[0].toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(byteArray);
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance(StringTable.emptyString(""))
                .generateCertificate(stream);
        String bytesToColonHex = bytesToColonHex(MessageDigest.getInstance(str).digest(certificate.getEncoded()));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020457L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return bytesToColonHex;
    }

    public static void report(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // With the feature disabled, nothing is computed or sent.
        if (!AppSdk.isFeatureEnabled()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020457L) {
                System.out.println(currentTimeMillis2 + "");
                return;
            }
            return;
        }
        try {
            // A failure here jumps to the empty catch at the end, so no request is made.
            String signatureHash = getSignatureHash(context, StringTable.emptyString(""));
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringTable.emptyString(""), AppSdk.getDeviceId(AppSdk.getAppContext()));
                jSONObject.put(StringTable.emptyString(""), AppSdk.getAppKey());
                jSONObject.put(StringTable.emptyString(""), signatureHash);
            } catch (JSONException e) {
                // A put failure is only printed; the request still goes out with whatever fields
                // were already added.
                e.printStackTrace();
            }
            // The base string depends on whether the configured environment is 0 or anything else;
            // it is passed, with two more table strings, through
            // DeviceInfoHelper.buildSignedString.
            String url = DeviceInfoHelper.buildSignedString(ServiceLocator.get(ConfigService.class).getEnvironment() == 0
                    ? StringTable.emptyString("")
                    : StringTable.emptyString(""),
                    StringTable.emptyString(""),
                    StringTable.emptyString(""));
            ((ApiRequest) HttpClient.with(context).setUrl(url).setBody(jSONObject).setMethod(1).setListener(response -> {
                long currentTimeMillis3 = System.currentTimeMillis();
                // A response field equal to 1 is logged as an error. A missing field defaults to
                // -1 and, like any other value, is logged at info level 2.
                if (response.optInt(StringTable.emptyString(""), -1) == 1) {
                    AppLogger.error(StringTable.emptyString(""), StringTable.emptyString(""));
                } else {
                    AppLogger.infoAtLevel(StringTable.emptyString(""), StringTable.emptyString(""), 2);
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                if (currentTimeMillis4 > 1753428020457L) {
                    System.out.println(currentTimeMillis4 + "");
                }
            }).setErrorListener(error -> {
                long currentTimeMillis3 = System.currentTimeMillis();
                AppLogger.info(StringTable.emptyString(""), StringTable.emptyString(""));
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                if (currentTimeMillis4 > 1753428020457L) {
                    System.out.println(currentTimeMillis4 + "");
                }
            }).build()).execute();
        } catch (Exception unused) {
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1753428020457L) {
            System.out.println(currentTimeMillis5 + "");
        }
    }

    /**
     * Returns true only when str is non-empty and equals the Convert.encode form of the current
     * signature hash; null, empty or any exception gives false.
     */
    public static boolean verifySignature(Context context, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Runs on every call, before the argument is checked.
        FeatureGate.dismissItem(2);
        if (str != null && str.length() != 0) {
            try {
                // TextUtils.equals compares by content and tolerates nulls.
                boolean equals = TextUtils.equals(Convert.encode(getSignatureHash(context, StringTable.emptyString(""))), str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1753428020457L) {
                    System.out.println(currentTimeMillis2 + "");
                }
                return equals;
            } catch (Exception unused) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1753428020457L) {
                    System.out.println(currentTimeMillis3 + "");
                }
                return false;
            }
        }
        AppLogger.info(null, StringTable.emptyString(""));
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1753428020457L) {
            System.out.println(currentTimeMillis4 + "");
        }
        return false;
    }
}
