package unnamed;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's services by their type. AppSdk's start registers the SDK's own (the in-app purchase service, the
 * payment account's sign-in and payment service, the user-info service, the login service's stand-in) and the host
 * app's facts (SdkInfo); MainApplication does this registration at the app's start. A service nobody registered is
 * null, which AppSdk's callers check.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static synchronized void init(Application application) {
        if (!services.containsKey(InnerBuyService.class)) {
            register(InnerBuyService.class, new InnerBuyService(application));
        }
        if (!services.containsKey(AuthService.class)) {
            AlipayAuthService authService = new AlipayAuthService();
            authService.init(application);
            register(AuthService.class, authService);
        }
        if (!services.containsKey(ConfigService.class)) {
            SdkInfo sdkInfo = new SdkInfo();
            sdkInfo.init(application);
            register(ConfigService.class, sdkInfo);
        }
        if (!services.containsKey(UserInfoService.class)) {
            register(UserInfoService.class, new UserInfoManager(application));
        }
        if (!services.containsKey(LoginService.class)) {
            register(LoginService.class, new StandInLoginService());
        }
    }

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) services.get(type);
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
