/*
 * Supplies the API path and signed request URL for a config endpoint. buildUrl passes a base
 * string, the path from getApiPath and the caller's argument to
 * DeviceInfoHelper.buildSignedString. getPlaceholder chooses the base string from the configured
 * environment.
 */
package unnamed;

import android.content.Context;

public class DefaultAdConfig extends ApiBase {
    public DefaultAdConfig(Context context) {
        super(context);
    }

    @Override
    public String getApiPath() {
        long longo = System.currentTimeMillis();
        String emptyString = StringDecoder.emptyString("");
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020533L) {
            System.out.println(longo2 + "");
        }
        return emptyString;
    }

    /**
     * Calls getPlaceholder and getApiPath on each call, so a change of environment shows up in the
     * next URL.
     */
    @Override
    public String buildUrl(String str) {
        long longo = System.currentTimeMillis();
        String buildSignedString = DeviceInfoHelper.buildSignedString(getPlaceholder(), getApiPath(), str);
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020533L) {
            System.out.println(longo2 + "");
        }
        return buildSignedString;
    }

    /**
     * Environment value 0 selects the first string; any other value selects the second.
     */
    private String getPlaceholder() {
        long longo = System.currentTimeMillis();
        if (ServiceLocator.get(ConfigService.class).getEnvironment() == 0) {
            String emptyString = StringDecoder.emptyString("");
            long longo2 = System.currentTimeMillis() - longo;
            if (longo2 > 1753428020533L) {
                System.out.println(longo2 + "");
            }
            return emptyString;
        }
        String emptyString2 = StringDecoder.emptyString("");
        long longo3 = System.currentTimeMillis() - longo;
        if (longo3 > 1753428020533L) {
            System.out.println(longo3 + "");
        }
        return emptyString2;
    }
}
