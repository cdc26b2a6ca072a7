/*
 * Keeps a map from each edge to its reference node and answers node questions from a count of
 * those nodes. The count is built lazily from the map's values and held through a soft reference.
 * Mutations go through insertEdge and removeEdge, which update the count only while it is still
 * cached; once it is dropped, the next read rebuilds it from the map. For edges e1 to A, e2 to A
 * and e3 to B, the count holds A twice and B once, so nodes() is {A, B} and edgesOf(A) has size 2.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableMap;
import com.google.common.graph.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
public final class MultisetBackedNetwork<N, E> extends AbstractNetwork2<N, E> {
    // Lazily built count of the reference nodes, may be dropped under memory pressure
    @LazyInit
    @CheckForNull
    private transient Reference<NodeMultiset<N>> multisetCache;

    public static NodeMultiset getMultisetOf(MultisetBackedNetwork network) {
        return network.getOrCreateMultiset();
    }

    public static <N, E> MultisetBackedNetwork<N, E> create() {
        // Initial capacity 2 with load factor 1.0, so two edges fit before the map resizes.
        return new MultisetBackedNetwork<>(new HashMap<>(2, 1.0F));
    }

    public static <N, E> MultisetBackedNetwork<N, E> copyOf(Map<E, N> edgeToReferenceNode) {
        return new MultisetBackedNetwork<>(ImmutableMap.copyOf(edgeToReferenceNode));
    }

    @CheckForNull
    private static <T> T dereference(@CheckForNull Reference<T> reference) {
        return reference == null ? null : reference.get();
    }

    private MultisetBackedNetwork(Map<E, N> edgeToReferenceNode) {
        super(edgeToReferenceNode);
    }

    private NodeMultiset<N> getOrCreateMultiset() {
        NodeMultiset<N> multiset = dereference(this.multisetCache);
        if (multiset == null) {
            multiset = HashMultiset.create(this.backingMap.values());
            this.multisetCache = new SoftReference<>(multiset);
        }

        return multiset;
    }

    @Override
    public void putEdge(E edge, N node, boolean isSelfLoop) {
        if (!isSelfLoop) {
            this.insertEdge(edge, node);
        }

    }

    @Override
    @CheckForNull
    public N removeEdgeOrNull(E edge, boolean isSelfLoop) {
        // A self-loop removal skips removeEdge and returns null, matching putEdge, which does not
        // store self-loops.
        return !isSelfLoop ? this.removeEdge(edge) : null;
    }

    @Override
    public N removeEdge(E edge) {
        N n = super.removeEdge(edge);
        NodeMultiset<N> multiset = dereference(this.multisetCache);
        if (multiset != null) {
            // The cached count must hold the removed node, since each stored edge added it once.
            Assertions.assertTrue(multiset.remove(n));
        }

        return n;
    }

    @Override
    public Set<E> edgesOf(N node) {
        // The view reads the backing map but takes its size from the node's count, rebuilding the
        // cache if it was dropped.
        return new EdgeSetView<E>(this.backingMap, node) {
            @Override
            public int size() {
                return MultisetBackedNetwork.getMultisetOf(MultisetBackedNetwork.this).count(node);
            }
        };
    }

    @Override
    public Set<N> nodes() {
        return Collections.unmodifiableSet(this.getOrCreateMultiset().elementSet());
    }

    @Override
    public void insertEdge(E edge, N node) {
        super.insertEdge(edge, node);
        NodeMultiset<N> multiset = dereference(this.multisetCache);
        if (multiset != null) {
            Assertions.assertTrue(multiset.add(node));
        }

    }

}
