package unnamed;

/** Permissions AppSdk.hasPermission is asked about. */
public class PermissionRequest {
    private final String[] permissions;

    public PermissionRequest(String... permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
