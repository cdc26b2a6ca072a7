/*
 * Looks up provider items for a given go4 key; the result may be null.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SourceProvider {
    @Nullable
    List<ProviderItem> getProviders(@NotNull go4 classId);
}
