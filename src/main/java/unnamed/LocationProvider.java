package unnamed;

import org.jetbrains.annotations.Nullable;

public interface LocationProvider {
    @Nullable
    LookupLocation getLocation();
}
