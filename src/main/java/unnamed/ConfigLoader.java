/*
 * Resolves a ClassDescriptor for an AdRequest3, or returns null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigLoader {
    @Nullable
    ClassDescriptor load(@NotNull AdRequest3 adRequest3);
}
