/*
 * Keeps each edge's endpoints in two maps, edgeToSource and edgeToTarget, and serves node and edge
 * sets as views over them rather than copies. An edge may be a key in one map or in both.
 * parallelEdgeCount tracks how many are in both, and addEdge and removeEdge change it only when
 * the caller's isParallelEdge flag says so. getAllEdges relies on that count to size the combined
 * edge set without scanning it.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.google.common.graph.ElementTypesAreNonnullByDefault;
import com.google.common.graph.Graphs;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Base for edge connections kept in an edge-to-source map and an edge-to-target map.
 */
@ElementTypesAreNonnullByDefault
public abstract class AbstractNetwork<N, E> implements NetworkGraph<N, E> {

  public final Map<E, N> edgeToSource;
  public final Map<E, N> edgeToTarget;
  private int parallelEdgeCount;

  public AbstractNetwork(Map<E, N> edgeToSource, Map<E, N> edgeToTarget, int parallelEdgeCount) {
    this.edgeToSource = Assertions.checkNotNull(edgeToSource);
    this.edgeToTarget = Assertions.checkNotNull(edgeToTarget);
    this.parallelEdgeCount = Graphs.checkNonNegative(parallelEdgeCount);
    // The shared-key count can never exceed either map's size, since every shared edge is a key of
    // both maps.
    Assertions.checkState(parallelEdgeCount <= edgeToSource.size()
        && parallelEdgeCount <= edgeToTarget.size());
  }

  @Override
  public Set<N> getNodes() {
    return Sets.union(sourceNodes(), targetNodes());
  }

  @Override
  public Set<E> getEdges() {
    return Collections.unmodifiableSet(edgeToSource.keySet());
  }

  @Override
  public Set<E> getAllEdges() {
    return new AbstractSet<E>() {
      @Override
      public boolean contains(@CheckForNull Object o) {
        return edgeToSource.containsKey(o) || edgeToTarget.containsKey(o);
      }

      @Override
      public int size() {
        // Shared edges would otherwise be counted twice. With 3 keys in edgeToSource, 2 in
        // edgeToTarget and 1 shared, this gives 3 + (2 - 1) = 4.
        return SafeMath.saturatedAdd(
            edgeToSource.size(),
            edgeToTarget.size() - AbstractNetwork.this.parallelEdgeCount);
      }

      @Override
      public ReadOnlyIterator<E> iterator() {
        // Edges counted in parallelEdgeCount are keys of both maps; without them the key sets
        // are disjoint and can simply be concatenated.
        return Iterators.unmodifiableIterator(
            (parallelEdgeCount == 0
                    ? IterableUtils.concat(edgeToSource.keySet(), edgeToTarget.keySet())
                    : Sets.union(edgeToSource.keySet(), edgeToTarget.keySet()))
                .iterator());
      }
    };
  }

  @Override
  public void putEdgeTarget(E edge, N node) {
    Assertions.checkNotNull(edge);
    Assertions.checkNotNull(node);
    // put runs before the check, so a second target for the same edge replaces the first and then
    // throws.
    Assertions.checkState(edgeToTarget.put(edge, node) == null);
  }

  @Override
  public void addEdge(E edge, N node, boolean isParallelEdge) {
    Assertions.checkNotNull(edge);
    Assertions.checkNotNull(node);

    if (isParallelEdge) {
      // The count is raised before the map put below, so it changes even if that put then fails
      // its state check.
      Graphs.checkPositive(++parallelEdgeCount);
    }

    Assertions.checkState(edgeToSource.put(edge, node) == null);
  }

  @Override
  public N removeEdge(E edge, boolean isParallelEdge) {
    if (isParallelEdge) {
      // The flag alone keeps the count in step. Nothing here checks that the edge really is a key
      // of edgeToTarget.
      Graphs.checkNonNegative(--parallelEdgeCount);
    }

    N prevTarget = edgeToSource.remove(edge);
    // Returns the node stored for the edge in edgeToSource, and throws NullPointerException when
    // the edge had no entry there.
    return Objects.requireNonNull(prevTarget);
  }

  @Override
  public N getEdgeTarget(E edge) {
    N prevTarget = edgeToTarget.get(edge);
    // Throws NullPointerException rather than returning null when the edge has no target entry.
    return Objects.requireNonNull(prevTarget);
  }

  @Override
  public N removeEdgeTarget(E edge) {
    N prevTarget = edgeToTarget.remove(edge);
    return Objects.requireNonNull(prevTarget);
  }

  @Override
  public Set<E> getTargetEdges() {
    return Collections.unmodifiableSet(edgeToTarget.keySet());
  }
}
