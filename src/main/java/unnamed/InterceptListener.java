package unnamed;

import org.json.JSONObject;

/** May take a statistics event (its route and data) before it is cached; true = taken. */
public interface InterceptListener {
    boolean intercept(String route, JSONObject obj);
}
