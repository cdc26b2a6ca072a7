/*
 * Public-field beans that fastjson writes as the bid request JSON. One object carries the request
 * id, its impressions, the app, the device and an SDK extension block. Fields marked with
 * @JSONField go out under the annotated name, so Device.height is written as h. All other fields
 * keep their Java names, and the nested static classes mirror the JSON nesting.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The GDT server-to-server bid request sent as JSON (fastjson writes the fields under their JSON names): the
 * impression asked for, the app, the device and the SDK's own data.
 */
public class BidRequest {
    public String id;
    /**
     * Written as imp; as a list, it can hold several impressions in one request.
     */
    @JSONField(name = "imp")
    public List<Imp> imps;
    public App app;
    public Device device;
    public SdkExt ext;

    public static class Imp {
        public String id;
        public String bidfloorcur;
        public String tagid;
        public Video video;

        public static class Video {
            public int h;
            public int w;
        }
    }

    public static class App {
        public String id;
        public String bundle;
        public String name;
    }

    public static class Device {
        public String ua;
        /**
         * Screen height and width are written as h and w, the same keys Imp.Video uses.
         */
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "w")
        public int width;
        public String imei;
        public String ifa;
        public String make;
        public String model;
        public String osv;
        @JSONField(name = "connectiontype")
        public int connectionType;
        public String os;
        @JSONField(name = "devicetype")
        public String deviceType;
        public String language;
        public Geo geo;
        /**
         * Written as session_id in snake case, unlike its Java name.
         */
        @JSONField(name = "session_id")
        public String sessionId;
        public Ext ext;

        public static class Geo {
            public String country;
        }

        /**
         * Nested under device as ext, separate from the top-level SdkExt; androidId is written as
         * android_id.
         */
        public static class Ext {
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
        }
    }

    /**
     * The top-level ext block; all four fields are renamed to snake case.
     */
    public static class SdkExt {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "wx_installed")
        public boolean wxInstalled;
        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;
        @JSONField(name = "sdk_info")
        public String sdkInfo;
    }
}
