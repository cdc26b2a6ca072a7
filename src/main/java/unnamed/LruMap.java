/*
 * Wraps a map in the parent cache and adds a two-slot history, with head the older and tail the
 * newer entry. get tries the parent's promotion lookup first, then the history, then the uncached
 * delegate, and records each delegate hit in the history.
 */
package unnamed;

import com.google.common.graph.ElementTypesAreNonnullByDefault;

import java.util.Map;

import javax.annotation.CheckForNull;

/** Remembers the two most recently read entries on top of the parent's cache. */
@ElementTypesAreNonnullByDefault
public final class LruMap<K, V> extends BackedMapCache<K, V> {

  @Override
  @CheckForNull
  public V get(Object key) {
    Assertions.checkNotNull(key);

    // check the fast-path
    V value = getAndPromote(key);
    if (value != null) {
      return value;
    } else {
      // delegate
      V delegateValue = getUncached(key);
      if (delegateValue != null) {
        insertNode((K) key, delegateValue);
      }
      return delegateValue;
    }
  }

  public LruMap(Map<K, V> delegate) {
    super(delegate);
  }

  private void insertNode(K key, V value) {
    appendNode(new Node<>(key, value));
  }

  @Override
  public void clear() {
    super.clear();
    // The history is cleared too, or it would still return entries after the parent is emptied.
    head = tail = null;
  }

  @Override
  @CheckForNull
  public V getAndPromote(@CheckForNull Object key) {
    V value = super.getAndPromote(key);
    if (value != null) {
      return value;
    }

    // Check the fast-path.
    Node<K, V> tailNode = tail; // 最近的一次
    // Keys are compared by reference, so an equal but distinct key object misses this check.
    if (tailNode != null && tailNode.key == key) {
      return tailNode.value;
    }

    Node<K, V> headNode = head;
    if (headNode != null && headNode.key == key) { // 曾缓存
      // Promotion swaps the slots: with head A and tail B, reading A leaves head B and tail A.
      appendNode(headNode);
      return headNode.value;
    }
    return null;
  }

  private void appendNode(Node<K, V> node) {
    head = tail;
    tail = node;
  }

  @CheckForNull
  private transient volatile Node<K, V> head,
          tail;

  public static final class Node<K, V> {
    public final K key;
    public final V value;
    public Node(K key,
         V value) {
      this.key = key;
      this.value = value;
    }
  }
}
