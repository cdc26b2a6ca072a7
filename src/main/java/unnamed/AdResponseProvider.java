/*
 * Defines an ad that can load, bid and return its ad response.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdResponseProvider extends AdBase, AdLoadable, AdBiddable {

    @NotNull
    AdRequest3 getAdResponse();
}
