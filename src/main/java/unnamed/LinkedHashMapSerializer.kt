/*
 * Supplies the AbstractMapSerializer hooks for maps. It uses a LinkedHashMap as the builder and
 * returns that same builder as the result, so entries keep the order in which they were inserted.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@PublishedApi
internal class LinkedHashMapSerializer<K, V>(
    kSerializer: KSerializer<K>,
    vSerializer: KSerializer<V>
) : AbstractMapSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor = MapEntryDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun Map<K, V>.ensureLinkedHashMap(): LinkedHashMap<K, V> {
        // A map that is already a LinkedHashMap is reused as is. Any other map is copied into a
        // new one, which keeps its iteration order.
        val lm = this as? LinkedHashMap<K, V>
        if (lm != null) return lm
        return LinkedHashMap(this)
    }

    override fun emptyBuilder(): LinkedHashMap<K, V> {
        return linkedMapOf()
    }

    override fun Map<K, V>.entryIterator(): Iterator<Map.Entry<K, V>> {
        return entries.iterator()
    }

    override fun Map<K, V>.collectionSize(): Int {
        return size
    }

    override fun LinkedHashMap<K, V>.insertEntry(index: Int, key: K, value: V) {
        // The index is ignored, and a repeated key overwrites the earlier value, so the later
        // entry wins.
        this[key] = value
    }

    override fun LinkedHashMap<K, V>.builderSize(): Int {
        return size
    }

    override fun LinkedHashMap<K, V>.checkCapacity(size: Int) {}

    override fun LinkedHashMap<K, V>.toResultMap(): Map<K, V> {
        return this
    }
}
