package unnamed;

/** Switches that turn parts of the SDK's start off (all on unless the app turns one off). */
public final class SdkSwitches {
    private SdkSwitches() {
    }

    public static final class State {
        private static volatile boolean deviceIdDisabled;
        private static volatile boolean secureCheckDisabled;

        private State() {
        }

        public static boolean isDeviceIdDisabled() {
            return deviceIdDisabled;
        }

        public static boolean isSecureCheckDisabled() {
            return secureCheckDisabled;
        }

        public static void setDeviceIdDisabled(boolean disabled) {
            deviceIdDisabled = disabled;
        }

        public static void setSecureCheckDisabled(boolean disabled) {
            secureCheckDisabled = disabled;
        }
    }
}
