package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The SDK's sign-in and payment service of a payment account (found through {@link ServiceLocator}). */
public interface AuthService {
    void init(Application context);

    void openUrl(Context context, String url);

    void login(Activity activity, boolean quick, AuthCallback callback);

    void pay(Activity activity, String payInfo, String source, PayCallback callback);

    void saveToken(Context context, String token);
}
