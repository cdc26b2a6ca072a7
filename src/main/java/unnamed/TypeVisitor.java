/*
 * Walks reflection types, calling exactly one visit hook for each distinct non-null type. A shared
 * visited set makes repeated or nested visits of the same type do nothing. The hooks are empty by
 * default, so subclasses choose which kinds they handle, and they can call visit again from a hook
 * to descend.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.google.common.reflect.ElementTypesAreNonnullByDefault;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Set;

/**
 * Visits each {@link Type} at most once, dispatching to the visit method for its kind. Subclasses
 * override the visit methods they need.
 */
@ElementTypesAreNonnullByDefault
public abstract class TypeVisitor {
  private final Set<Type> visited = Sets.newHashSet();

  public final void visit(Type... types) {
    for (Type type : types) {
      // The type is added before its hook runs, so a hook that reaches the same type again, as in
      // T extends Comparable<T>, skips it instead of recursing without end.
      if (type == null || !visited.add(type)) {
        // null, or already visited;
        continue;
      }
      boolean succeeded = false;
      try {
        if (type instanceof TypeVariable) {
          visitTypeVariable((TypeVariable<?>) type);
        } else if (type instanceof WildcardType) {
          visitWildcardType((WildcardType) type);
        } else if (type instanceof ParameterizedType) {
          visitParameterizedType((ParameterizedType) type);
        } else if (type instanceof Class) {
          visitClass((Class<?>) type);
        } else if (type instanceof GenericArrayType) {
          visitGenericArrayType((GenericArrayType) type);
        } else {
          // Any Type implementation outside these five kinds is rejected.
          throw new AssertionError("Unknown type: " + type);
        }
        succeeded = true;
      } finally {
        // If a hook threw, the type is removed from the set, so a later visit call can try it
        // again.
        if (!succeeded) {
          visited.remove(type);
        }
      }
    }
  }

  public void visitTypeVariable(TypeVariable<?> t) {}

  public void visitWildcardType(WildcardType t) {}

  public void visitParameterizedType(ParameterizedType t) {}

  public void visitClass(Class<?> t) {}

  public void visitGenericArrayType(GenericArrayType t) {}
}
