package unnamed;

/** The second step of the SDK's start chain (HandleDoLaunch); its own work is not known, it hands the start on. */
public class SecondLaunchHandle extends LaunchHandle {
}
