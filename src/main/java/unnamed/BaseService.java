package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Base of the SDK's services found through {@link ServiceLocator}: {@link #init} keeps the application context the
 * service works with; a token handed over after a purchase is kept in memory only.
 */
public abstract class BaseService {
    protected Application appContext;
    protected String token;

    public void init(Application context) {
        appContext = context;
    }

    public void saveToken(Context context, String token) {
        this.token = token;
    }
}
