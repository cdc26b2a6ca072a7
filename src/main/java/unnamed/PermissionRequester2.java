/*
 * Declares one operation: request permissions for a fragment and report a Boolean result to a
 * listener.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface PermissionRequester2 {

    void requestPermissions(Fragment fragment, String[] permissions, int requestCode, ResultListener<Boolean> callback);
}
