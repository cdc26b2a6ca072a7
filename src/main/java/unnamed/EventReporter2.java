package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报器2
 * 使用ReportManager发送事件上报数据
 */
public class EventReporter2 {

    /**
     * 上报事件
     *
     * @param eventId 事件ID
     * @param data 数据
     * @param value 附加数据
     */
    public static void reportEvent(String eventId, String data, long value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonDataValue = new JSONObject();
        try {
            jsonDataValue.put(StringDecoder.emptyString(""), eventId);
            jsonDataValue.put(StringDecoder.emptyString(""), value);
            jsonDataValue.put(StringDecoder.emptyString(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportManager.reportRaw(StringDecoder.emptyString(""), jsonDataValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1753428020533L) System.out.println(elapsed + "");
    }

    /**
     * 上报不带数据的事件
     */
    public static void reportPing() {
        long startTime = System.currentTimeMillis();
        JSONObject jsonDataValue = new JSONObject();
        ReportManager.reportRaw(StringDecoder.emptyString(""), jsonDataValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1753428020533L) System.out.println(elapsed + "");
    }

    /**
     * 上报属性信息
     *
     * @param immediateProperties 布尔类型的属性
     * @param delayedProperties 字符串类型的属性
     */
    public static void reportProperties(Map<String, Boolean> immediateProperties,
                                         Map<String, String> delayedProperties) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonDataValue = new JSONObject();

        try {
            for (Map.Entry<String, Boolean> entry : immediateProperties.entrySet()) {
                String key = entry.getKey();
                boolean value = entry.getValue();
                jsonDataValue.put(StringDecoder.emptyString("") + key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            for (Map.Entry<String, String> entry : delayedProperties.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                jsonDataValue.put(StringDecoder.emptyString("") + key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReportManager.reportRaw(StringDecoder.emptyString(""), jsonDataValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1753428020533L) System.out.println(elapsed + "");
    }
}
