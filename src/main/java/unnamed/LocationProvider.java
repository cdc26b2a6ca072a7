/*
 * Provides a LocationInfo on request; an implementation may return null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.incremental.components.LocationInfo;
import org.jetbrains.annotations.Nullable;

public interface LocationProvider {
    @Nullable
    LocationInfo getLocation();
}
