package unnamed;

import android.content.Context;

/**
 * Stand-in for the sign-in service (the SDK's LoginService; sign-in is an outside service, not rebuilt here): it
 * signs no one in. Each login answers its listener at once that sign-in failed: no user info, and a result that is
 * not signed in, with the message to show.
 */
public class StandInLoginService implements LoginService {

    @Override
    public void login(Context context, int type, LoginListener listener) {
        listener.onUserInfo(null);
        if (listener instanceof LoginState) {
            LoginResult result = new LoginResult();
            result.setUrl("sign-in is not available");
            ((LoginState) listener).onResult(result);
        }
    }

    @Override
    public void setListener(LoginListener listener) {
        // no sign-in ever happens, so there is nothing to tell it
    }
}
