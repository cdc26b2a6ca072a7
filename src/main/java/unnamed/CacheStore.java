package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Reads the SDK's config answers: the whole answer JSON as a {@link ConfigResponse} or a {@link RequestResult}. */
public final class CacheStore {
    private CacheStore() {
    }

    public static ConfigResponse parseConfig(JSONObject response) {
        ConfigResponse config = response == null ? null : JSON.parseObject(response.toString(), ConfigResponse.class);
        return config != null ? config : new ConfigResponse();
    }

    public static RequestResult parseRequestResult(JSONObject response) {
        RequestResult result = response == null ? null : JSON.parseObject(response.toString(), RequestResult.class);
        return result != null ? result : new RequestResult();
    }
}
