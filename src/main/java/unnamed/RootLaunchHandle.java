package unnamed;

/** The root step of the SDK's start chain (HandleDoLaunch); its own work is not known, it hands the start on. */
public class RootLaunchHandle extends LaunchHandle {
}
