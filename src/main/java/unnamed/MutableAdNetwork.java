/*
 * Declares mutation operations on a GraphBase: adding and removing nodes, and adding and removing
 * edges given either as two nodes or as a NodePair. Each returns a boolean, which callers may
 * ignore as @CanIgnoreReturnValue marks.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * A graph whose nodes and edges can be added and removed.
 */
@ElementTypesAreNonnullByDefault
@Beta
public interface MutableAdNetwork<N> extends GraphBase<N> {
  @CanIgnoreReturnValue
  boolean addNode(N node);

  @CanIgnoreReturnValue
  boolean putEdge(N node1, N node2);

  @CanIgnoreReturnValue
  boolean putEdge(NodePair<N> endpoints);

  @CanIgnoreReturnValue
  boolean removeNode(N node);

  @CanIgnoreReturnValue
  boolean removeEdge(N node1, N node2);

  @CanIgnoreReturnValue
  boolean removeEdge(NodePair<N> endpoints);
}
