/*
 * Callback with a single method that receives a Fragment and two integers, pos and delta.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void onFragmentChanged(Fragment fragment, int pos, int delta);
}
