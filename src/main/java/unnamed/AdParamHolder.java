package unnamed;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/** The custom bidding parameters kept per ad slot, sent with a Baidu bidding request. */
public final class AdParamHolder {
    private static final AdParamHolder INSTANCE = new AdParamHolder();
    private final Map<String, ArrayMap<String, String>> params = new HashMap<>();

    public static AdParamHolder getInstance() {
        return INSTANCE;
    }

    /** The slot's parameters, for the won or the lost bidding. */
    public synchronized ArrayMap<String, String> getParams(String slotId, boolean won) {
        return params.get(slotId + (won ? ":won" : ":lost"));
    }
}
