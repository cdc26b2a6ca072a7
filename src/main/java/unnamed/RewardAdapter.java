package unnamed;

/** The kind of the service class the app's settings name for the SDK (SdkInfo.getServiceClass). */
public interface RewardAdapter {
}
