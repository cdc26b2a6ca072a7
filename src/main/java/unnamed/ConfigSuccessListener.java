/*
 * Handles a successful JSON response to the request started by SettingsManager.requestLogin. It
 * parses the response into a ConfigResponse with code 200 and reports its status. It then waits
 * for TaskCoordinator to supply a user id before committing. With an account service configured,
 * the commit goes through syncAccount and ApplyCallback, which hops to the main thread. Without
 * one, the config is committed immediately with a null state flag.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigSuccessListener implements Callbacks.Listener<JSONObject> {
    public final SettingsManager manager;

    public ConfigSuccessListener(SettingsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(final JSONObject response) {
        long start = System.currentTimeMillis();
        AppLogger.debug(StringDecoder.emptyString(""),
                StringDecoder.emptyString("") + response);
        final ConfigResponse config = CacheStore.parseConfig(response);
        config.code = 200;
        SettingsManager.sendStatus(
                manager,
                StringDecoder.emptyString(""),
                config.token,
                config.success,
                config.pageIndex,
                config.verified
        );
        TaskCoordinator.getInstance().registerListener(
                AppSdk.getAppContext().getApplicationContext(),
                userId -> onUserInfoLoaded(config, userId));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }

    private void onUserInfoLoaded(ConfigResponse config, String userId) {
        long start = System.currentTimeMillis();
        // A non-empty user id forces success to true, whatever the server sent.
        if (!TextUtils.isEmpty(userId)) {
            config.success = true;
        }
        if (AppSdk.getAppConfig().getAccountService() != null) {
            AppSdk.getAppConfig().getAccountService().syncAccount(
                    config,
                    new ApplyCallback(this, config)
            );
        } else {
            // A null flag clears pendingFlag in applyState, so isEnabled falls back to the stored
            // enabled value.
            SettingsManager.commitConfig(manager, config, null);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020473L) System.out.println(cost + "");
    }
}
