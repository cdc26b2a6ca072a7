/*
 * Static helpers that write maps, multimaps and multisets to object streams as a count followed by
 * their entries, and readers that consume the same layout. Each read* method reads the count and
 * passes it to its *Entries counterpart, which lets a caller that already read the count with
 * readSize call the *Entries method directly. FieldAccessor sets fields reflectively, for example
 * while rebuilding an object during deserialization. Readers and writers must be paired in the
 * same order, or the counts and objects fall out of step.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

@GwtIncompatible
@ElementTypesAreNonnullByDefault
public final class SerializationUtil {

    /**
     * Holds one Field, made accessible once in the constructor; an IllegalAccessException from set
     * is rethrown as an AssertionError.
     */
    public static final class FieldAccessor<T> {
        private final Field field;

        /**
         * The int is boxed to Integer, which Field.set unboxes when the target field is a
         * primitive int.
         */
        public void setInt(T t, int i) {
            try {
                this.field.set(t, Integer.valueOf(i));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }

        private FieldAccessor(Field field) {
            this.field = field;
            field.setAccessible(true);
        }

        public void setValue(T t, Object obj) {
            try {
                this.field.set(t, obj);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    private SerializationUtil() {
    }

    /**
     * getDeclaredField only finds fields declared on cls itself, not inherited ones; a missing
     * name becomes an AssertionError.
     */
    public static <T> FieldAccessor<T> findFieldAccessor(Class<T> cls, String str) {
        try {
            return new FieldAccessor<>(cls.getDeclaredField(str));
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    public static <E> void readMultiset(NodeMultiset<E> nodeMultiset, ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        readMultisetEntries(nodeMultiset, objectInputStream, objectInputStream.readInt());
    }

    public static <K, V> void readMultimap(MultiMapping<K, V> multimap, ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        readMultimapEntries(multimap, objectInputStream, objectInputStream.readInt());
    }

    public static int readSize(ObjectInputStream objectInputStream) throws IOException {
        return objectInputStream.readInt();
    }

    /**
     * The count written is the number of distinct keys. Example: {a=[1,2], b=[3]} is written as 2,
     * a, 2, 1, 2, b, 1, 3.
     */
    public static <K, V> void writeMultimap(MultiMapping<K, V> multimap, ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeInt(multimap.asMap().size());
        for (Map.Entry<K, Collection<V>> entry : multimap.asMap().entrySet()) {
            objectOutputStream.writeObject(entry.getKey());
            objectOutputStream.writeInt(entry.getValue().size());
            for (V v : entry.getValue()) {
                objectOutputStream.writeObject(v);
            }
        }
    }

    /**
     * Reads key and value alternately, count times; a count of zero reads nothing. The casts are
     * unchecked, so wrong types in the stream surface later as ClassCastException.
     */
    public static <K, V> void readMapEntries(Map<K, V> map, ObjectInputStream objectInputStream, int i) throws IOException, ClassNotFoundException {
        for (int i2 = 0; i2 < i; i2++) {
            map.put((K) objectInputStream.readObject(), (V) objectInputStream.readObject());
        }
    }

    public static <K, V> void writeMap(Map<K, V> map, ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeInt(map.size());
        for (Map.Entry<K, V> entry : map.entrySet()) {
            objectOutputStream.writeObject(entry.getKey());
            objectOutputStream.writeObject(entry.getValue());
        }
    }

    /**
     * Each entry is one element followed by its int count, added in a single call, which mirrors
     * writeMultiset.
     */
    public static <E> void readMultisetEntries(NodeMultiset<E> nodeMultiset, ObjectInputStream objectInputStream, int i) throws IOException, ClassNotFoundException {
        for (int i2 = 0; i2 < i; i2++) {
            nodeMultiset.add((E) objectInputStream.readObject(), objectInputStream.readInt());
        }
    }

    public static <K, V> void readMap(Map<K, V> map, ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        readMapEntries(map, objectInputStream, objectInputStream.readInt());
    }

    /**
     * Values are added to the collection that multimap.get returns for each key, so the multimap
     * is filled only if that collection is backed by it.
     */
    public static <K, V> void readMultimapEntries(MultiMapping<K, V> multimap, ObjectInputStream objectInputStream, int i) throws IOException, ClassNotFoundException {
        for (int i2 = 0; i2 < i; i2++) {
            Collection<V> collection = multimap.get((K) objectInputStream.readObject());
            int readInt = objectInputStream.readInt();
            for (int i3 = 0; i3 < readInt; i3++) {
                collection.add((V) objectInputStream.readObject());
            }
        }
    }

    /**
     * Writes the number of distinct elements, then element and count pairs. Example: x three times
     * and y once is written as 2, x, 3, y, 1.
     */
    public static <E> void writeMultiset(NodeMultiset<E> nodeMultiset, ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeInt(nodeMultiset.entrySet().size());
        for (NodeMultiset.MultisetEntry<E> multisetEntry : nodeMultiset.entrySet()) {
            objectOutputStream.writeObject(multisetEntry.getElement());
            objectOutputStream.writeInt(multisetEntry.getCount());
        }
    }
}
