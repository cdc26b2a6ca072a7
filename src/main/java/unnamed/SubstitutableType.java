/*
 * A parameter descriptor that can be rewritten through a type substitutor, where substitution may
 * yield null, and that always exposes a non-null receiver value.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableType extends ParameterDescriptor {
  @Nullable
  SubstitutableType substitute(@NotNull TypeSubstitutor substitutor);

  @NotNull
  ReceiverValue getValue();
}
