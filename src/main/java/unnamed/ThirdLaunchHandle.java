package unnamed;

/** The third step of the SDK's start chain (HandleDoLaunch); its own work is not known, it hands the start on. */
public class ThirdLaunchHandle extends LaunchHandle {
}
