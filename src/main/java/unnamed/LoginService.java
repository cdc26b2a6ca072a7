package unnamed;

import android.content.Context;

/** The SDK's login service (found through {@link ServiceLocator}). */
public interface LoginService {
    void login(Context context, int type, LoginListener listener);

    void setListener(LoginListener listener);
}
