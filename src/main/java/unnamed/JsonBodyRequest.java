package unnamed;

import org.json.JSONObject;

/** 以 JSON 为正文的文本请求。 */
public class JsonBodyRequest extends BaseRequest2<String> {

    public JsonBodyRequest(int method, String url, JSONObject body, Callbacks.Listener<String> listener,
                           Callbacks.ErrorListener errorListener) {
        super(method, url, body == null ? null : body.toString(), listener, errorListener);
    }
}
