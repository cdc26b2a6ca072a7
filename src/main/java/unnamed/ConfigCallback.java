package unnamed;

/**
 * Told the SDK's settings once SettingsManager has them (AppSdk.fetchConfig hands it to loadConfig): a response
 * whose code is not 0 tells why they could not be had (-1 offline with none stored, -2 blocked, 500 failed).
 */
public interface ConfigCallback extends ResultCallback2<ConfigResponse, Integer> {
}
