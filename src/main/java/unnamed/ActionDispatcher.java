package unnamed;

import org.greenrobot.eventbus.EventBus;

/** Hands a config the SDK has just taken in to whoever subscribes to it (on the EventBus). */
public final class ActionDispatcher {
    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    private ActionDispatcher() {
    }

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(ConfigResponse config) {
        if (config != null) {
            EventBus.getDefault().post(config);
        }
    }
}
