package unnamed;

/** Where the account-logout check stands (0 = not checked yet). */
public final class LogoutState {
    private static volatile int status;

    private LogoutState() {
    }

    public static void setStatus(int value) {
        status = value;
    }

    public static int getStatus() {
        return status;
    }
}
