package unnamed;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/** The ad core's hold on the application: its stores (MMKV) are opened here at the SDK's start. */
public final class AdModule {
    private static volatile Application application;

    private AdModule() {
    }

    public static void init(Application app) {
        application = app;
        MMKV.initialize(app);
    }

    public static Application getApplication() {
        return application;
    }
}
