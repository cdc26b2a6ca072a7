/*
 * Indexes every class proto of a package fragment by the class id its name resolves to, built once
 * at construction. Lookups wrap the matching proto with the shared resolver and metadata version,
 * plus a source fetched from classSource on each call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class ClassIndex(
    proto: ProtoBuf.PackageFragment,
    private val nameResolver: NameResolver,
    private val metadataVersion: MetadataVersion,
    private val classSource: (ClassId) -> BaseAdInterface
) : ClassResolver {
    private val classMap: Map<ClassId, ProtoBuf.Class>

    init {
        val classList: List<ProtoBuf.Class> =
            proto.class_List
        val listSize = listSize(classList, 10)
        classMap = atLeast(linkedMapCapacity(listSize), 16).let {
            val destination = LinkedHashMap<ClassId, ProtoBuf.Class>(it)
            for (element in classList) {
                // Ids that resolve equal keep the last proto in list order, and the linked map
                // keeps first-insertion order for classIds.
                destination[nameResolver.createClassId(element.fqName)] = element
            }
            destination
        }
    }

    /**
     * Unknown ids give null without calling classSource.
     */
    override fun findClass(classId: ClassId): ClassData? = classMap[classId]?.let {
        ClassData(nameResolver, it, metadataVersion, classSource(classId))
    }

    val classIds: Collection<ClassId>
        get() = classMap.keys
}
