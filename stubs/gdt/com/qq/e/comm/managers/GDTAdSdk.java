// Stand-in for Tencent GDT's GDTAdSdk (com.qq.e, served by no registry): the SDK is not available here, so start
// answers its listener, on the main thread, that starting failed; its manager gives no SDK info or buyer id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onStartFailed(new IllegalStateException("GDT ad SDK not available")));
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static class GDTAdManager {
        public String getSDKInfo(String posId) {
            return "";
        }

        public String getBuyerId(Map<String, Object> map) {
            return "";
        }
    }
}
