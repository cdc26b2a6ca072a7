package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableType extends TypeNode {
  @Nullable
  SubstitutableType substitute(@NotNull TypeSubstitutor substitutor);

  @NotNull
  TypeArgument getValue();
}
