/*
 * Parses a map of string settings into fixed fields. Three entries are copied by key, and one of
 * them is then split into items whose recognised prefixes fill four more fields. All parsing
 * happens in the constructor; afterwards the fields are only read through the getters and
 * toString. Any field whose key or prefix never appears stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public class KeyValueConfig {
    private String firstValue;
    private String rawList;
    private String thirdValue;
    private String alphaValue;
    private String betaValue;
    private String prefixValue;
    private String gammaValue;

    /**
     * A null map leaves every field null. The key checks form an else-if chain, so a key that
     * matches more than one marker fills only the first matching field.
     */
    public KeyValueConfig(Map<String, String>  values, boolean cleanupQuotes) {
        if (values == null) {
            return;
        }
        Iterator<String> keyValue = values.keySet().iterator();
        while (keyValue.hasNext()) {
            String key = keyValue.next();
            if (TextUtils.equals(key, StringDecoder.emptyString(""))) {
                firstValue = values.get(key);
            } else if (TextUtils.equals(key, StringDecoder.emptyString(""))) {
                rawList = values.get(key);
            } else if (TextUtils.equals(key, StringDecoder.emptyString(""))) {
                thirdValue = values.get(key);
            }
        }
        // Without the list entry there is nothing to split, so the four prefix fields stay null.
        if (rawList == null) {
            return;
        }
        // Each item is tested against the prefixes in order, and the first match wins. If several
        // items share a prefix, the last one processed overwrites the earlier value. Items with no
        // known prefix are ignored.
        for (String item : rawList.split(StringDecoder.emptyString(""))) {
            if (item.startsWith(StringDecoder.emptyString(""))) {
                alphaValue = trimDelimiters(substringAfter(StringDecoder.emptyString(""), item), cleanupQuotes);
            } else if (item.startsWith(StringDecoder.emptyString(""))) {
                betaValue = trimDelimiters(substringAfter(StringDecoder.emptyString(""), item), cleanupQuotes);
            } else if (item.startsWith(StringDecoder.emptyString(""))) {
                prefixValue = trimDelimiters(substringAfter(StringDecoder.emptyString(""), item), cleanupQuotes);
            } else if (item.startsWith(StringDecoder.emptyString(""))) {
                gammaValue = trimDelimiters(substringAfter(StringDecoder.emptyString(""), item), cleanupQuotes);
            }
        }
    }

    /**
     * Returns rawList without its first input.length() characters. Callers pass the prefix first
     * and the item second, and they have already checked that the item starts with the prefix, so
     * the index is in range. Example: a 3-character prefix and an 8-character item leave the last
     * 5 characters.
     */
    private String substringAfter(String input, String rawList) {
        long start = System.currentTimeMillis();
        String substring = rawList.substring(input.length(), rawList.length());
        long delta = System.currentTimeMillis() - start;
        if (delta > 1753428023577L) { 
            System.out.println(delta + "");
        }
        return substring;
    }

    /**
     * Strips an opening marker and a closing character only when enabled is true and input is
     * non-empty; null or empty input is returned unchanged. replaceFirst treats its first argument
     * as a regular expression, and the closing step removes exactly one character.
     */
    private String trimDelimiters(String input, boolean enabled) {
        long startTime = System.currentTimeMillis();

        if (enabled && !TextUtils.isEmpty(input)) {
            if (input.startsWith(StringDecoder.emptyString(""))) {
                input = input.replaceFirst(StringDecoder.emptyString(""), "");
            }
            if (input.endsWith(StringDecoder.emptyString(""))) {
                input = input.substring(0, input.length() - 1);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428023577L) {
            System.out.println(duration + "");
        }
        return input;
    }

    /**
     * Joins prefixValue, firstValue, thirdValue and rawList with decoded separators. Null fields
     * appear as the text null through Java string concatenation. alphaValue, betaValue and
     * gammaValue are left out.
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        long provider = startTime;
        String temp = StringDecoder.emptyString("") + prefixValue + StringDecoder.emptyString("") + firstValue + StringDecoder.emptyString("") + thirdValue + StringDecoder.emptyString("") +
                rawList + StringDecoder.emptyString("");
        long duration = System.currentTimeMillis() - provider;
        if (duration > 1753428023577L) {
            System.out.println(duration + "");
        }
        return temp;
    }

    /**
     * Each getter returns its parsed field as it is, possibly null.
     */
    public String getAlphaValue() {
        long startTime = System.currentTimeMillis();
        long provider = startTime;
        String value = alphaValue;
        long duration = System.currentTimeMillis() - provider;
        if (duration > 1753428023577L) {
            System.out.println(duration + "");
        }
        return value;
    }

    public String getFirstValue() {
        long startTime = System.currentTimeMillis();

        String value = firstValue;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428023577L) {
            System.out.println(duration + "");
        }
        return value;
    }

    public String getRawList() {
        long startTime = System.currentTimeMillis();
        long start = startTime;
        String value = rawList;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1753428023577L) {
            System.out.println(delta + "");
        }
        return value;
    }

    public String getThirdValue() {
        long start = System.currentTimeMillis();
        long returned = start;
        String value = thirdValue;
        long delta = System.currentTimeMillis() - returned;
        if (delta > 1753428023577L) {
            System.out.println(delta + "");
        }
        return value;
    }

    public String getBetaValue() {
        long startTime = System.currentTimeMillis();

        String value = betaValue;
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1753428023577L) {
            System.out.println(delta + "");
        }
        return value;
    }

    public String getPrefixValue() {
        long startTime = System.currentTimeMillis();
        long returned = startTime;
        String value = prefixValue;
        long duration = System.currentTimeMillis() - returned;
        if (duration > 1753428023577L) {
            System.out.println(duration + "");
        }
        return value;
    }

    public String getGammaValue() {
        long startTime = System.currentTimeMillis();
        long start = startTime;
        String value = gammaValue;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1753428023577L) {
            System.out.println(duration + "");
        }
        return value;
    }
}
